/*
 * Shows the current user's real-name ID-card verification and lets an unverified user submit it.
 * onCreate binds the views, sizes the header and calls initData, which reads the cached user from
 * STPUserMng. initData then has changeStatus either fill and lock the name and ID fields or clear
 * and unlock them. The view binder routes the confirm click to onViewClicked, which runs
 * uploadUserIdCardInfo: local checks on name and ID number, then a JSON POST with the user token.
 * On a success flag the cached user is updated and the screen closes; otherwise the server's
 * errors are toasted.
 */
package com.nordaro.stp.biz.main.user.passByIdCard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.stpUtils.common.RegularUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class PassByIdcardActivity extends BaseActivity {


    /**
     * Package-private and non-final so the view binder can assign them directly and null them on
     * unbind; all of them are null until ButterKnife.bind runs.
     */
    @BindView(R.id.ll_passbyidcard_head)
    LinearLayout llPassbyidcardHead;
    @BindView(R.id.tv_status_open)
    TextView tvStatusOpen;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_useridcardnum)
    EditText etUseridcardnum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_by_idcard);
        // Must follow setContentView, since the binder looks the ids up in the inflated layout; a
        // missing id throws here.
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.pass_by_id_card));
        ViewGroup.LayoutParams layoutParams = llPassbyidcardHead.getLayoutParams();
        // The header height is a 44 dp bar plus the status bar: if dp2px returns 132 and the
        // status bar is 72 px, the header becomes 204 px.
        layoutParams.height = ScreenUtils.dp2px(this, 44F) + StatusBarUtils.getStatusBarHeight(this);
        llPassbyidcardHead.setLayoutParams(layoutParams);
        StatusBarUtils.setStatusBarDarkTheme(this, false);

        initData();
    }


    private void initData() {
        // Requires a current user in STPUserMng, because its fields are read with no null check.
        UserInfoBean.UserInfo useInfo = STPUserMng.getInstance().getCurrentUser();
        String idCard = useInfo.getIdCard();
        String realName = useInfo.getRealName();
        // Only the ID card decides the state, so a stored ID with an empty real name still shows
        // as available, with a blank name field.
        if(TextUtils.isEmpty(idCard)){
            changeStatus(false,null,null);
        }else {
            changeStatus(true,realName,idCard);
        }
    }


    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        uploadUserIdCardInfo();
    }


    /**
     * Checks run in a fixed order (empty name, name format, empty ID, ID format), and the first
     * failure toasts and returns. An empty name with a bad ID therefore shows only the empty-name
     * message, and nothing is sent.
     */
    private void uploadUserIdCardInfo() {
        String name = etUsername.getText().toString();
        String idCardNum = etUseridcardnum.getText().toString();
        if(TextUtils.isEmpty(name)){
            toast(R.string.name_should_not_null);
            return;
        }if(!RegularUtils.isLegalName(name)){
            toast(R.string.name_not_specification);
            return;
        }if(TextUtils.isEmpty(idCardNum)){
            toast(R.string.idcardnotnull);
            return;
        }else if(!RegularUtils.getInstance().isIdCardNum(idCardNum)){
            toast(R.string.err_idcard);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", null);
            jsonObject.put("card", idCardNum);
            jsonObject.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();

        OkGo.<PassByidCardBean>post("http://203.0.113.10:8400/User/UserManage/SetUserIdCard")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<PassByidCardBean>(PassByidCardBean.class,PassByIdcardActivity.this) {

                    @Override
                    public void onSuccess(Response<PassByidCardBean> response) {
                        PassByidCardBean passByidCardBean = response.body();
                        if(passByidCardBean.isSuccess()){
                            PassByIdcardActivity.this.toast(R.string.operate_successfully);
                            // Writes back the values read before the request, not the current
                            // field text, so the cached user matches what was sent and a reopened
                            // screen shows the locked, available state.
                            UserInfoBean.UserInfo currentUser = STPUserMng.getInstance().getCurrentUser();
                            currentUser.setRealName(name);
                            currentUser.setIdCard(idCardNum);
                            PassByIdcardActivity.this.finish();
                        }else {
                            PassByIdcardActivity.this.toastSeverErr(passByidCardBean.getErrors());
                        }
                    }
                });

    }

    /**
     * With isAvaliable true it fills and locks both fields. With false it clears and unlocks them
     * and ignores the two strings, which initData passes as null.
     */
    private void changeStatus(boolean isAvaliable,String realName,String idCardNum) {
        if (isAvaliable) {
            tvStatusOpen.setText(getResources().getText(R.string.have_available));
            tvStatusOpen.setTextColor(getResources().getColor(R.color.green));
            etUsername.setText(realName);
            etUseridcardnum.setText(idCardNum);
            etUsername.setEnabled(false);
            etUseridcardnum.setEnabled(false);
        } else {
            tvStatusOpen.setText(getResources().getText(R.string.not_available));
            tvStatusOpen.setTextColor(getResources().getColor(R.color.gray_text));
            etUsername.setText("");
            etUseridcardnum.setText("");
            etUsername.setEnabled(true);
            etUseridcardnum.setEnabled(true);
        }


    }


    @Override
    protected void wakeup(boolean isChangeUser) {

    }
}
