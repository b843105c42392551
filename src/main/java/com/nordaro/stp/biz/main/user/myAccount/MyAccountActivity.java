/*
 * Shows the user's wallet balance and opens the account detail, recharge and withdraw screens.
 * Each onResume first posts the current user's real name, phone and open id to the wallet service.
 * Only if that reply reports success does it ask for the balance, which is shown with a 元 suffix
 * and kept in userAccountMoney. The withdraw screen receives that stored balance, so it carries
 * whatever was last loaded, or "0" before any balance arrived. Clicks reach onViewClicked through
 * the view binder.
 */
package com.nordaro.stp.biz.main.user.myAccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.user.accountDetail.AccountDetailActivity;
import com.nordaro.stp.biz.main.user.myAccount.bean.AccountBean;
import com.nordaro.stp.biz.main.user.myAccount.bean.AddUsrInfoBean;
import com.nordaro.stp.biz.main.user.withDraw.WithDrawActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAccountActivity extends BaseActivity {


    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    TextView tvMyAccount;
    TextView tvMyAccountVal;
    ImageView ivBill;
    LinearLayout linearLayoutHead;
    RelativeLayout rlMyAccount;
    TextView tvMyAccountRecharge;
    TextView tvMyAccountWithdraw;

    private String TAG = "MyAccountActivity";

    /**
     * This holds the last balance text from the server, starting at "0", and is handed to the
     * withdraw screen.
     */
    String userAccountMoney = "0";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_account);

        ButterKnife.bind(this);

        ViewGroup.LayoutParams layoutParams = linearLayoutHead.getLayoutParams();
        // The header height is the 44dp title row in pixels plus the status bar height, keeping
        // the title below the status bar.
        layoutParams.height = ScreenUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        linearLayoutHead.setLayoutParams(layoutParams);

        tvTitle.setText(R.string.my_account);
        //设置状态栏为亮色（白色）主题
        StatusBarUtils.setStatusBarDarkTheme(this, false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the screen, so the balance reloads after coming back from
        // recharge or withdraw.
        addUsrInfoToEwallet();


    }

    private void addUsrInfoToEwallet() {
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the error is printed and the request is still sent with the fields
        // added before it.
        try {
            jsonObject.put("depositName", STPUserMng.getInstance().getCurrentUser().getRealName());
            jsonObject.put("phone", STPUserMng.getInstance().getCurrentUser().getPhoneNum());
            jsonObject.put("wechatOpenId", STPUserMng.getInstance().getCurrentUser().getAppOpenId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = jsonObject.toString();
        // Balance loading is chained here: loadUsrAccount runs only from this success branch, so a
        // refused or failed call leaves the shown balance unchanged.
        OkGo.<AddUsrInfoBean>post("http://192.168.5.101:8400/ewallet/addAccountInfo")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(str, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<AddUsrInfoBean>(AddUsrInfoBean.class) {
                    @Override
                    public void onSuccess(Response<AddUsrInfoBean> response) {
                        AddUsrInfoBean addUsrInfoBean = response.body();
                        if (addUsrInfoBean.isSuccess()) {
                            loadUsrAccount();
                        }
                    }
                });
    }

    public void loadUsrAccount() {
        // This request sends headers only, with no body; the reply's data becomes the shown
        // balance.
        OkGo.<AccountBean>post("http://192.168.5.101:8400/ewallet/queryBanlance")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<AccountBean>(AccountBean.class) {
                    @Override
                    public void onSuccess(Response<AccountBean> response) {
                        AccountBean accountBean = response.body();
                        if (accountBean.isSuccess()) {
                            // For example, data 12.5 shows "12.5元"; an exception such as null data
                            // is printed and leaves both the text and userAccountMoney as they
                            // were.
                            try {
                                userAccountMoney = accountBean.getData().toString();
                                tvMyAccountVal.setText(userAccountMoney + "元");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    /**
     * Dispatches on the id of the clicked view, which is one of the three given listeners in the
     * view binder.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_account:
                startActivity(new Intent(this, AccountDetailActivity.class));
                break;
            case R.id.tv_my_account_recharge:
                //充值跳转到充值界面
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.tv_my_account_withdraw:
                //提现跳转到余额提现界面
                Intent intent = new Intent(this, WithDrawActivity.class);
                // Passes the balance string as last loaded, e.g. "12.5", or "0" if none has
                // arrived.
                intent.putExtra("data", userAccountMoney);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
