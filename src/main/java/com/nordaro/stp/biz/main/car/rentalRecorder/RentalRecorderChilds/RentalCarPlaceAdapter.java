/*
 * Shows parking-space rental orders in a RecyclerView, one row per AppointmentRecorder.
 * onBindViewHolder fills the row and styles it from the order status string. For paid orders it
 * starts a per-second CountDownTimer through showTimeCountDownAlreadyPay, which stores the timer
 * on the holder and in mCountDownMap so that a later bind or cancelAllTimers can stop it. Rows can
 * open the phone dialer for the space owner or finish an order with a POST request. After a
 * successful finish, or when a countdown reaches zero, the adapter asks its IOnNeedRefreshListener
 * to reload.
 */
package com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderChilds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseBean;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorder;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;

public class RentalCarPlaceAdapter extends RecyclerView.Adapter<RentalCarPlaceAdapter.ViewHolder> {

    /**
     * Used for inflating rows and for strings, colours and toasts. It is also cast to Activity for
     * every dialog, so the adapter must be built with an Activity context or those casts throw
     * ClassCastException.
     */
    private Context mContext;
    /**
     * The caller's list is kept by reference and read directly by binding and getItemCount, so the
     * owner must call a notify method after changing it.
     */
    private List<AppointmentRecorder> mData;
    /**
     * Running countdowns keyed by each timer's hashCode. An entry is added when a paid-order
     * countdown starts and removed when that holder's timer is replaced; cancelAllTimers walks the
     * map to stop them.
     */
    private SparseArray<CountDownTimer> mCountDownMap = new SparseArray<>();
    /**
     * FENDTIME text must match this pattern exactly: year/month/day, then 24-hour time with
     * seconds. Text that fails to parse leaves the row without a countdown.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

    /**
     * Asked to reload after a successful finish request and when a countdown reaches zero. It is
     * called without a null check, so it must not be null.
     */
    IOnNeedRefreshListener onNeedRefreshListener;

