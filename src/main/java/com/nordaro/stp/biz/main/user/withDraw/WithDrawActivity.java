/*
 * Lets the signed-in user withdraw money from an e-wallet balance. onCreate inflates and binds the
 * layout, then initView seeds the amount field and its limit from the balance passed in the
 * launching Intent. Each onResume reloads the balance, the withdrawal rules and the authentication
 * rows. The two load calls write the shared fields userAccountMoney, minFee, withdrawWeek and
 * currentWeek, which withdraw() later checks before it posts the request. Every request is tagged
 * with the activity so that onDestroy can cancel any that are still pending.
 */
package com.nordaro.stp.biz.main.user.withDraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.user.myAccount.bean.AccountBean;
import com.nordaro.stp.biz.main.user.passByWX.PassByWechatActivity;
import com.nordaro.stp.stpUtils.common.EditTextMoneyUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.utils.StringUtils;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public class WithDrawActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.tv_tip_val)
    TextView tvTipVal;
    @BindView(R.id.tv_withdraw_fee)
    TextView tvWithdrawFee;
    @BindView(R.id.tv_poundage_val)
    TextView tvPoundageVal;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.tv_RMB)
    TextView tvRMB;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.view_line_divide)
    View viewLineDivide;
    @BindView(R.id.withdraw_amount_can_val)
    TextView withdrawAmountCanVal;
    @BindView(R.id.withdraw_tip)
    TextView withdrawTip;
    @BindView(R.id.rl_card)
    RelativeLayout rlCard;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.ll_container_auth)
    LinearLayout llContainerAuth;
    @BindView(R.id.tv_account_val)
    TextView tvAccountVal;
    @BindView(R.id.ll_container_account)
    LinearLayout llContainerAccount;
    @BindView(R.id.view_line_divide2)
    View viewLineDivide2;
    @BindView(R.id.tv_name_val)
    TextView tvNameVal;
    @BindView(R.id.ll_container_name)
    LinearLayout llContainerName;
    @BindView(R.id.btn_confirm_withdraw)
    TextView btnConfirmWithdraw;
    /**
     * Lets the anonymous listeners use the activity as a context without having to qualify this.
     */
    private BaseActivity mActivity = this;
    // 用户账户总共金额
    String userAccountMoney = "0";
    @BindView(R.id.ll_withdraw_head)
    LinearLayout ll_withdraw_head;
    /**
     * Stays 0 until loadWithdrawRule succeeds, so until then any positive amount passes the
     * minimum check.
     */
    double minFee = 0;// 最低提现金额
    /**
     * Both weekday fields start with the same value, so withdraw() allows a request on any day
     * until the rules response replaces them. After that, a withdrawal is allowed only when the
     * server's withdrawal-day text equals its current-weekday text.
     */
    String withdrawWeek = "星期二";
    String currentWeek = "星期二";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw);
        ButterKnife.bind(this);
        // Sets the header height to a 44dp bar plus the status bar height, so the header also
        // covers the status bar area.
        ViewGroup.LayoutParams layoutParams = ll_withdraw_head.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(this,44)+ StatusBarUtils.getStatusBarHeight(this);
        ll_withdraw_head.setLayoutParams(layoutParams);
        tvTitle.setText(R.string.withdraw);
        StatusBarUtils.setStatusBarDarkTheme(this,false);
        initView();
    }
    @Override
    protected void onResume() {
        // Reloading here refreshes the balance, the rules and the authentication state each time
        // the screen returns, for example after a visit to PassByWechatActivity.
        super.onResume();
        initData();
    }
    private void initView() {
        // The launching screen must put the balance as a numeric string under the extra "data". A
        // missing extra makes parseDouble throw NullPointerException, and text such as "abc" makes
        // it throw NumberFormatException; either one stops onCreate.
        String money = getIntent().getStringExtra("data");
        userAccountMoney = money;
        etMoney.setText(money);
        withdrawAmountCanVal.setText("可提现金额" + userAccountMoney + "元");
        // This parsed Intent balance is the cap given to EditTextMoneyUtils. Later balance loads
        // update userAccountMoney but not this cap.
        double balance = Double.parseDouble(userAccountMoney);
        // 添加金额监听
        EditTextMoneyUtils.getInstance().checkEditTextMoney(etMoney, balance, new EditTextMoneyUtils.OnCheckListener() {
            @Override
            public void onCheckResult(String result) {
                // 提示用户错误信息
                toast(result);
            }
        });
        // Only changes how the button looks: blue when there is any non-blank text, gray when the
        // field is empty. The button stays clickable, and withdraw() repeats the blank check.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String s1 = s.toString().trim();
                if (s1.length() != 0)
                    btnConfirmWithdraw.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_blue_10corner));
                else
                    btnConfirmWithdraw.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.shape_gray_10corner_gray_solid));
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
    private void initData() {
        loadUsrAccount();
        loadWithdrawRule();
        // Authentication is read from the cached current user's getWxA value, matched against a
        // fixed status text, so it reflects whatever STPUserMng last stored.
        boolean isAuthen = "已认证".equals(STPUserMng.getInstance().getCurrentUser().getWxA());
        showView(isAuthen);
    }

    /**
     * 加载用户账户余额信息
     */
    public void loadUsrAccount() {
        final String url = "http://192.168.5.101:8400/ewallet/queryBanlance";
        OkGo.<AccountBean>post(url).tag(this)
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<AccountBean>(AccountBean.class) {
                    @Override
                    public void onSuccess(Response<AccountBean> response) {
                        AccountBean accountBean = response.body();
                        if (accountBean.isSuccess()) {
                            // The server balance replaces the Intent value used for the
                            // upper-limit check in withdraw(). The typed amount is overwritten
                            // only when the field is blank, so the user's input survives a resume.
                            userAccountMoney = accountBean.getData().toString();
                            if (StringUtils.isBlank(etMoney.getText().toString()))
                                etMoney.setText(userAccountMoney);
                        }
                    }
                });
    }
    /**
     * 加载提现规则
     */
    public  void loadWithdrawRule() {
        String url = "http://192.168.5.101:8400/ewallet/queryWDCost";

        OkGo.<WithdrawRuleBean>post(url).tag(this).headers("Twi_Client", "app").headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<WithdrawRuleBean>(WithdrawRuleBean.class) {
                    @Override
                    public void onSuccess(Response<WithdrawRuleBean> response) {
                        WithdrawRuleBean body = response.body();
                        if (body.isSuccess()) {
                            WithdrawRuleBean.DataBean data = body.getData();
                            tvTipVal.setText(data.getTips());
                            tvPoundageVal.setText("(手续费"+data.getS_fee()+")");
                            String limitWDFee = data.getLimitWDFee();
                            // limitWDFee arrives as text, and parseDouble throws if that text is
                            // not numeric.
                            minFee = Double.parseDouble(limitWDFee);
                            // withdraw() compares these two values as plain strings, so both must
                            // use the same weekday wording.
                            withdrawWeek = data.getWddate();
                            currentWeek = data.getWeekDay();// 当前星期
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the balance, rule and withdrawal requests tagged with this activity before the
        // base teardown runs.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @OnClick({R.id.tv_withdraw_all, R.id.tv_authentication, R.id.btn_confirm_withdraw})
    public void onViewClicked(View view) {
        // The three ids match the views wired in the binder; a click from any other view does
        // nothing here.
        switch (view.getId()) {
            case R.id.tv_withdraw_all:
                // Fills in userAccountMoney, which holds either the Intent value or the latest
                // loaded balance.
                etMoney.setText(userAccountMoney);
                break;
            case R.id.tv_authentication:
                startActivity(new Intent(this, PassByWechatActivity.class));
                break;
            case R.id.btn_confirm_withdraw:
                withdraw();
                break;
        }

    }

    /**
     * 提现
     */
    private void withdraw() {
        // The checks run in this order: weekday, blank, numeric, minimum, balance. The first one
        // that fails shows a toast and returns before any request is sent.
        boolean withdraw = withdrawWeek.equals(currentWeek);
        if (!withdraw){
            toast("请在每周的"+withdrawWeek+"提现");
            return;
        }
        String money = etMoney.getText().toString();
        if (StringUtils.isBlank(money)) {
            toast(R.string.please_input_money);
            return;
        }
        double amount;
        try {
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            toast(R.string.please_input_money);
            return;
        }
        if (amount < minFee) {
            // stripTrailingZeros followed by toPlainString drops trailing zeros; for example, a
            // minFee of 10.0 shows as 10 and 0.50 shows as 0.5.
            toast("提现金额不能低于" + BigDecimal.valueOf(minFee).stripTrailingZeros().toPlainString() + "元");
            return;
        }
        // Upper bound against the balance: with userAccountMoney "100", an amount of "100.01" is
        // refused and "100" passes.
        if (amount > Double.parseDouble(userAccountMoney)) {
            toast("超出可取金额");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("phonenum", STPUserMng.getInstance().getCurrentUser().getPhoneNum());
            object.put("realname", STPUserMng.getInstance().getCurrentUser().getRealName());
            object.put("user_id", STPUserMng.getInstance().getCurrentUser().getAppOpenId());
            object.put("from", "02");
            // The amount is sent as the typed text rather than the parsed double, so "50.00"
            // reaches the server as "50.00".
            object.put("wdMoney", money);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        // Shown before the request and dismissed first thing in both onSuccess and onError.
        showLoadingDialog();
        String url = "http://192.168.5.101:8400/ewallet/createWithdraw";
        OkGo.<WithDrawBean>post(url).tag(this)
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<WithDrawBean>(WithDrawBean.class) {
                    @Override
                    public void onSuccess(Response<WithDrawBean> response) {
                        cancelLoadingDialog();
                        WithDrawBean body = response.body();
                        // A null body returns quietly after the dialog has closed, with no toast.
                        if (body == null) {
                            return;
                        }
                        if (body.isSuccess()) {
                            toast("提现成功");
                            // Closing the screen on success means the next launch reads the
                            // balance again.
                            finish();
                        } else {
                            // The server's message is shown when there is one; otherwise a fixed
                            // failure text is shown.
                            String success = body.getMessage();
                            if (success == null) {
                                success = "提现失败!";
                                toast(success);

                            } else {
                                success = body.getMessage();
                                toast(success);

                            }
                        }
                    }

                    @Override
                    public void onError(Response<WithDrawBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        toast("提现失败!");
                    }
                });
    }

    /**
     * 是否认证
     *
     * @param tag 是否已认证
     */
    private void showView(boolean tag) {
        // When true, shows the account rows filled with the user's nickname and real name and
        // hides the authentication prompt. When false, does the reverse and leaves the text in
        // those rows unchanged.
        if (tag) {
            llContainerAuth.setVisibility(View.GONE);
            llContainerAccount.setVisibility(View.VISIBLE);
            llContainerName.setVisibility(View.VISIBLE);
            viewLineDivide2.setVisibility(View.VISIBLE);
            tvAccountVal.setText(STPUserMng.getInstance().getCurrentUser().getNikename());
            tvNameVal.setText(STPUserMng.getInstance().getCurrentUser().getRealName());
        } else {
            llContainerAuth.setVisibility(View.VISIBLE);
            llContainerAccount.setVisibility(View.GONE);
            llContainerName.setVisibility(View.GONE);
            viewLineDivide2.setVisibility(View.GONE);
        }
    }
}
