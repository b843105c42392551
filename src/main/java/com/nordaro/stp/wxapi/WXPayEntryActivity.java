/*
 * Receives WeChat payment results. onCreate and onNewIntent pass the intent to the shared API
 * object, which calls onResp. For pay-type responses it shows a toast for the outcome. It then
 * uses the static payCode, set by whoever started the payment, to either open the appointment
 * record screen or post a CommonEventBean with a numeric code on the default EventBus. Each of the
 * three outcome branches resets payCode to PAY_CODE_CAR and finishes.
 */
package com.nordaro.stp.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.nordaro.stp.R;
import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.biz.commonbean.CommonEventBean;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorderActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调界面
 */

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Compared with resp.errCode; 0 is success and -2 is user cancel, and any other value takes
     * the error branch.
     */
    public static final int SUCCESS = 0;
    public static final int ERROR = -1;
    public static final int USER_CANCEL = -2;
    public static final String TAG = WXEntryActivity.class.getSimpleName();
    /**
     * Static, so it outlives the activity instance; if it is not set before payment, a success
     * opens the car appointment flow.
     */
    public static int payCode = PayCode.PAY_CODE_CAR;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        STPApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent keeps getIntent consistent with the newest result when the activity
        // is reused.
        setIntent(intent);
        STPApplication.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored, and the activity is left open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(TAG, "onPayFinish,errCode=" + resp.errCode);
            if (resp.errCode == SUCCESS) {
                Toast.makeText(this, R.string.paySuccess, Toast.LENGTH_SHORT).show();
                if (payCode == PayCode.PAY_CODE_CAR) {
                    Intent intent = new Intent(this, AppointmentRecorderActivity.class);
                    // CLEAR_TOP reuses an existing record screen by removing the activities above
                    // it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else if (payCode == PayCode.PAY_CODE_CHARGING_PILE){
                    // Only charging pile, parking and account recharge post events; codes 4 and 5
                    // post nothing on success.
                    EventBus.getDefault().post(new CommonEventBean("支付成功", 599));
                }else if (payCode == PayCode.PAY_CODE_PARKING_PAY){
                    EventBus.getDefault().post(new CommonEventBean("支付成功", 600));
                }else if (payCode == PayCode.PAY_CODE_RECHARGE_ACCOUNT_PAY){
                    EventBus.getDefault().post(new CommonEventBean("支付成功", 606));
                }
                // Resetting means the next payment that does not set payCode falls back to the car
                // flow.
                payCode = PayCode.PAY_CODE_CAR;
                finish();
            } else if (resp.errCode == USER_CANCEL) {
                Toast.makeText(this, R.string.payCancel, Toast.LENGTH_SHORT).show();
                if (payCode == PayCode.PAY_CODE_PARKING_PAY){
                    EventBus.getDefault().post(new CommonEventBean("支付取消", 601));
                }else if (payCode == PayCode.PAY_CODE_CHARGING_PILE){
                    EventBus.getDefault().post(new CommonEventBean("支付取消", 608));
                }else if (payCode == PayCode.PAY_CODE_RECHARGE_ACCOUNT_PAY){
                    EventBus.getDefault().post(new CommonEventBean("支付取消", 607));
                }
                payCode = PayCode.PAY_CODE_CAR;
                finish();
            } else {
                // Parking and charging pile post the same event codes as a cancel; account
                // recharge posts nothing here.
                Toast.makeText(this, R.string.payError, Toast.LENGTH_SHORT).show();
                if (payCode == PayCode.PAY_CODE_PARKING_PAY){
                    EventBus.getDefault().post(new CommonEventBean("支付取消", 601));
                }else if (payCode == PayCode.PAY_CODE_CHARGING_PILE){
                    EventBus.getDefault().post(new CommonEventBean("支付取消", 608));
                }
                payCode = PayCode.PAY_CODE_CAR;
                finish();
            }
        }
    }

    /**
     * Holds only int constants, matched against payCode in onResp; values 4 and 5 have no branch
     * there.
     */
    public class PayCode{
        public static final int PAY_CODE_CAR = 1;
        public static final int PAY_CODE_CHARGING_PILE = 2;
        public static final int PAY_CODE_PARKING_PAY = 3;
        public static final int PAY_CODE_Property_PAY = 4;
        public static final int PAY_CODE_Property_RECHARGE = 5;
        public static final int PAY_CODE_RECHARGE_ACCOUNT_PAY = 6;
    }
}