    public RentalCarPlaceAdapter(Context context, List<AppointmentRecorder> data, IOnNeedRefreshListener onNeedRefreshListener) {
        mContext = context;
        mData = data;
        this.onNeedRefreshListener = onNeedRefreshListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row; the
        // parent still supplies the layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_rental_recorder, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // position indexes mData directly, so the list must not shrink between a change and the
        // matching notify call.
        final AppointmentRecorder appointmentRecorder = mData.get(position);
        String fcreatetime = appointmentRecorder.getFCREATETIME();
        String fendtime = appointmentRecorder.getFENDTIME();

        holder.tvAppointmentRecorderCarPlaceNo.setText(appointmentRecorder.getFPSPACECODE());
        holder.tvAppointmentRecorderComplexName.setText(appointmentRecorder.getFCOMPLEXNAME());
        holder.tvAppointmentRecorderCarCarNum.setText(appointmentRecorder.getFCARCODE());
        holder.tvAppointmentRecorderCarPlaceName.setText(appointmentRecorder.getFPARKNAME());
        holder.tvAppointmentRecorderCarTime.setText(fcreatetime);
        // A new listener is set on every bind, so a click uses this row's order and not an order
        // from an earlier bind of a recycled holder.
        holder.tvAppointmentRecorderCallOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a null phone number leads to the toast; an empty string still opens the
                // confirm dialog.
                if (appointmentRecorder.getFPSOPHONENUM() != null) {
                    Dialogs.showDialog2((Activity) mContext, mContext.getString(R.string.hint), mContext.getString(R.string.sure_call) + appointmentRecorder.getFPSOPHONENUM() + mContext.getString(R.string.ma),
                            mContext.getString(R.string.yes), mContext.getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // leaves placing the call to the user.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + appointmentRecorder.getFPSOPHONENUM());
                                    intent.setData(data);
                                    mContext.startActivity(intent);
                                }
                            });
                } else {
                    Toast.makeText(mContext, R.string.no_contact_for_this_owner, Toast.LENGTH_SHORT).show();
                }
            }
        });

        String fduation = appointmentRecorder.getFDUATION();
        String ftype = appointmentRecorder.getFORDERTYPE();
        String str;
        // Type "0" shows the duration with the hour unit; any other value, null included, uses the
        // month unit. For example, duration "3" with type "0" reads as the schedule text, then 3,
        // then the hour unit.
        if ("0".equals(ftype)) {
            str = mContext.getString(R.string.schedule) + fduation + mContext.getString(R.string.hour);
        } else {
            str = mContext.getString(R.string.schedule) + fduation + mContext.getString(R.string.month_unit);
        }
        holder.tvAppointmentRecorderAppointmentTime.setText(str);
        // Visibility is restored here because the auto-fee branch below may have hidden this view
        // on an earlier bind of the same holder.
        holder.tvAppointmentRecorderAppointmentTime.setVisibility(View.VISIBLE);
        // A null status skips both the status styling and the auto-fee check, so those views keep
        // whatever a recycled holder last showed. A status other than -1, 1, 2 or 3 matches no
        // case and leaves the switch's views the same way.
        if (appointmentRecorder.getFORDERSTATUS() != null) {
            switch (appointmentRecorder.getFORDERSTATUS()) {
                case "-1":
                    // 已取消的
                    Log.d("RentalCarPlaceAdapter", "已取消 position -> " + position + " 车牌号 " + appointmentRecorder.getFCARCODE() + " 车位号 "+appointmentRecorder.getFPSPACECODE());
                    holder.tvAppointmentRecorderCarStatus.setText(R.string.deal_cancel);
                    holder.tvAppointmentRecorderCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text));
                    holder.tvAppointmentRecorderCarStatusVal.setVisibility(View.GONE);
                    holder.llAppointmentBottomContainer.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderComplaint.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderend.setVisibility(View.GONE);
                    // Each case cancels the holder's timers so that a countdown started for an
                    // earlier order on this recycled holder stops writing into the row.
                    if (holder.countDownTimer != null) {
                        holder.countDownTimer.cancel();
                    }
                    if (holder.countDownTimer2 != null) {
                        holder.countDownTimer2.cancel();
                    }
                    break;
                case "1":
                    // 待支付的
                    Log.d("RentalCarPlaceAdapter", "待支付 position -> " + position + "车牌号 " + appointmentRecorder.getFCARCODE());
                    String fee = appointmentRecorder.getFFEE();
                    String unpaitMoney = mContext.getString(R.string.wait_to_pay) + fee + mContext.getString(R.string.yuan);
                    holder.tvAppointmentRecorderCarStatus.setText(unpaitMoney);
                    holder.tvAppointmentRecorderCarStatusVal.setText(R.string.not_include_server_charge);
                    holder.tvAppointmentRecorderCarStatusVal.setVisibility(View.VISIBLE);
                    holder.llAppointmentBottomContainer.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderend.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderComplaint.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderCarStatus.setTextColor(mContext.getResources().getColor(R.color.color_red));
                    if (holder.countDownTimer != null) {
                        holder.countDownTimer.cancel();
                    }
                    if (holder.countDownTimer2 != null) {
                        holder.countDownTimer2.cancel();
                    }

                    break;
                case "2":
                    // 已支付的
                    Log.d("RentalCarPlaceAdapter", "已支付 position -> " + position + "车牌号 " + appointmentRecorder.getFCARCODE());
                    // Paid rows show the end button and start with the remaining-time label.
                    // showTimeCountDownAlreadyPay then switches the label to finished if the end
                    // time has already passed.
                    holder.tvAppointmentRecorderCallOwner.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderComplaint.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderCarStatus.setVisibility(View.VISIBLE);
                    holder.llAppointmentBottomContainer.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderCarStatus.setText(R.string.left_time);
                    holder.tvAppointmentRecorderend.setVisibility(View.VISIBLE);

                    if (holder.countDownTimer != null) {
                        holder.countDownTimer.cancel();
                    }
                    if (holder.countDownTimer2 != null) {
                        holder.countDownTimer2.cancel();
                    }
                    // The end button leads to finishOrder, which confirms with the user before
                    // sending anything.
                    holder.tvAppointmentRecorderend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finishOrder(appointmentRecorder);
                        }
                    });

                    // Duration and order type are passed on so that each tick redraws the schedule
                    // line with the same text built above.
                    showTimeCountDownAlreadyPay(holder, fendtime, appointmentRecorder.getFDUATION(), appointmentRecorder.getFORDERTYPE());
                    break;
                case "3":
                    // 已完成
                    Log.d("RentalCarPlaceAdapter", "已完成 position -> " + position + "车牌号 " + appointmentRecorder.getFCARCODE());
                    holder.tvAppointmentRecorderCarStatus.setText(R.string.deal_finish);
                    holder.tvAppointmentRecorderCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black_text_light));
                    holder.tvAppointmentRecorderCarStatusVal.setVisibility(View.GONE);
                    holder.llAppointmentBottomContainer.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderCallOwner.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderCarStatus.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderComplaint.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderend.setVisibility(View.GONE);
                    if (holder.countDownTimer != null) {
                        holder.countDownTimer.cancel();
                    }
                    if (holder.countDownTimer2 != null) {
                        holder.countDownTimer2.cancel();
                    }
                    break;
            }
            // Runs after the switch, so it overrides the status text set by any case.
            // Float.parseFloat throws NumberFormatException on fee text that is not a number,
            // which aborts the bind.
            if (appointmentRecorder.getFFEE() != null) {
                float fee = Float.parseFloat(appointmentRecorder.getFFEE());
                String fisauto = appointmentRecorder.getFISAUTO();
                if ("1".equals(fisauto)) {
                    // A fee of exactly 99999 together with FISAUTO "1" switches the row to the
                    // parking and auto-count texts and hides the schedule line. The comparison is
                    // exact, so 99999.5 does not match.
                    if (fee == 99999) {
                        // 自动计算费用
                        holder.tvAppointmentRecorderCarStatus.setVisibility(View.VISIBLE);
                        holder.tvAppointmentRecorderCarStatus.setText(R.string.parking);
                        holder.tvAppointmentRecorderCarStatusVal.setText(R.string.auto_count);
                        holder.tvAppointmentRecorderAppointmentTime.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Shows a confirm dialog first; the request is sent only from its confirm button, and
     * dismissing the dialog leaves the order unchanged.
     */
    private void finishOrder(final AppointmentRecorder appointmentRecorder) {
        Dialogs.showDialog1((Activity) mContext, mContext.getString(R.string.sure_end_order), mContext.getString(R.string.yes), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The body is a JSON object holding the order's FID as a string; for example, an
                // FID of 42 gives {"FID":"42"}.
                String msg = "{\"FID\":\"" + appointmentRecorder.getFID() + "\"}";
                // The current user's token goes in the TwiAuth header and is read when the confirm
                // button is clicked.
                OkGo.<BaseBean>post("http://192.168.5.101:8400/Vehicle/Parking/Finish")
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .upString(msg, MediaType.parse("application/json"))
                        .execute(new NordaRoCallBack<BaseBean>(BaseBean.class) {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                // The list is refreshed only when the body reports success, but
                                // the server's message is shown for any non-null body, so failures
                                // also display the server's text.
                                if (response != null) {
                                    if (response.body() != null && response.body().isSuccess()) {
                                        onNeedRefreshListener.onNeedRefresh();
                                    }
                                    if (response.body() != null) {
                                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<BaseBean> response) {
                                // NordaRoCallBack's own error handling runs first, then this
                                // generic failure toast.
                                super.onError(response);
                                Toast.makeText(mContext, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        });
    }


    /**
     * Sets the status label of a paid order by comparing endTime with the device clock. If time
     * remains, it replaces this holder's running countdown with a new one that ticks every second
     * until endTime.
     */
    private void showTimeCountDownAlreadyPay(final ViewHolder viewHolder, String endTime, final String duration, final String ftype) {
        try {
            Date endDate = dateFormat.parse(endTime);
            Log.e("adapter ", "endTime = " + endTime);
            long endTime1 = endDate.getTime();
            // Based on the device clock, so a wrong phone time shifts the countdown. For example,
            // an end time 90 s ahead gives leftTime 90000 and about 90 ticks.
            long leftTime = endTime1 - System.currentTimeMillis();
            Log.d("adapter", "endTime - System.currentTimeMillis():" + (endTime1 - System.currentTimeMillis()));
            if (leftTime > 0) {
                viewHolder.tvAppointmentRecorderCarStatus.setVisibility(View.VISIBLE);
                viewHolder.tvAppointmentRecorderCarStatus.setText(R.string.left_time);
            } else {
                viewHolder.tvAppointmentRecorderCarStatus.setVisibility(View.VISIBLE);
                viewHolder.tvAppointmentRecorderCarStatus.setText(R.string.deal_finish);

            }
            // The old timer is cancelled and removed from the map before the early return, so an
            // expired order never leaves an earlier row's countdown running.
            if (viewHolder.countDownTimer2 != null) {
                viewHolder.countDownTimer2.cancel();
                mCountDownMap.remove(viewHolder.countDownTimer2.hashCode());
            }
            if (leftTime <= 0) {
                return;
            }
            // CountDownTimer delivers its callbacks on the thread that created it, here the main
            // thread during binding, so onTick can update views directly.
            viewHolder.countDownTimer2 = new CountDownTimer(leftTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String leftTimeStr;
                    // Each field is split from the remaining milliseconds. For example, 90061000
                    // ms gives seconds 90061 % 60 = 1 ("01"), minutes 1501 % 60 = 1 ("01"), hours
                    // 25 % 24 = 1 and day 1, so the label reads 1, the day unit, then 1:01:01.
                    // Seconds and minutes are padded to two digits; hours are not.
                    long second = millisUntilFinished / 1000 % 60;
                    String secondStr;
                    if (second > 9) {
                        secondStr = second + "";
                    } else {
                        secondStr = "0" + second;
                    }
                    long minute = millisUntilFinished / 1000 / 60 % 60;
                    String minuteStr;
                    if (minute > 9) {
                        minuteStr = minute + "";
                    } else {
                        minuteStr = "0" + minute;
                    }

                    // Hours come from the full total and are wrapped into 0-23, so whole days,
                    // shown separately, are not counted twice.
                    int hour = (int) (millisUntilFinished / 1000f / 60f / 60f);
                    if (hour >= 24) {
                        hour = hour % 24;
                    }

                    if (hour < 1) {
                        hour = 0;
                    }
                    long day = millisUntilFinished / 1000 / 60 / 60 / 24;
                    // The day part is dropped when less than one day remains; for example, 3723000
                    // ms shows 1:02:03.
                    if (day != 0) {
                        leftTimeStr = day + mContext.getString(R.string.day) + hour + ":" + minuteStr + ":" + secondStr;
                    } else {
                        leftTimeStr = hour + ":" + minuteStr + ":" + secondStr;
                    }
                    // Label and green colour are set again on each tick, which also overrides a
                    // colour left by an earlier bind of this holder.
                    viewHolder.tvAppointmentRecorderCarStatus.setText(R.string.left_time);
                    viewHolder.tvAppointmentRecorderCarStatus.setTextColor(mContext.getResources().getColor(R.color.green));
                    viewHolder.tvAppointmentRecorderCarStatusVal.setText(leftTimeStr);
                    viewHolder.tvAppointmentRecorderCarStatusVal.setVisibility(View.VISIBLE);
                    String str;
                    if ("0".equals(ftype)) {
                        str = mContext.getString(R.string.schedule) + duration + mContext.getString(R.string.hour);
                    } else {
                        str = mContext.getString(R.string.schedule) + duration + mContext.getString(R.string.month_unit);
                    }
                    viewHolder.tvAppointmentRecorderAppointmentTime.setText(str);
                }

                @Override
                public void onFinish() {
                    // At zero the countdown area is hidden at once and the listener is asked to
                    // reload, so the owner can fetch the order's new status.
                    viewHolder.llAppointmentBottomContainer.setVisibility(View.GONE);
                    viewHolder.tvAppointmentRecorderCarStatusVal.setVisibility(View.GONE);
                    onNeedRefreshListener.onNeedRefresh();
                }
            }.start();

            // Timers are recorded in the map so that cancelAllTimers can stop them even after the
            // holder has been recycled.
            if (viewHolder.countDownTimer != null) {
                mCountDownMap.put(viewHolder.countDownTimer.hashCode(), viewHolder.countDownTimer);
            }
            if (viewHolder.countDownTimer2 != null) {
                mCountDownMap.put(viewHolder.countDownTimer2.hashCode(), viewHolder.countDownTimer2);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void showTimeCountDownOutOfTime(final ViewHolder holder, String fendtime) {
        try {
            Date endDate = dateFormat.parse(fendtime);
            long endTime = endDate.getTime();
            long leftTime = endTime - System.currentTimeMillis();

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops every countdown recorded in the map, for use when the list is going away. Entries stay
     * in the map after they are cancelled.
     */
    void cancelAllTimers() {
        if (mCountDownMap == null) {
            return;
        }
        int size = mCountDownMap.size();
        for (int i = 0; i < size; i++) {
            // keyAt walks the stored keys by index, so the loop visits each recorded timer once.
            CountDownTimer countDownTimer = mCountDownMap.get(mCountDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Callback through which the adapter asks its owner to reload the orders.
     */
    public interface IOnNeedRefreshListener {
        void onNeedRefresh();
    }

    /**
     * Row views bound by ButterKnife in the constructor, plus countdown state that must stay with
     * the holder through recycling.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_car_place_no)
        TextView tvAppointmentRecorderCarPlaceNo;
        @BindView(R.id.tv_status)
        TextView tvAppointmentRecorderCarStatus;
        @BindView(R.id.tv_left_time)
        TextView tvAppointmentRecorderCarStatusVal;
        @BindView(R.id.tv_car_num)
        TextView tvAppointmentRecorderCarCarNum;
        @BindView(R.id.tv_complex_name)
        TextView tvAppointmentRecorderComplexName;
        @BindView(R.id.tv_time)
        TextView tvAppointmentRecorderCarTime;
        @BindView(R.id.tv_call_owner)
        TextView tvAppointmentRecorderCallOwner;
        @BindView(R.id.tv_complaint)
        TextView tvAppointmentRecorderComplaint;
        @BindView(R.id.tv_car_place_name)
        TextView tvAppointmentRecorderCarPlaceName;
        @BindView(R.id.tv_appointment_time)
        TextView tvAppointmentRecorderAppointmentTime;
        @BindView(R.id.ll_bottom_container)
        LinearLayout llAppointmentBottomContainer;
        @BindView(R.id.tv_end)
        TextView tvAppointmentRecorderend;


        CountDownTimer countDownTimer;
        /**
         * Countdown started by showTimeCountDownAlreadyPay for the order now bound; it is kept so
         * the next bind of this holder can cancel it.
         */
        CountDownTimer countDownTimer2;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
