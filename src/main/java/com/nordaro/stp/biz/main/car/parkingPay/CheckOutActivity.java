/*
 * Shows the amount and time of a parking order or a charging order and takes payment for it from
 * the account balance, through ali-pay or through wx-pay. onCreate reads the order type from the
 * "code" extra, loads the matching order bean and fills the labels. onViewClicked lets the user
 * switch the chosen method through updatePayWay or confirm the payment. Confirming first runs a
 * server step (a trade code lookup for parking, a port check for charging) and calls pay only if
 * that step succeeds; pay sends the request through PayInteractor and reports results as EventBus
 * events. The activity is itself an EventBus subscriber from onCreate until onDestroy.
 */
package com.nordaro.stp.biz.main.car.parkingPay;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.commonutils.BigDecimalUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.commonbean.CommonEventBean;
import com.nordaro.stp.biz.home.chargingPile.bean.ChargeOrderBean;
import com.nordaro.stp.biz.home.chargingPile.pay.PayInteractor;
import com.nordaro.stp.biz.main.car.parkingPay.bean.CarOrderInfoBean;
import com.nordaro.stp.wxapi.WXPayEntryActivity;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutActivity extends BaseActivity {

    private String TAG = "CheckOutActivity";
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_checkout_counter_time)
    TextView tvCheckoutCounterTime;
    @BindView(R.id.tv_checkout_counter_money)
    TextView tvCheckoutCounterMoney;
    @BindView(R.id.ck_check_counter_balance_pay)
    CheckBox ckCheckCounterBalancePay;
    @BindView(R.id.ll_balance)
    LinearLayout llBalance;
    @BindView(R.id.ck_check_counter_ali_pay)
    CheckBox ckCheckCounterAliPay;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.ck_check_counter_wx_pay)
    CheckBox ckCheckCounterWxPay;
    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;
    @BindView(R.id.tv_confirm_order_pay)
    TextView tvConfirmOrderPay;


    /**
     * Kept so that anonymous listeners can pass the activity as a context without writing
     * CheckOutActivity.this.
     */
    private CheckOutActivity mActivity = this;

    /**
     * The values flagPayWay can hold. updatePayWay and pay compare only against these.
     */
    private static final int PAY_BALANCE = 1;
    private static final int PAY_ALI = 2;
    private static final int PAY_WX = 3;
    String feeTotal;
    String propertyParam;

    /**
     * Only the bean matching lastOperationCode is filled and the other stays null, so every access
     * must sit behind the same code check.
     */
    CarOrderInfoBean.DataBean parkingBean = null;
    ChargeOrderBean.DataBean chargingBean = null;
    /**
     * Holds the "code" extra, or -1 if it is missing. onCreate treats 10 as parking and 13 as
     * charging, and pay also recognises 9, 11 and 12 when picking its balance channel and events.
     */
    private int lastOperationCode;

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out);
        // Must come after setContentView, because binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Without the unregister, events would keep
        // reaching a finished activity.
        EventBus.getDefault().register(this);
        tvTitle.setText(getString(R.string.checkout_counter));
        lastOperationCode = getIntent().getIntExtra("code", -1);
        // Any other code leaves both labels as the layout has them and both beans null, and the
        // confirm button then does nothing.
        if (lastOperationCode == 10) {
            parkingBean = (CarOrderInfoBean.DataBean) getIntent().getSerializableExtra("order_info");
            tvCheckoutCounterTime.setText(parkingBean.getStopTime());
            String money = BigDecimalUtils.formatToNumber(new BigDecimal(parkingBean.getFee()));
            tvCheckoutCounterMoney.setText(money);
        } else if (lastOperationCode == 13) {
            chargingBean = (ChargeOrderBean.DataBean) getIntent().getSerializableExtra("charging_order_info");
            // Integer division truncates, so a duration of 150 gives 2, which is shown with the
            // hour suffix.
            int time = chargingBean.getDuration() / 60;
            tvCheckoutCounterTime.setText(time + "小时");
            double money = chargingBean.getMoney();
            // The stored money is divided by 100 before formatting; for example, 1250 becomes
            // 12.5. payForChargingPile repeats the same conversion.
            String result = BigDecimalUtils.formatToNumber(new BigDecimal(money / 100));
            tvCheckoutCounterMoney.setText(result);
        }
        // Brings the checkboxes in line with the default balance choice.
        updatePayWay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Field initialisers run before onCreate, so balance is selected when the screen opens.
     */
    private int flagPayWay = PAY_BALANCE;

    /**
     * Clicks on the money label reach this method but match no case, so they have no effect.
     */
    @OnClick({R.id.tv_checkout_counter_money, R.id.ck_check_counter_balance_pay, R.id.ll_balance, R.id.ck_check_counter_ali_pay, R.id.ll_alipay, R.id.ck_check_counter_wx_pay, R.id.ll_wechat, R.id.tv_confirm_order_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ck_check_counter_ali_pay:
            case R.id.ll_alipay:
                flagPayWay = PAY_ALI;
                updatePayWay();
                break;
            case R.id.ck_check_counter_balance_pay:
            case R.id.ll_balance:
                flagPayWay = PAY_BALANCE;
                updatePayWay();
                break;
            case R.id.ck_check_counter_wx_pay:
            case R.id.ll_wechat:
                flagPayWay = PAY_WX;
                updatePayWay();
                break;
            case R.id.tv_confirm_order_pay:
                // The other order codes have no confirm action here.
                if (lastOperationCode == 10) {
                    payForParking();
                } else if (lastOperationCode == 13) {
                    payForChargingPile();
                }
                break;
        }
    }

    /**
     * Leaves exactly one of the three checkboxes checked, overriding whatever toggle a checkbox
     * click just made. An unknown flag leaves all three untouched.
     */
    private void updatePayWay() {
        switch (flagPayWay) {
            case PAY_BALANCE:
                ckCheckCounterAliPay.setChecked(false);
                ckCheckCounterWxPay.setChecked(false);
                ckCheckCounterBalancePay.setChecked(true);
                break;
            case PAY_ALI:
                ckCheckCounterAliPay.setChecked(true);
                ckCheckCounterWxPay.setChecked(false);
                ckCheckCounterBalancePay.setChecked(false);
                break;
            case PAY_WX:
                ckCheckCounterAliPay.setChecked(false);
                ckCheckCounterWxPay.setChecked(true);
                ckCheckCounterBalancePay.setChecked(false);
                break;
        }
    }

    /**
     * orderNo, money and body go into a JSON object, which the ali and wx paths send as a string.
     * The balance path uses orderNo and money directly. Outcomes are reported as CommonEventBean
     * events chosen by lastOperationCode.
     */
    private void pay(String orderNo, String money, String body) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("trade_no", orderNo);
            jsonObject.put("total_fee", money);
            jsonObject.put("subject", body);
            // If put fails, the stack trace is printed and the partly filled object is still sent.
            jsonObject.put("attach", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String string = jsonObject.toString();
        Log.d(TAG, "wxPay: " + string);
        // Only the balance path shows the loading indicator, and both of its callbacks dismiss it.
        if (flagPayWay == PAY_BALANCE) {
            showLoading();
            // These defaults apply when lastOperationCode matches none of the branches below.
            String trxCode = "042002";
            String channelCode = "PL02";
            if (lastOperationCode == 13) {
                trxCode = "042001";
                channelCode = "CP01";
            } else if (lastOperationCode == 10) {
                trxCode = "042002";
                channelCode = "PL01";
            } else if (lastOperationCode == 9) {
                trxCode = "042002";
                channelCode = "PL03";
            } else if (lastOperationCode == 12) {
                trxCode = "042004";
                channelCode = "PP01";
            } else if (lastOperationCode == 11) {
                trxCode = "042004";
                channelCode = "PP01";
            }
            // Copied into final locals so the anonymous listener can use them.
            final String finalChannelCode = channelCode;
            final String finalTrxCode = trxCode;
            new PayInteractor().accountPay(money, orderNo, finalTrxCode, finalChannelCode, new PayInteractor.OnPayListener() {
                @Override
                public void onSuccess(String orderNo) {
                    cancleLoading();
                    // The event number differs by order type, so subscribers can tell which flow
                    // succeeded. An unmatched code posts nothing but still finishes the activity.
                    if (lastOperationCode == 13) {
                        EventBus.getDefault().post(new CommonEventBean("充电桩支付成功", 599));
                    } else if (lastOperationCode == 10) {
                        EventBus.getDefault().post(new CommonEventBean("停车缴费支付成功", 600));
                    } else if (lastOperationCode == 11) {
                        EventBus.getDefault().post(new CommonEventBean("物业缴费支付成功", 602));
                    } else if (lastOperationCode == 12) {
                        EventBus.getDefault().post(new CommonEventBean("物业充值支付成功", 604));
                    }
                    finish();
                }

                @Override
                public void onFailure(String errorMsg) {
                    cancleLoading();
                    toast(errorMsg);
                    // For parking the user is sent to ParkingPayActivity, while this screen stays
                    // open.
                    if (lastOperationCode == 10) {
                        startActivity(new Intent(mActivity, ParkingPayActivity.class));
                    } else if (lastOperationCode == 13) {
                        EventBus.getDefault().post(new CommonEventBean("支付宝支付失败", 608));
                    }
                }
            });
        } else if (flagPayWay == PAY_ALI) {
            // The whole JSON string is handed over. On success the matching event is posted and
            // the activity finishes.
            new PayInteractor().aliPay(mActivity, string, new PayInteractor.OnPayListener() {
                @Override
                public void onSuccess(String orderNo) {
                    if (lastOperationCode == 13) {
                        EventBus.getDefault().post(new CommonEventBean("支付宝支付成功", 599));
                    } else if (lastOperationCode == 10) {
                        EventBus.getDefault().post(new CommonEventBean("支付宝支付成功", 600));
                    } else if (lastOperationCode == 11) {
                        EventBus.getDefault().post(new CommonEventBean("支付宝支付成功",  602));
                    } else if (lastOperationCode == 12) {
                        EventBus.getDefault().post(new CommonEventBean("支付宝支付成功", 604));
                    }
                    finish();
                }

                @Override
                public void onFailure(String errorMsg) {
                    toast(errorMsg);
                    if (lastOperationCode == 10) {
                        startActivity(new Intent(mActivity, ParkingPayActivity.class));
                    } else if (lastOperationCode == 13) {
                        EventBus.getDefault().post(new CommonEventBean("支付宝支付失败", 608));
                    }
                }
            });
        } else if (flagPayWay == PAY_WX) {
            new PayInteractor().wxPay(mActivity, string, new PayInteractor.OnPayListener() {
                @Override
                public void onSuccess(String orderNo) {
                    // On success this only sets the static WXPayEntryActivity.payCode, to 3 for
                    // parking or 2 for charging. The activity neither posts an event nor finishes
                    // here.
                    if (lastOperationCode == 10) {
                        WXPayEntryActivity.payCode = 3;
                    } else if (lastOperationCode == 13) {
                        WXPayEntryActivity.payCode = 2;
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    toast(errorMsg);
                }
            });
        }
    }

    /**
     * Fetches a trade number for the car code, then pays the parking fee against it. The loader is
     * dismissed before pay, which shows its own for balance payments.
     */
    private void payForParking() {
        showLoading();
        new ParkingInteractor().loadParkingTradCode(parkingBean.getCarCode(), new ParkingInteractor.OnParkingRequestListener() {
            @Override
            public void onParkingRequestSuccess(String tradeCode) {
                cancleLoading();
                // The fee is formatted as in onCreate, so the amount sent matches the amount
                // shown.
                pay(tradeCode, BigDecimalUtils.formatToNumber(new BigDecimal(parkingBean.getFee())), "停车缴费");
            }

            @Override
            public void onParkingRequestError(String errorMsg) {
                cancleLoading();
                toast(errorMsg);
            }
        });
    }

    /**
     * Checks that the charging port is still available before paying. On error only a toast is
     * shown and no payment starts.
     */
    private void payForChargingPile() {
        new ChargingPileInteractor().checkCurrentPortAvailable(chargingBean.getSiteId(), chargingBean.getPortId(), new ChargingPileInteractor.OnCheckPortAvailableListener() {
            @Override
            public void onSuccess(String result) {
                double money = chargingBean.getMoney();
                money = money / 100;
                pay(chargingBean.getOrderNo(), BigDecimalUtils.formatToNumber(new BigDecimal(money)), "充电费用");
            }

            @Override
            public void onError(String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Delivered on the main thread, because the handler starts activities.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEvent(CommonEventBean commonEventBean) {
        // Events with no text or with num -1 are ignored.
        if (commonEventBean.getStr() == null || commonEventBean.getNum() == -1) {
            return;
        } else {
            // Num 600, the number pay posts after a successful parking payment by balance or ali,
            // opens the parking order detail and closes this screen. This branch reads
            // parkingBean, which is set only for code 10.
            if (commonEventBean.getNum() == 600) {
                Intent intent = new Intent(mActivity, ParkingOrderDetailActivity.class);
                intent.putExtra("order_no", parkingBean.getOrderNo());
                startActivity(intent);
                finish();
            } else if (commonEventBean.getNum() == 601) {
                startActivity(new Intent(mActivity, ParkingPayActivity.class));
            }
        }
    }
}
