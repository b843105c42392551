/*
 * Runs a form screen that either adds a visitor or edits one. onCreate reads Intent extras; when
 * key_visitor_id is present it prefills the fields and shows the face section, otherwise it hides
 * that section and defaults to male. Clicks forwarded by the view binder land in onViewClicked,
 * where the radio buttons update the shared paramBean's gender and the save button routes to
 * saveVisitorInfo or editVisitorInfo. Both validate the inputs, copy them into paramBean, post it
 * as JSON with the user token, and close the screen only on a successful reply. The car number
 * field swaps the system keyboard for CarNumberKeyboard.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitor;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.keyboard.CarNumberKeyboard;
import com.nordaro.commonutils.os.SoftKeyboardUtil;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.visitor.bean.VisitorBean;
import com.nordaro.stp.stpUtils.common.RegularUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.utils.StringUtils;

import okhttp3.MediaType;

public class addVisitorActivity extends BaseActivity {

    /**
     * Non-null selects edit mode for both onCreate and the save button, and its value is sent as
     * the visitor identifier.
     */
    String key_visitor_id;

    /**
     * Created once in onCreate and reused for every save attempt, so gender set by radio clicks
     * persists, and fields set before a failed validation stay set.
     */
    private AddVisitorBasicInfoParamBean paramBean;
    /**
     * Assigned by the generated binder in ButterKnife.bind, so they are null before that call.
     */
    TextView tvFlagVisitorfaceinfo;
    ImageView ivAvatarReview;
    FrameLayout fl_face;
    LinearLayout ll_container;
    TextView btnFinish;
    KeyboardView keyboardView;
    LinearLayout llKeyboard;
    TextView tvTitle;
    Button btnSave;
    EditText etAddvisitorNameValue;
    RadioButton rbMan;
    RadioButton rbWomen;
    EditText etAddvisitorPhoneValue;
    EditText etAddvisitorIdcardnumValue;
    EditText etAddvisitorCarnumValue;
    SmartRefreshLayout refreshLayout;
    LinearLayout lladdvisitorHead;


    /**
     * Created lazily on the first initViewKeyBoard call and tied to the car number field.
     */
    private CarNumberKeyboard carNumberKeyboard;
    private String TAG = "addVisitorActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_visitor);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String titile = intent.getStringExtra("key_visitor_title");
        String visitorName = intent.getStringExtra("key_visitor_name");
        key_visitor_id = intent.getStringExtra("key_visitor_id");
        String visitorCarNo = intent.getStringExtra("key_visitor_car_no");
        String visitorSex = intent.getStringExtra("key_visitor_sex");
        String visitorPhoneNum = intent.getStringExtra("key_visitor_phone_num");
        String visitorIdCard = intent.getStringExtra("key_visitor_id_card");

        // Null when the extra is absent; used only for the face image.
        VisitorBean.DataBean visitor = (VisitorBean.DataBean) intent.getSerializableExtra("visitor");

        tvTitle.setText(titile);
        ViewGroup.LayoutParams lp = lladdvisitorHead.getLayoutParams();
        // Header height in pixels is 44dp converted plus the status bar height; for example, 132
        // from dp2px plus a 72 px status bar gives 204.
        lp.height = ScreenUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        lladdvisitorHead.setLayoutParams(lp);
        StatusBarUtils.setStatusBarDarkTheme(this, false);

        // Checked before branching; the edit branch may switch to rbWomen below.
        rbMan.setChecked(true);
        paramBean = new AddVisitorBasicInfoParamBean();
        if (key_visitor_id != null) {
            // editing an existing visitor: prefill the form
            changeView(false);
            etAddvisitorNameValue.setText(visitorName);
            etAddvisitorPhoneValue.setText(visitorPhoneNum);
            etAddvisitorIdcardnumValue.setText(visitorIdCard);
            etAddvisitorCarnumValue.setText(visitorCarNo);
            // paramBean keeps the extra unchanged, while any value other than the male string,
            // null included, checks rbWomen.
            paramBean.setGender(visitorSex);
            if (getString(R.string.male).equals(visitorSex)) {
                rbMan.setChecked(true);
            } else {
                rbWomen.setChecked(true);
            }
            // The face image loads only when a non-blank URL exists, with the default face as
            // placeholder and on error.
            if (visitor != null && StringUtils.isNotBlank(visitor.getFaceImg())) {
                Glide.with(this)
                        .load(visitor.getFaceImg())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.avatar_default_human_face)
                                .error(R.drawable.avatar_default_human_face))
                        .into(ivAvatarReview);
            } else {
                // Otherwise hides the label and frame that changeView(false) just showed, leaving
                // ll_container visible.
                tvFlagVisitorfaceinfo.setVisibility(View.GONE);
                fl_face.setVisibility(View.GONE);
            }
        } else {
            changeView(true);
            // Sets the gender to match the pre-checked rbMan, so saving without touching the
            // radios sends the male string.
            paramBean.setGender(getString(R.string.male));
            rbMan.setChecked(true);
        }
        initViewKeyBoard();
    }


    private void initViewKeyBoard() {
        if (carNumberKeyboard == null) {
            carNumberKeyboard = new CarNumberKeyboard(this, etAddvisitorCarnumValue, keyboardView, llKeyboard);
        }
        // Gaining focus blocks the system keyboard, hides it if open, then shows the custom one;
        // losing focus hides the custom one.
        etAddvisitorCarnumValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "onFocusChange: -------edittext是否拥有焦点"+hasFocus);
                if (hasFocus) {
                    carNumberKeyboard.forbidSystemSoftKeyBoard();
                    SoftKeyboardUtil.hideSoftKeyboard(addVisitorActivity.this);
                    carNumberKeyboard.showKeyboard();
                } else {
                    carNumberKeyboard.hideKeyboard();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides a visible custom keyboard first and finishes the screen otherwise; false is
        // returned for every key, and super.onKeyDown is never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (carNumberKeyboard != null && carNumberKeyboard.isKeyboardVisible()) {
                carNumberKeyboard.hideKeyboard();
            } else {
                this.finish();
            }
        }
        return false;
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    /**
     * Dispatches on the clicked view's id; the binder calls this for the finish, save and pass
     * record views and the two radio views.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                if (carNumberKeyboard != null) {
                    carNumberKeyboard.hideKeyboard();
                }
                break;
            case R.id.btn_save:
                if (key_visitor_id == null) {
                    saveVisitorInfo();
                } else {
                    editVisitorInfo();
                }

                break;
            case R.id.tv_item_pass_record:
                toastNotSupport();

                break;
            case R.id.rb_man:
                Log.d(TAG, "onViewClicked: man");
                // The gender value is the localized string resource, so what is sent depends on
                // the current locale's resources.
                paramBean.setGender(getString(R.string.male));
                break;
            case R.id.rb_women:
                Log.d(TAG, "onViewClicked: women");
                paramBean.setGender(getString(R.string.female));
                break;
        }
    }


    /**
     * isAdd true hides the face label, face frame and ll_container; false shows all three.
     */
    private void changeView(boolean isAdd) {
        if (isAdd) {
            tvFlagVisitorfaceinfo.setVisibility(View.GONE);
            fl_face.setVisibility(View.GONE);
            ll_container.setVisibility(View.GONE);

        } else {
            tvFlagVisitorfaceinfo.setVisibility(View.VISIBLE);
            fl_face.setVisibility(View.VISIBLE);
            ll_container.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Each check toasts and returns before any request: the name must be non-empty and at most
     * five chars, and the phone non-empty and accepted by isPhoneNum. ID card and car number are
     * sent unchecked, possibly empty.
     */
    private void saveVisitorInfo() {
        String visitorName = etAddvisitorNameValue.getText().toString();
        if (TextUtils.isEmpty(visitorName)) {
            toast(R.string.name_should_not_null);
            return;
        }
        // Counts String length, so a six-char name such as abcdef is rejected and a five-char one
        // passes.
        if (visitorName.length() > 5) {
            toast(R.string.over_five_word);
            return;
        }

        paramBean.setName(visitorName);
        String visitorPhoneNum = etAddvisitorPhoneValue.getText().toString();
        if (TextUtils.isEmpty(visitorPhoneNum)) {
            toast(R.string.phone_shuld_not_null);
            return;
        }
        if (!RegularUtils.getInstance().isPhoneNum(visitorPhoneNum)) {
            toast(R.string.please_input_correct_phone_num);
            return;
        }
        paramBean.setPhoneNumber(visitorPhoneNum);

        String visitorIdNum = etAddvisitorIdcardnumValue.getText().toString();
        paramBean.setIdCardNumber(visitorIdNum);

        String visitorCarnum = etAddvisitorCarnumValue.getText().toString();
        paramBean.setCarNumber(visitorCarnum);
        Log.d(TAG, "saveVisitorInfo: bead is " + paramBean.toString());
        // fid stays null here and Gson's default drops null fields, so the add request carries no
        // identifier.
        String json = new Gson().toJson(paramBean);
        // Sends the JSON body with the user token in TwiAuth and the fixed client tag in
        // Twi_Client.
        OkGo.<AddVisitorBasicInfoBean>post("http://192.168.5.101:8400/Visitor/VsitorManage/AddVisitor")
                .upString(json, MediaType.parse("application/json"))
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<AddVisitorBasicInfoBean>(AddVisitorBasicInfoBean.class, this) {

                    @Override
                    public void onSuccess(Response<AddVisitorBasicInfoBean> response) {
                        AddVisitorBasicInfoBean bean = response.body();
                        // Success needs both the flag and non-empty data; a flagged success with
                        // empty data toasts failure and keeps the screen open.
                        if (bean.isSuccess()) {
                            if (!TextUtils.isEmpty(bean.getData())) {
                                toast(R.string.operate_successfully);
                                finish();
                            } else {
                                toast(R.string.operate_failure);
                            }
                        } else {
                            toastSeverErr(bean.getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<AddVisitorBasicInfoBean> response) {
                        // Runs the base callback's error handling before the network hint toast.
                        super.onError(response);
                        toast(R.string.net_err_hint);
                    }
                });
    }

    /**
     * Same flow as saveVisitorInfo, except that the name has no five-char limit and the identifier
     * is attached. Network errors get only NordaRoCallBack's own onError, without the hint toast.
     */
    public void editVisitorInfo() {
        String visitorName = etAddvisitorNameValue.getText().toString();
        if (TextUtils.isEmpty(visitorName)) {
            toast(R.string.name_should_not_null);
            return;
        }
        paramBean.setName(visitorName);
        String visitorPhoneNum = etAddvisitorPhoneValue.getText().toString();
        if (TextUtils.isEmpty(visitorPhoneNum)) {
            toast(R.string.phone_shuld_not_null);
            return;
        }
        if (!RegularUtils.getInstance().isPhoneNum(visitorPhoneNum)) {
            toast(R.string.please_input_correct_phone_num);
            return;
        }
        paramBean.setPhoneNumber(visitorPhoneNum);
        paramBean.setIdCardNumber(etAddvisitorIdcardnumValue.getText().toString());


        String visitorCarnum = etAddvisitorCarnumValue.getText().toString();
        paramBean.setCarNumber(visitorCarnum);
        // Set before serializing, so the body carries fid with the value of key_visitor_id.
        paramBean.setId(key_visitor_id);

        Log.d(TAG, "editVisitorInfo: bead is " + paramBean.toString());
        String json = new Gson().toJson(paramBean);
        OkGo.<AddVisitorBasicInfoBean>post("http://192.168.5.101:8400/Visitor/VsitorManage/EditVisitor")
                .upString(json, MediaType.parse("application/json"))
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<AddVisitorBasicInfoBean>(AddVisitorBasicInfoBean.class, this) {

                    @Override
                    public void onSuccess(Response<AddVisitorBasicInfoBean> response) {
                        AddVisitorBasicInfoBean bean = response.body();
                        // Same outcome rules as the add request: only a success flag with
                        // non-empty data closes the screen.
                        if (bean.isSuccess()) {
                            if (!TextUtils.isEmpty(bean.getData())) {
                                toast(R.string.operate_successfully);
                                finish();
                            } else {
                                toast(R.string.operate_failure);
                            }
                        } else {
                            toastSeverErr(bean.getErrors());
                        }
                    }


                });
    }


}
