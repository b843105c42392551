/*
 * Binds appointment records to RecyclerView rows, choosing which labels and action buttons show
 * from each record's status code, order type, auto flag and fee, and runs per-row countdowns.
 * Unpaid rows count down a 15-minute payment window from the creation time, and paid rows count
 * down to the end time. Both timers live on the ViewHolder so a recycled row can stop the previous
 * item's timer, and each started timer is also put in a SparseArray so cancelAllTimers can stop
 * them together. Row actions post JSON with the user token in a TwiAuth header. The
 * IOnNeedRefreshListener is called after a successful cancel or finish and when a countdown ends,
 * so the owner can reload the list.
 */
package com.nordaro.stp.biz.main.car.appointmentRecord;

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
import com.nordaro.stp.biz.main.car.confirmOrder.ConfirmOrderActivity;
import com.nordaro.stp.biz.main.filter.INordaRoFilter;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;

/**
 * 预约记录列表
 */
public class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder> {
    /**
     * Used both as a Context and, in click paths, cast to Activity for dialogs and to
     * INordaRoFilter for the renewal request. Those paths throw ClassCastException unless the
     * context passed in is such an Activity.
     */
    private Context mContext;
    /**
     * The caller's list is stored by reference, so getItemCount and onBindViewHolder read whatever
     * that list holds at the time.
     */
    private List<AppointmentRecorder> mData;
    /**
     * Registry of started timers keyed by each timer's hashCode; only cancelAllTimers reads it.
     * Entries are removed only in showTimeCountDownAlreadyPay, for the holder's previous
     * countDownTimer2, so the map can also hold timers that were already cancelled.
     */
    private SparseArray<CountDownTimer> mCountDownMap = new SparseArray<>();
    /**
     * Shared parser for the record's creation and end times. A string that does not match this
     * pattern makes parse throw ParseException, which both countdown methods catch and print, so
     * no timer starts.
     */
    private SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);
    /**
     * Owner callback used to reload the list after server-side changes or when a countdown runs
     * out.
     */
    IOnNeedRefreshListener onNeedRefreshListener;

    public Adapter(Context context, List<AppointmentRecorder> onRentalCarPlaceList, IOnNeedRefreshListener iOnNeedRefreshListener) {
        mContext = context;
        mData = onRentalCarPlaceList;
        onNeedRefreshListener = iOnNeedRefreshListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_appointment_recorder, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so any view whose visibility or text a status case touches keeps
        // its state from the previous item unless the case sets it again.
        AppointmentRecorder appointmentRecorder = mData.get(position);
        // The creation time is shown as-is and is also the start of the 15-minute payment
        // countdown.
        String payTime = appointmentRecorder.getFCREATETIME();
        // End time that the paid countdown runs to.
        String fend_time = appointmentRecorder.getFENDTIME();
        holder.tvAppointmentRecorderCarPlaceNo.setText(appointmentRecorder.getFPSPACECODE());
        holder.tvAppointmentRecorderComplexName.setText(appointmentRecorder.getFCOMPLEXNAME());
        holder.tvAppointmentRecorderCarCarNum.setText(appointmentRecorder.getFCARCODE());
        holder.tvAppointmentRecorderCarPlaceName.setText(appointmentRecorder.getFPARKNAME());
        holder.tvAppointmentRecorderCarTime.setText(payTime);

        //联系车主
        holder.tvAppointmentRecorderCallOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appointmentRecorder.getFPSOPHONENUM() != null) {
                    Dialogs.showDialog2((Activity) mContext, mContext.getString(R.string.hint), mContext.getString(R.string.sure_call) + appointmentRecorder.getFPSOPHONENUM() + mContext.getString(R.string.ma), mContext.getString(R.string.yes), mContext.getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //调起拨打电话界面
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + appointmentRecorder.getFPSOPHONENUM()));
                            mContext.startActivity(intent);
                        }
                    });

                } else {
                    Toast.makeText(mContext, R.string.no_contact_for_this_owner, Toast.LENGTH_SHORT).show();
                }


            }
        });

        //预约时长、时间
        String appointmentTime;
        // Order type "0" is labelled in hours and shows renewal. Any other value, including null,
        // is labelled in months and hides renewal. The status cases below can hide renewal again,
        // and for type "0" only the paid countdown's onTick shows it once more.
        String orderType = appointmentRecorder.getFORDERTYPE();
        if ("0".equals(orderType)) {
            appointmentTime = mContext.getString(R.string.schedule) + appointmentRecorder.getFDUATION() + mContext.getString(R.string.hour);
            holder.tvAppointmentRecorderRenewal.setVisibility(View.VISIBLE);
        } else {
            appointmentTime = mContext.getString(R.string.schedule) + appointmentRecorder.getFDUATION() + mContext.getString(R.string.month_unit);
            holder.tvAppointmentRecorderRenewal.setVisibility(View.GONE);
        }
        holder.tvAppointmentRecorderAppointmentTime.setText(appointmentTime);

        //状态处理（待支付 已支付 已取消 已完成）以及剩余时间
        if (appointmentRecorder.getFORDERSTATUS() != null) {
            switch (appointmentRecorder.getFORDERSTATUS()) {
                // -1, cancelled: only call-owner stays among the actions. Both timers are stopped
                // so that a countdown started for an earlier item on this holder stops writing
                // into this row.
                case "-1":
                    //已取消
                    Log.d("RentalCarPlaceAdapter", "已取消 position -> " + position + " 车牌号 " + appointmentRecorder.getFCARCODE() + " 车位号 " + appointmentRecorder.getFPSPACECODE());
                    holder.tvAppointmentRecorderCallOwner.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderLeaseTime.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderDivider.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderCarStatus.setText(R.string.deal_cancel);
                    holder.tvAppointmentRecorderCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black_text_light));
                    holder.tvAppointmentRecorderCarStatusVal.setVisibility(View.GONE);
                    holder.llAppointmentBottomContainer.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderend.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderRenewal.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderComplaint.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderPayNow.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderDefaultPay.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderCancelAppointment.setVisibility(View.GONE);

                    if (holder.countDownTimer != null) {
                        holder.countDownTimer.cancel();
                    }
                    if (holder.countDownTimer2 != null) {
                        holder.countDownTimer2.cancel();
                    }
                    break;
                // 1, awaiting payment: the status line is the fee wrapped in the wait-to-pay and
                // currency strings, shown in red, with pay and cancel actions.
                case "1":
                    //待支付
                    Log.d("RentalCarPlaceAdapter", "待支付 position -> " + position + "车牌号 " + appointmentRecorder.getFCARCODE());
                    holder.tvAppointmentRecorderCancelAppointment.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderPayNow.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderCallOwner.setVisibility(View.VISIBLE);
                    String waitToPay = mContext.getString(R.string.wait_to_pay) + appointmentRecorder.getFFEE() + mContext.getString(R.string.yuan);
                    holder.tvAppointmentRecorderCarStatus.setText(waitToPay);
                    holder.tvAppointmentRecorderCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_red));
                    holder.tvAppointmentRecorderCarStatusVal.setText(R.string.not_include_server_charge);
                    holder.tvAppointmentRecorderCarStatusVal.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderDivider.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderLeaseTime.setVisibility(View.VISIBLE);
                    holder.llAppointmentBottomContainer.setVisibility(View.VISIBLE);

                    holder.tvAppointmentRecorderend.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderDefaultPay.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderRenewal.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderComplaint.setVisibility(View.GONE);

                    // Only the paid timer is stopped here. The unpaid timer is cancelled and
                    // replaced inside showTimeCountDownUnPay.
                    if (holder.countDownTimer2 != null) {
                        holder.countDownTimer2.cancel();
                    }

                    // When the auto flag is "1", the lease text and cancel button are hidden and
                    // no countdown starts. Otherwise the countdown may still hide the lease text
                    // and divider if more than 15 minutes remain.
                    if ("1".equals(appointmentRecorder.getFISAUTO())) {
                        holder.tvAppointmentRecorderLeaseTime.setVisibility(View.GONE);
                        holder.tvAppointmentRecorderCancelAppointment.setVisibility(View.GONE);
                    } else {
                        holder.tvAppointmentRecorderLeaseTime.setVisibility(View.VISIBLE);
                        holder.tvAppointmentRecorderCancelAppointment.setVisibility(View.VISIBLE);
                        showTimeCountDownUnPay(holder, payTime, position);
                    }

                    holder.tvAppointmentRecorderPayNow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                            // The whole record goes in as an extra, which needs
                            // AppointmentRecorder to fit a Serializable or Parcelable putExtra
                            // overload.
                            intent.putExtra("order_info", appointmentRecorder);
                            mContext.startActivity(intent);
                        }
                    });

                    //取消预约
                    holder.tvAppointmentRecorderCancelAppointment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialogs.showDialog2((Activity) mContext, R.string.tips, R.string.sure_cancel, R.string.yes, R.string.consider, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String apiFileUrl = "http://192.168.5.101:8400/Vehicle/Parking/Cancel";
                                    String userToken = STPUserMng.getInstance().getUserToken();
                                    String jsonData = "{\"FID\":\"" + appointmentRecorder.getFID() + "\"}";
                                    OkGo.<RecorderBean>post(apiFileUrl)
                                            .headers("TwiAuth", userToken)
                                            .upString(jsonData, MediaType.parse("application/json"))
                                            .execute(new NordaRoCallBack<RecorderBean>(RecorderBean.class) {
                                                @Override
                                                public void onSuccess(Response<RecorderBean> response) {
                                                    RecorderBean baseBean = response.body();
                                                    if (baseBean != null && baseBean.isSuccess()) {
                                                        Toast.makeText(mContext, R.string.operate_successfully, Toast.LENGTH_SHORT).show();
                                                        onNeedRefreshListener.onNeedRefresh();
                                                    } else {
                                                        if (baseBean != null) {
                                                            Toast.makeText(mContext, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(mContext, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }
                                            });
                                }
                            });

                        }
                    });
                    break;
                // 2, paid: shows the remaining-time label in green and wires the occupied hint,
                // renewal and end-order clicks. Renewal, end and lease text start hidden, and the
                // countdown's onTick makes them visible.
                case "2":
                    //已支付
                    Log.d("RentalCarPlaceAdapter", "已支付 position -> " + position + "车牌号 " + appointmentRecorder.getFCARCODE());
                    holder.tvAppointmentRecorderCallOwner.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderComplaint.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderPayNow.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderCancelAppointment.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderDivider.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderLeaseTime.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderCarStatus.setVisibility(View.VISIBLE);
                    holder.llAppointmentBottomContainer.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderCarStatus.setText(R.string.left_time);
                    holder.tvAppointmentRecorderCarStatus.setTextColor(mContext.getResources().getColor(R.color.green));
                    holder.tvAppointmentRecorderend.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderRenewal.setVisibility(View.GONE);
                    //占用提示
                    holder.tvAppointmentRecorderLeaseTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Dialogs.showDialog1((Activity) mContext, mContext.getString(R.string.occupied_hint), mContext.getString(R.string.yes), null);
                        }
                    });

                    // Both timers are stopped before showTimeCountDownAlreadyPay starts a fresh
                    // paid timer for this item.
                    if (holder.countDownTimer != null) {
                        holder.countDownTimer.cancel();
                    }
                    if (holder.countDownTimer2 != null) {
                        holder.countDownTimer2.cancel();
                    }

                    holder.tvAppointmentRecorderRenewal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showRenewalDialog(appointmentRecorder);
                        }
                    });

                    holder.tvAppointmentRecorderend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishOrder(appointmentRecorder);
                        }
                    });

                    // Duration and order type are passed on so onTick can rebuild the
                    // appointment-time label and renewal visibility every second.
                    showTimeCountDownAlreadyPay(holder, fend_time, appointmentRecorder.getFDUATION(), appointmentRecorder.getFORDERTYPE());
                    break;
                // 3, finished: hides the same views as the cancelled case but shows the finish
                // label, and stops both timers.
                case "3":
                    Log.d("RentalCarPlaceAdapter", "已完成 position -> " + position + "车牌号 " + appointmentRecorder.getFCARCODE());

                    holder.tvAppointmentRecorderCarStatus.setText(R.string.deal_finish);
                    holder.tvAppointmentRecorderCarStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black_text_light));
                    holder.tvAppointmentRecorderCarStatusVal.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderLeaseTime.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderPayNow.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderCancelAppointment.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderDivider.setVisibility(View.GONE);
                    holder.llAppointmentBottomContainer.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderCallOwner.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderCarStatus.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderend.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderRenewal.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderComplaint.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderDefaultPay.setVisibility(View.GONE);

                    if (holder.countDownTimer != null) {
                        holder.countDownTimer.cancel();
                    }
                    if (holder.countDownTimer2 != null) {
                        holder.countDownTimer2.cancel();
                    }
                    break;

                // Unknown status codes change nothing, so the row keeps the previous item's
                // layout.
                default:
                    break;
            }

            // Runs after the switch for every non-null status, so it overrides what the chosen
            // case set.
            if (appointmentRecorder.getFFEE() != null) {
                // parseFloat throws NumberFormatException for a non-numeric fee, and nothing here
                // catches it.
                float fff = Float.parseFloat(appointmentRecorder.getFFEE());
                // Exact float comparison: fee strings "99999" or "99999.00" match, "99999.01" does
                // not. A match, together with auto flag "1", shows the parking and auto-count
                // texts and the end button, and hides the cancel button, the pay button and the
                // lease text.
                if ("1".equals(appointmentRecorder.getFISAUTO()) && fff == 99999.00f) {
                    holder.tvAppointmentRecorderend.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderCarStatus.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderCarStatus.setText(R.string.parking);
                    holder.tvAppointmentRecorderCarStatusVal.setText(R.string.auto_count);
                    holder.tvAppointmentRecorderCancelAppointment.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderPayNow.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderLeaseTime.setVisibility(View.GONE);
                    //结束订单
                    holder.tvAppointmentRecorderend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finishOrder(appointmentRecorder);
                        }
                    });
                }
            }
        }
    }

    //结束订单
    private void finishOrder(AppointmentRecorder appointmentRecorder) {
        // Asks for confirmation, then posts {"FID": id} to the finish endpoint with the user token
        // header.
        Dialogs.showDialog2((Activity) mContext, R.string.tips, R.string.sure_end_order, R.string.yes, R.string.consider, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String apiFileUrl = "http://192.168.5.101:8400/Vehicle/Parking/Finish";
                String userToken = STPUserMng.getInstance().getUserToken();
                String jsonData = "{\"FID\":\"" + appointmentRecorder.getFID() + "\"}";
                OkGo.<BaseBean>post(apiFileUrl)
                        .headers("TwiAuth", userToken)
                        .upString(jsonData, MediaType.parse("application/json"))
                        .execute(new NordaRoCallBack<BaseBean>(BaseBean.class) {
                            @Override
                            public void onSuccess(Response<BaseBean> response) {
                                // Nothing happens for a null response or body. An unsuccessful
                                // body shows the server's message.
                                if (response != null && response.body() != null) {
                                    if (response.body().isSuccess()) {
                                        // A successful response with null data shows no toast and
                                        // does not refresh.
                                        if (response.body().getData() != null) {
                                            String result = response.body().getData();
                                            // The data string only chooses the toast: OVERTIME
                                            // asks the user to pay, FREE reports no overtime, and
                                            // any other value reports success. All three refresh
                                            // the list.
                                            switch (result) {
                                                case "OVERTIME":
                                                    Toast.makeText(mContext, R.string.please_pay, Toast.LENGTH_SHORT).show();
                                                    onNeedRefreshListener.onNeedRefresh();
                                                    break;
                                                case "FREE":
                                                    Toast.makeText(mContext, R.string.not_over_time, Toast.LENGTH_SHORT).show();
                                                    onNeedRefreshListener.onNeedRefresh();
                                                    break;
                                                default:
                                                    Toast.makeText(mContext, R.string.operate_successfully, Toast.LENGTH_SHORT).show();
                                                    onNeedRefreshListener.onNeedRefresh();
                                                    break;
                                            }
                                        }
                                    } else {
                                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            // super runs first so NordaRoCallBack's own error handling still
                            // happens before the generic failure toast.
                            @Override
                            public void onError(Response<BaseBean> response) {
                                super.onError(response);
                                Toast.makeText(mContext, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        });
    }

    //显示续租窗口
    private void showRenewalDialog(AppointmentRecorder appointmentRecorder) {

        // Fetches how many hours can still be booked for this space, then builds a summary line
        // and an hour picker for the renewal dialog. Unlike the cancel and finish calls, the
        // callback also receives the context as an INordaRoFilter.
        String apiFileUrl = "http://192.168.5.101:8400/Vehicle/Parking/GetNowCanStopInfo";
        String userToken = STPUserMng.getInstance().getUserToken();
        // The space id is sent in the psid field with a fixed prefix.
        String jsonData = "{\"psid\": \"xuyue_" + appointmentRecorder.getFPSPACEID() + "\"}";
        OkGo.<RenewaMostStopTimeBean>post(apiFileUrl)
                .headers("TwiAuth", userToken)
                .upString(jsonData, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<RenewaMostStopTimeBean>(RenewaMostStopTimeBean.class, (INordaRoFilter) mContext) {
                    @Override
                    public void onSuccess(Response<RenewaMostStopTimeBean> response) {
                        // Does nothing for a null body. A body that is not successful shows the
                        // server's message.
                        RenewaMostStopTimeBean baseBean = response.body();
                        if (baseBean != null) {
                            if (baseBean.isSuccess()) {
                                RenewaMostStopTimeBean.TimeBean result = response.body().getData();
                                if (result != null) {
                                    // Summary format: total, then today, tomorrow and dat, each
                                    // followed by the hour unit and separated by commas. For
                                    // example, 5, 2, 3 and 0 give "5" + unit + "," + today label +
                                    // "2" + unit + "," and so on.
                                    StringBuilder renewalTime = new StringBuilder();
                                    int today = result.getTodayLeftHour();
                                    int tomorrow = result.getTommorrowLeftHour();
                                    int dat = result.getDatLeftHour();
                                    int total = result.getTotalLeftHour();
                                    String left_time = mContext.getResources().getString(R.string.hour);
                                    renewalTime.append(total);
                                    renewalTime.append(left_time).append(",");
                                    renewalTime.append(mContext.getResources().getString(R.string.today_left)).append(today).append(left_time).append(",");
                                    renewalTime.append(mContext.getResources().getString(R.string.tomorrow_left)).append(tomorrow).append(left_time).append(",");
                                    renewalTime.append(mContext.getResources().getString(R.string.dat_left)).append(dat).append(left_time);
                                    // The picker lists 1 through total as strings; total 3 gives
                                    // {"1","2","3"} and total 0 gives an empty array.
                                    String[] hours = new String[total];
                                    for (int i = 1; i <= total; i++) {
                                        hours[i - 1] = "" + i;
                                    }
                                    // The record is passed along so the dialog can act on the
                                    // chosen hours for it.
                                    Dialogs.showRenewalDialog((Activity) mContext, hours, renewalTime.toString(), appointmentRecorder);
                                }
                            } else {
                                Toast.makeText(mContext, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Same order as in finishOrder: the base error handling runs first, then the
                    // failure toast.
                    @Override
                    public void onError(Response<RenewaMostStopTimeBean> response) {
                        super.onError(response);
                        Toast.makeText(mContext, R.string.operate_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    //显示支付倒计时
    private void showTimeCountDownUnPay(ViewHolder holder, String payTime, int position) {
        // The payment window ends 15 minutes after the creation time.
        try {
            Date date = f.parse(payTime);
            Log.e("adapter ", "createTime = " + payTime);
            // Created at 10:00:00 and bound at 10:05:30, this gives 900000 - 330000 = 570000 ms
            // left.
            long leftTime = date.getTime() + 15 * 60 * 1000 - System.currentTimeMillis();
            // More than 15 minutes remain only when the creation time is later than the device
            // clock. The lease text and divider are then hidden, but the timer still starts.
            if (leftTime > 15 * 60 * 1000) {
                holder.tvAppointmentRecorderLeaseTime.setVisibility(View.GONE);
                holder.tvAppointmentRecorderDivider.setVisibility(View.GONE);
            }
            Log.e("adapter", "now time = " + f.format(System.currentTimeMillis()));
            Log.e("adapter", "position = " + position);
            // Stops any unpaid timer this holder was running for an earlier item before starting a
            // new one.
            if (holder.countDownTimer != null) {
                holder.countDownTimer.cancel();
            }
            // At zero or less the window has passed, so no timer starts and onFinish never fires
            // for this bind.
            if (leftTime > 0) {
                holder.countDownTimer = new CountDownTimer(leftTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                        // usedSeconds holds the whole seconds remaining. 570000 ms gives 570 s,
                        // which is 9 min 30 s and is shown as "09:30".
                        long usedSeconds = millisUntilFinished / 1000;
                        long leftSeconds = usedSeconds % 60;
                        long leftMinutes = usedSeconds / 60;
                        Log.e("adapter", "leftTime = " + leftMinutes + ":" + leftSeconds);
                        String timeTx = "";
                        // Minutes and seconds are zero-padded to two digits only when below 10;
                        // larger values are written as-is.
                        if (leftMinutes > 9) {
                            timeTx += leftMinutes;
                            timeTx += "";
                        } else {
                            timeTx += "0";
                            timeTx += leftMinutes;
                        }
                        timeTx += ":";
                        if (leftSeconds > 9) {
                            timeTx += leftSeconds;
                        } else {
                            timeTx += "0";
                            timeTx += leftSeconds;
                        }
                        // A fixed text suffix follows the mm:ss value.
                        timeTx += "\u540e\u81ea\u52a8\u53d6\u6d88";
                        holder.tvAppointmentRecorderLeaseTime.setText(timeTx);
                    }

                    @Override
                    public void onFinish() {
                        holder.tvAppointmentRecorderLeaseTime.setVisibility(View.GONE);
                        holder.tvAppointmentRecorderDivider.setVisibility(View.GONE);
                        holder.llAppointmentBottomContainer.setVisibility(View.GONE);
                        onNeedRefreshListener.onNeedRefresh();
                    }
                }.start();
                // Registered under its hashCode so cancelAllTimers can stop it later.
                mCountDownMap.put(holder.countDownTimer.hashCode(), holder.countDownTimer);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts down to the end time of a paid order. Each tick rewrites the status label, the
     * remaining-time value, the occupied text, the end and renewal buttons and the
     * appointment-time label.
     */
    private void showTimeCountDownAlreadyPay(final ViewHolder holder, String endTime, final String duration, final String orderType) {
        try {
            Date date = f.parse(endTime);
            Log.e("adapter ", "endTime = " + endTime);
            // Remaining time is measured against the device clock, so a device running ahead
            // shortens it.
            long leftMillSeconds = date.getTime() - System.currentTimeMillis();
            Log.d("adapter", "endTime - System.currentTimeMillis():" + (date.getTime() - System.currentTimeMillis()));
            // An end time at or before now shows the finish label and returns below without a
            // timer. Otherwise the remaining-time label shows until the first tick fills in the
            // value.
            if (leftMillSeconds <= 0) {//已结束
                holder.tvAppointmentRecorderCarStatus.setVisibility(View.VISIBLE);
                holder.tvAppointmentRecorderCarStatus.setText(R.string.deal_finish);
            } else {
                holder.tvAppointmentRecorderCarStatus.setVisibility(View.VISIBLE);
                holder.tvAppointmentRecorderCarStatus.setText(R.string.left_time);
            }
            // Stops and unregisters this holder's previous paid timer, so only one paid timer
            // writes into the row.
            if (holder.countDownTimer2 != null) {
                holder.countDownTimer2.cancel();
                mCountDownMap.remove(holder.countDownTimer2.hashCode());
            }
            if (leftMillSeconds <= 0) {
                return;
            }

            // Ticks once per second from leftMillSeconds down to zero.
            holder.countDownTimer2 = new CountDownTimer(leftMillSeconds, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // For example, 90061000 ms gives secondsLeft 90061, seconds 1 shown as "01",
                    // min 1501 and minutes 1501 % 60 = 1 shown as "01".
                    long secondsLeft = millisUntilFinished / 1000;
                    long seconds = secondsLeft % 60;//秒
                    String time = "";
                    if (seconds > 9) {
                        time += seconds;
                        time += "";
                    } else {
                        time += "0";
                        time += seconds;
                    }
                    long min = secondsLeft / 60;
                    long minutes = min % 60;
                    String minuteTx = "";
                    if (minutes > 9) {
                        minuteTx += minutes;
                        minuteTx += "";
                    } else {
                        minuteTx += "0";
                        minuteTx += minutes;
                    }

                    // Whole hours come from float division and truncate: 90061000 ms gives 25.01,
                    // which becomes 25 and then 25 % 24 = 1, because full days are shown
                    // separately. Hours are not zero-padded.
                    int hour = (int) (millisUntilFinished / (1000.0f) / 60 / 60);
                    if (hour >= 24) {
                        hour = hour % 24;
                    }
                    if (hour < 1) {
                        hour = 0;
                    }
                    // Full days from total minutes: 1501 / 60 / 24 = 1, so the example shows "1" +
                    // day unit + "1:01:01".
                    long day = min / 60 / 24;
                    if (day != 0) {
                        time = day + mContext.getString(R.string.day) + hour + ":" + minuteTx + ":" + time;
                    } else {
                        time = hour + ":" + minuteTx + ":" + time;
                    }
                    // The status label, colours and occupied text are set again on every tick.
                    // That keeps them correct on a recycled row after onBindViewHolder has
                    // rewritten them.
                    holder.tvAppointmentRecorderCarStatus.setText(R.string.left_time);
                    holder.tvAppointmentRecorderCarStatus.setTextColor(mContext.getResources().getColor(R.color.green));
                    holder.tvAppointmentRecorderCarStatusVal.setTextColor(mContext.getResources().getColor(R.color.green));
                    holder.tvAppointmentRecorderCarStatusVal.setText(time);
                    holder.tvAppointmentRecorderCarStatusVal.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderLeaseTime.setVisibility(View.VISIBLE);
                    String occupied = "";
                    occupied = mContext.getString(R.string.occupied);
                    holder.tvAppointmentRecorderLeaseTime.setText(occupied);
                    holder.tvAppointmentRecorderDivider.setVisibility(View.VISIBLE);
                    holder.tvAppointmentRecorderend.setVisibility(View.VISIBLE);
                    String appointmentTime;
                    // Repeats the order-type choice from onBindViewHolder, so for type "0" the
                    // renewal button reappears on the first tick even though the paid case hid it.
                    if ("0".equals(orderType)) {
                        appointmentTime = mContext.getString(R.string.schedule) + duration + mContext.getString(R.string.hour);
                        holder.tvAppointmentRecorderRenewal.setVisibility(View.VISIBLE);
                    } else {
                        appointmentTime = mContext.getString(R.string.schedule) + duration + mContext.getString(R.string.month_unit);
                        holder.tvAppointmentRecorderRenewal.setVisibility(View.GONE);
                    }
                    holder.tvAppointmentRecorderAppointmentTime.setText(appointmentTime);
                }

                @Override
                public void onFinish() {
                    holder.tvAppointmentRecorderLeaseTime.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderDivider.setVisibility(View.GONE);
                    holder.llAppointmentBottomContainer.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderCarStatusVal.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderRenewal.setVisibility(View.GONE);
                    holder.tvAppointmentRecorderend.setVisibility(View.GONE);
                    onNeedRefreshListener.onNeedRefresh();
                }
            }.start();

            // Both of the holder's timers are (re)registered. Putting a timer under a key it
            // already has just replaces the same entry.
            if (holder.countDownTimer != null) {
                mCountDownMap.put(holder.countDownTimer.hashCode(), holder.countDownTimer);
            }
            if (holder.countDownTimer2 != null) {
                mCountDownMap.put(holder.countDownTimer2.hashCode(), holder.countDownTimer2);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void showTimeCountDownOutOfTime(final ViewHolder holder, String payTime) {
        try {
            Date date = f.parse(payTime);
            long beginTime = date.getTime();
            long timePast = System.currentTimeMillis() - beginTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void loadOverTimeOrderDetail() {

    }

    /**
     * Cancels each timer still in the registry. Entries stay in the map, so a second call cancels
     * the same timers again with no further effect.
     */
    void cancelAllTimers() {
        if (mCountDownMap == null) {
            return;
        }
        int length = mCountDownMap.size();
        for (int i = 0; i < length; i++) {
            // SparseArray is walked by index through keyAt, so each stored entry is visited once.
            CountDownTimer cdt = mCountDownMap.get(mCountDownMap.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list's current size, and rows are rebound from the same
        // list.
        return mData.size();
    }


    /**
     * Row views bound by ButterKnife through the generated ViewBinder, plus this row's two timers.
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
        @BindView(R.id.tv_cancel_appointment)
        TextView tvAppointmentRecorderCancelAppointment;
        @BindView(R.id.tv_default_pay)
        TextView tvAppointmentRecorderDefaultPay;
        @BindView(R.id.tv_complaint)
        TextView tvAppointmentRecorderComplaint;
        @BindView(R.id.tv_pay_now)
        TextView tvAppointmentRecorderPayNow;
        @BindView(R.id.tv_car_place_name)
        TextView tvAppointmentRecorderCarPlaceName;
        @BindView(R.id.tv_appointment_time)
        TextView tvAppointmentRecorderAppointmentTime;
        @BindView(R.id.tv_top_tx)
        TextView tvAppointmentRecorderLeaseTime;
        @BindView(R.id.divider)
        View tvAppointmentRecorderDivider;
        @BindView(R.id.ll_bottom_container)
        LinearLayout llAppointmentBottomContainer;
        @BindView(R.id.tv_renewal)
        TextView tvAppointmentRecorderRenewal;
        @BindView(R.id.tv_end)
        TextView tvAppointmentRecorderend;
        /**
         * Timer for the unpaid payment window; replaced in showTimeCountDownUnPay and cancelled by
         * the cancelled, paid and finished cases.
         */
        CountDownTimer countDownTimer;
        /**
         * Timer for a paid order's remaining time; cancelled by every listed status case and
         * replaced in showTimeCountDownAlreadyPay.
         */
        CountDownTimer countDownTimer2;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView. The returned Unbinder is not kept, so the
            // fields stay set for the holder's lifetime.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the owner to reload the records after a server change or an expired
     * countdown.
     */
    public interface IOnNeedRefreshListener {
        void onNeedRefresh();
    }

}
