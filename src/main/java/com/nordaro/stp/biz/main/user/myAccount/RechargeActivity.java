/*
 * Lets the user top up a wallet: a two-column grid shows six fixed amounts with one selected,
 * check boxes and rows pick one of two payment ways, and the recharge button posts a request for
 * an order number. When the server returns one, a JSON payment parameter is built from that
 * number, the chosen amount and an attach object holding the user id, then handed to
 * PayInteractor's wxPay or aliPay according to flagPayWay. selectPos and flagPayWay are the state
 * read at pay time. ButterKnife must bind the views before anything uses them, and an EventBus
 * event can close the screen.
 */
package com.nordaro.stp.biz.main.user.myAccount;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.commonbean.CommonEventBean;
import com.nordaro.stp.biz.home.chargingPile.pay.PayInteractor;
import com.nordaro.stp.biz.main.user.myAccount.bean.RechargeBean;
import com.nordaro.stp.biz.main.user.myAccount.bean.RechargeMoneyBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {


    /**
     * These are the values flagPayWay takes; updatePayWay switches on the same numbers written as
     * literals.
     */
    private static final int PAY_ALI = 2;
    private static final int PAY_WX = 3;
    /**
     * Filled in by RechargeActivity$$ViewBinder during ButterKnife.bind and null before that call.
     */
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    LinearLayout linearLayoutHead;
    RecyclerView rvAmount;
    CheckBox ckCheckCounterAliPay;
    LinearLayout llAlipay;
    CheckBox ckCheckCounterWxPay;
    LinearLayout llWechat;
    TextView tvRecharge;
    private String TAG = "RechargeActivity";
    private BaseActivity mActivity = this;
    /**
     * Backing list shared with the adapter. It is filled after the adapter is created, so the grid
     * only shows changes after notifyDataSetChanged.
     */
    private List<RechargeMoneyBean> mList = new ArrayList<>();
    BaseQuickAdapter mAdapter;

    /**
     * Index into mList of the amount pay sends. It starts at 0 to match the first amount, 5, being
     * created as selected.
     */
    int selectPos = 0;
    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    /**
     * Starts at PAY_ALI, so the Alipay check box shows checked when the screen opens.
     */
    private int flagPayWay = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Must precede every view access below, since the view fields are null until bound.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy so events stop arriving once the activity is gone.
        EventBus.getDefault().register(this);
        ViewGroup.LayoutParams params = linearLayoutHead.getLayoutParams();
        // Header height is ScreenUtils.dp2px for 44 plus the status bar height, so the header
        // grows by whatever the status bar takes.
        params.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        linearLayoutHead.setLayoutParams(params);
        tvTitle.setText(R.string.account_recharge);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        updatePayWay();
        initView();
        // Must follow initView, because initData calls notifyDataSetChanged on mAdapter, which
        // initView creates.
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initData() {

        // Six fixed amounts. Only the first starts selected, matching selectPos = 0.
        mList.add(new RechargeMoneyBean(5, true));
        mList.add(new RechargeMoneyBean(20, false));
        mList.add(new RechargeMoneyBean(50, false));
        mList.add(new RechargeMoneyBean(100, false));
        mList.add(new RechargeMoneyBean(500, false));
        mList.add(new RechargeMoneyBean(1000, false));
        mAdapter.notifyDataSetChanged();
    }


    private void initView() {
        rvAmount.setLayoutManager(new GridLayoutManager(this,2));
        // Assigned to mAdapter inside the call so initData and the item click listener can refresh
        // it.
        rvAmount.setAdapter(mAdapter = new BaseQuickAdapter<RechargeMoneyBean, BaseViewHolder>(R.layout.layout_item_amount,mList) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeMoneyBean item) {
                // Shows the amount followed by 元, e.g. 20 becomes "20元", and mirrors isSelected on
                // the text view's selected state for styling.
                helper.setText(R.id.tv_money_value,item.getMoney()+"元");
                TextView tvMoney = helper.getView(R.id.tv_money_value);
                tvMoney.setSelected(item.isSelected());
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps a single selection: the item at position is selected and recorded in
                // selectPos, and all others are cleared; e.g. tapping position 3 selects 100 and
                // sets selectPos to 3.
                for (int i= 0; i<mList.size();i++){
                    if(i == position){
                        mList.get(position).setSelected(true);
                        selectPos = position;
                    }else {
                        mList.get(i).setSelected(false);
                    }
                }
                // A full refresh redraws both the old and the new selected item.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Receives clicks from the five views wired by the binder; a check box and its row select the
     * same payment way.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ck_check_counter_ali_pay:case R.id.ll_alipay:
                flagPayWay = PAY_ALI;
                updatePayWay();
                break;
            case R.id.ck_check_counter_wx_pay:case R.id.ll_wechat:
                flagPayWay = PAY_WX;
                updatePayWay();
                break;
            case R.id.tv_recharge:
                // Sends the int amount of the currently selected entry.
                pay(mList.get(selectPos).getMoney());
                break;
        }
    }

    private void pay(final int money) {
        Log.d(TAG, "pay:==> "+money);
        // The attach object holds the user id and a project type code and is later embedded as a
        // string in the payment parameter; a JSONException is only printed and the request still
        // goes ahead.
        JSONObject attach = new JSONObject();
        try {
            attach.put("userId", STPUserMng.getInstance().getCurrentUser().getId());
            attach.put("projectTypeCode", "042003");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Serialized before the request so the callback, which runs later, can capture it as a
        // final string.
        final String jsonAttach = attach.toString();
        // Asks the server for a new order number, sending the order type code as a form parameter
        // and the user token as a header.
        OkGo.<RechargeBean>post("http://192.168.5.101:8400/ewallet/createOrderNo")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .params("orderTypeCode", "CZ")
                .execute(new NordaRoCallBack<RechargeBean>(RechargeBean.class) {
                    @Override
                    public void onSuccess(Response<RechargeBean> response) {
                        RechargeBean result = response.body();
                        // Only a success flag leads to payment; otherwise a toast reports that
                        // creating the recharge order failed.
                        if(result.isSuccess()){
                            //根据返回的商户订单号创建支付参数
                            String PayParam = null;
                            JSONObject payParam = new JSONObject();
                            try {
                                // result.getData() supplies the order number, and total_fee is the
                                // chosen int amount, e.g. 50 for the third entry.
                                payParam.put("trade_no", result.getData());
                                payParam.put("total_fee", money);
                                payParam.put("subject", "钱包充值");
                                payParam.put("attach", jsonAttach);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            PayParam = payParam.toString();
                            Log.d(TAG, "PayParam: "+PayParam);
                            //创建支付参数完毕..

                            if (flagPayWay == PAY_WX) {
                                //调用微信钱包充值

                                PayInteractor mPayInteractor = new PayInteractor();
                                // flagPayWay is read when the response arrives, so a way changed
                                // after tapping recharge but before the reply is the one used.
                                mPayInteractor.wxPay(mActivity, PayParam, new PayInteractor.OnPayListener() {
                                    @Override
                                    public void onSuccess(String msg) {

                                        Log.d(TAG, "onSuccess: "+msg);
                                        // On WeChat success only the static payCode on
                                        // WXPayEntryActivity is set; this screen stays open.
                                        WXPayEntryActivity.payCode = 6;
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        Log.d(TAG, "onFailure: "+msg);
                                        toast(msg);
                                    }
                                });
                            }else if(flagPayWay == PAY_ALI){
                                //调用支付宝钱包充值
                                PayInteractor mPayInteractor = new PayInteractor();
                                mPayInteractor.aliPay(mActivity, PayParam, new PayInteractor.OnPayListener() {
                                    @Override
                                    public void onSuccess(String msg) {

                                        // Alipay success closes the screen directly.
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(String msg) {

                                        // Alipay failure shows the message reported by
                                        // PayInteractor.
                                        toast(msg);
                                    }
                                });
                            }
                        }else{
                            toast("创建充值订单失败");
                        }

                    }
                });

    }

    private void updatePayWay() {
        switch (flagPayWay) {
            // The literals match PAY_ALI and PAY_WX; any other value leaves both check boxes
            // unchanged.
            case 2: // 支付宝
                ckCheckCounterAliPay.setChecked(true);
                ckCheckCounterWxPay.setChecked(false);
                break;
            case 3: // 微信
                ckCheckCounterAliPay.setChecked(false);
                ckCheckCounterWxPay.setChecked(true);
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEvent(CommonEventBean event) {
        // Events with no string or with number -1 are ignored before the number is checked.
        if (event.getStr() == null || event.getNum() == -1) {
            return;
        }
        // Number 606 closes this screen.
        if(event.getNum() == 606){
            finish();
        }else if(event.getNum() == -222){
        }
    }
}
