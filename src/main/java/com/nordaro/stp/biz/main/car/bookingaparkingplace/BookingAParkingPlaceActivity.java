/*
 * Screen for reserving one parking space. It shows the space passed in the launching intent,
 * fetches the week's lease slots, the remaining bookable hours and the user's cars, and posts a
 * booking. onCreate binds the views, reads the CarPlace extra, fills the static labels and builds
 * three parallel seven-entry day lists. It then fires four asynchronous requests whose callbacks
 * write into those lists, mAllUserCars and bookingTimeInfo. Clicks go through onViewClicked: the
 * stop-time label opens a duration picker whose result returns through onActivityResult into
 * mScheduleTime, the car row toggles the car list, and the reserve button passes the chosen car
 * and duration to confirmOrder.
 */
package com.nordaro.stp.biz.main.car.bookingaparkingplace;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.base.BaseBean;
import com.nordaro.stp.biz.main.car.activityScheduleParking.CarPlace;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorderActivity;
import com.nordaro.stp.biz.main.car.selectSAppoinmentTime.SelectAppointmentTimeActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/***
 * 预定车位页面
 */
public class BookingAParkingPlaceActivity extends BaseActivity {

    /**
     * Each annotated field is filled by ButterKnife.bind and nulled when the binder unbinds. Every
     * id must exist in the content layout, or binding fails.
     */
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
            TextView tvTitle;
    @BindView(R.id.parking_place_num)
    TextView parkingPlaceNum;
    @BindView(R.id.parking_place_status)
    TextView parkingPlaceStatus;
    @BindView(R.id.parking_place_name)
    TextView parkingPlaceName;
    @BindView(R.id.parking_place_is_under_ground)
    TextView parkingPlaceIsUnderGround;
    @BindView(R.id.parking_place_monry_for_hour)
    TextView parkingPlaceMonryForHour;
    @BindView(R.id.parking_place_money_top)
    TextView parkingPlaceMoneyTop;
    @BindView(R.id.parking_place_most_money)
    TextView parkingPlaceMostMoney;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.parking_place_back_up)
    TextView parkingPlaceBackUp;
    @BindView(R.id.parking_place_choose_car)
    RadioGroup parkingPlaceChooseCar;
    @BindView(R.id.booking_a_parking_place_week_1)
    TextView bookingAParkingPlaceWeek1;
    @BindView(R.id.booking_a_parking_place_day_in_month_1)
    TextView bookingAParkingPlaceDayInMonth1;
    @BindView(R.id.booking_a_parking_place_week_2)
    TextView bookingAParkingPlaceWeek2;
    @BindView(R.id.booking_a_parking_place_day_in_month_2)
    TextView bookingAParkingPlaceDayInMonth2;
    @BindView(R.id.booking_a_parking_place_week_3)
    TextView bookingAParkingPlaceWeek3;
    @BindView(R.id.booking_a_parking_place_day_in_month_3)
    TextView bookingAParkingPlaceDayInMonth3;
    @BindView(R.id.booking_a_parking_place_week_4)
    TextView bookingAParkingPlaceWeek4;
    @BindView(R.id.booking_a_parking_place_day_in_month_4)
    TextView bookingAParkingPlaceDayInMonth4;
    @BindView(R.id.booking_a_parking_place_week_5)
    TextView bookingAParkingPlaceWeek5;
    @BindView(R.id.booking_a_parking_place_day_in_month_5)
    TextView bookingAParkingPlaceDayInMonth5;
    @BindView(R.id.booking_a_parking_place_week_6)
    TextView bookingAParkingPlaceWeek6;
    @BindView(R.id.booking_a_parking_place_day_in_month_6)
    TextView bookingAParkingPlaceDayInMonth6;
    @BindView(R.id.booking_a_parking_place_week_7)
    TextView bookingAParkingPlaceWeek7;
    @BindView(R.id.booking_a_parking_place_day_in_month_7)
    TextView bookingAParkingPlaceDayInMonth7;
    @BindView(R.id.booking_a_parking_place_week_8)
    TextView bookingAParkingPlaceWeek8;
    @BindView(R.id.booking_a_parking_place_day_in_month_8)
    TextView bookingAParkingPlaceDayInMonth8;
    @BindView(R.id.tv_booking_a_parking_place_reservation_now)
    TextView tvBookingAParkingPlaceReservationNow;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.parking_place_stop_time)
    TextView parkingPlaceStopTime;
    @BindView(R.id.parking_place_arr)
    TextView parkingPlaceArr;
    @BindView(R.id.parking_place_select_car)
    TextView parkingPlaceSelectCar;
    @BindView(R.id.ll_select_car)
    LinearLayout llSelectCar;
    @BindView(R.id.ll_week1)
    LinearLayout llWeek1;
    @BindView(R.id.ll_week2)
    LinearLayout llWeek2;
    @BindView(R.id.ll_week3)
    LinearLayout llWeek3;
    @BindView(R.id.ll_week4)
    LinearLayout llWeek4;
    @BindView(R.id.ll_week5)
    LinearLayout llWeek5;
    @BindView(R.id.ll_week6)
    LinearLayout llWeek6;
    @BindView(R.id.ll_week7)
    LinearLayout llWeek7;
    @BindView(R.id.parking_place_most_money_val)
    TextView parkingPlaceMostMoneyVal;

    /**
     * Read from the "car_place_id" extra in initHeadView. initView and every request dereference
     * it, so this screen needs that extra to be present.
     */
    private CarPlace carPlace;

    /**
     * Containers, date labels and weekday labels share indexes 0 to 6, one per day, so slot i of a
     * response styles all three.
     */
    private List<LinearLayout> containerViews;
    private List<TextView> views;
    private List<TextView> weekViews;

    /**
     * Duration in hours, sent as DUATION. It starts at "1", so booking without opening the picker
     * sends one hour. It becomes null only if the picker returns data without a schedule_time
     * extra.
     */
    private String mScheduleTime = "1";
    /**
     * Cars from the last successful car request. Index i matches child i of parkingPlaceChooseCar
     * because showAllMyCars adds one child per car in list order.
     */
    private List<Car> mAllUserCars;
    /**
     * True while the car list is collapsed, meaning the next tap on the select row expands it.
     */
    private boolean mIsShowAllMyCars = true;
    /**
     * Null until getMostStopTime succeeds. The stop-time click checks it before opening the
     * picker.
     */
    private BookingTimeInfo bookingTimeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_item_booking_a_parking_place);
        // Binding must come before initHeadView and initView, because both read the bound fields.
        ButterKnife.bind(this);
        // initHeadView also loads carPlace, which initView and every request below depend on.
        initHeadView();
        initView();
        tvTitle.setText(R.string.book_a_parking_place);

        // Requests start only after initView has built the day lists their callbacks index into.
        // Their replies can arrive in any order.
        getTimeInfo();
        getUserAllCars();

        // getTimeInfo and getLeastTimeLot both write the seven day slots, so whichever reply is
        // handled later decides the text shown.
        getLeastTimeLot();
        getMostStopTime();


    }

    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // The header's height is a 44dp bar plus the status bar. For example, at density 3 that is
        // 132px plus a 72px status bar, giving 204px.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);

        carPlace = (CarPlace) getIntent().getSerializableExtra("car_place_id");
    }

    private void initView() {
        parkingPlaceNum.setText(carPlace.getFCODE());
        parkingPlaceName.setText(STPUserMng.getInstance().getCurrentUser().getComplex());
        parkingPlaceIsUnderGround.setText(carPlace.getPARKNAME());
        // The hourly fee and the 24-hour fee are shown with their unit strings appended to the raw
        // values.
        parkingPlaceMonryForHour.setText(carPlace.getFPERHOURFEE() + getString(R.string.yuan_per_hour));
        parkingPlaceMostMoneyVal.setText(carPlace.getF24HOURFEE() + getString(R.string.yuan));

        // Only the first seven of the eight date and weekday labels join the lists, matching the
        // seven ll_week containers.
        views = new ArrayList<>();
        views.add(bookingAParkingPlaceDayInMonth1);
        views.add(bookingAParkingPlaceDayInMonth2);
        views.add(bookingAParkingPlaceDayInMonth3);
        views.add(bookingAParkingPlaceDayInMonth4);
        views.add(bookingAParkingPlaceDayInMonth5);
        views.add(bookingAParkingPlaceDayInMonth6);
        views.add(bookingAParkingPlaceDayInMonth7);

        weekViews = new ArrayList<>();
        weekViews.add(bookingAParkingPlaceWeek1);
        weekViews.add(bookingAParkingPlaceWeek2);
        weekViews.add(bookingAParkingPlaceWeek3);
        weekViews.add(bookingAParkingPlaceWeek4);
        weekViews.add(bookingAParkingPlaceWeek5);
        weekViews.add(bookingAParkingPlaceWeek6);
        weekViews.add(bookingAParkingPlaceWeek7);

        containerViews = new ArrayList<>();
        containerViews.add(llWeek1);
        containerViews.add(llWeek2);
        containerViews.add(llWeek3);
        containerViews.add(llWeek4);
        containerViews.add(llWeek5);
        containerViews.add(llWeek6);
        containerViews.add(llWeek7);
    }

    @OnClick({R.id.parking_place_stop_time, R.id.ll_select_car, R.id.tv_booking_a_parking_place_reservation_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.parking_place_stop_time:
                // The picker is given the total remaining hours, which only getMostStopTime
                // supplies, so it cannot open before that reply arrives.
                if (bookingTimeInfo == null) {
                    toast(R.string.loading_time);
                    return;
                }

                Intent intent = new Intent(BookingAParkingPlaceActivity.this, SelectAppointmentTimeActivity.class);
                intent.putExtra("data", bookingTimeInfo.getTotalLeftHour());
                // Request code 2 is the code onActivityResult checks for.
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_booking_a_parking_place_reservation_now:
                Car car = null;
                // Finds the chosen car from the Boolean tags set by the car items' click handler.
                // Items never tapped have no tag. If several tags were true, the last one would
                // win. Index i maps straight into mAllUserCars.
                for (int i = 0; i < parkingPlaceChooseCar.getChildCount(); i++) {
                    if (parkingPlaceChooseCar.getChildAt(i).getTag() != null) {
                        boolean checked = (boolean) parkingPlaceChooseCar.getChildAt(i).getTag();
                        if (checked) {
                            car = mAllUserCars.get(i);
                        }
                    }
                }
                if (car == null) {
                    toast(R.string.please_select_car);
                    return;
                }
                // Reached only when the picker returned data without a duration, because the field
                // starts as "1".
                if (mScheduleTime == null) {
                    toast(R.string.please_select_schedule_time);
                    return;
                }
                //开始预约
                confirmOrder(carPlace, car, mScheduleTime);
                break;

            case R.id.ll_select_car:
                // Expands or collapses the car list and swaps the arrow drawable, flipping the
                // flag so the next tap does the opposite.
                if (mIsShowAllMyCars) {
                    mIsShowAllMyCars = false;
                    parkingPlaceChooseCar.setVisibility(View.VISIBLE);
                    parkingPlaceSelectCar.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_next_s, 0);
                } else {
                    mIsShowAllMyCars = true;
                    parkingPlaceChooseCar.setVisibility(View.GONE);
                    parkingPlaceSelectCar.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_next_d, 0);
                }
                break;
        }
    }

    @Override
    protected void wakeup(boolean isChangeUser) {
        // When the user changes, the slots and the car list are fetched again. The car request
        // clears the old car items before adding new ones.
        if (isChangeUser) {
            getTimeInfo();

            getUserAllCars();
        }
    }

    /***
     * 预约车位
     *
     * @param carPlace     车位信息
     * @param car          车辆信息
     * @param mScheduleTime 停放时间
     */
    private void confirmOrder(CarPlace carPlace, Car car, String mScheduleTime) {
        // Every body value is sent as a string, including the numeric ids.
        JsonObject body = new JsonObject();
        body.addProperty("PSPACEID", String.valueOf(carPlace.getFID()));
        body.addProperty("CARINFOID", String.valueOf(car.getFID()));
        // Reads the activity field. At the only call site it holds the same value as the
        // parameter.
        body.addProperty("DUATION", String.valueOf(this.mScheduleTime));
        String json = body.toString();

        // The loading dialog is closed in both callbacks. onSuccess closes it before looking at
        // the body, so a null body just leaves the screen as it was.
        showLoadingDialog();
        OkGo.<OrderInfoBean>post("http://192.168.5.101:8400/Vehicle/Parking/Book")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<OrderInfoBean>(OrderInfoBean.class, this) {
                    @Override
                    public void onSuccess(Response<OrderInfoBean> response) {
                        cancelLoadingDialog();

                        if (response.body() != null) {
                            String data = response.body().getData();
                            if (data != null) {
                                // data is a JSON string inside the response, so it is parsed a
                                // second time into OrderInfo.
                                OrderInfo orderInfo = new Gson().fromJson(data, OrderInfo.class);
                                Intent intent = new Intent(BookingAParkingPlaceActivity.this, AppointmentRecorderActivity.class);
                                intent.putExtra("order_info", orderInfo);
                                intent.putExtra("car_place_id", carPlace);
                                intent.putExtra("car", car);
                                intent.putExtra("schedule_time", mScheduleTime);

                                startActivity(intent);
                                // finish removes this screen once the booking has been handed to
                                // the record screen.
                                finish();
                            } else {
                                // With no data, server errors are shown when the reply is
                                // unsuccessful and has errors. Any other case shows a generic
                                // message.
                                if (!response.body().isSuccess() && response.body().getErrors() != null) {
                                    toastSeverErr(response.body().getErrors());
                                } else
                                    toast(R.string.unknow_error);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<OrderInfoBean> response) {
                        // The shared callback's error handling runs first, then the dialog is
                        // closed.
                        super.onError(response);
                        cancelLoadingDialog();
                    }
                });
    }


    /**
     * Adds one inflated item per car to parkingPlaceChooseCar in list order, each with a click
     * handler that makes it the only selection. A null list adds nothing. Callers clear the group
     * first, because leftover items would shift the indexes away from mAllUserCars.
     */
    private void showAllMyCars(List<Car> carList) {
        if (carList == null) return;
        for (int i = 0; i < carList.size(); i++) {
            View carContainer = LayoutInflater.from(this).inflate(R.layout.layout_item_car, null);
            TextView carCode = carContainer.findViewById(R.id.booking_a_parking_place_car_no);
            carCode.setText(carList.get(i).getFCODE());
            parkingPlaceChooseCar.addView(carContainer);

            // Copy of the loop index captured by the listener, which finds its own child by
            // position.
            final int finalI = i;
            carContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View child = parkingPlaceChooseCar.getChildAt(finalI);
                    // This Boolean tag is what the reserve button reads back.
                    child.setTag(true);
                    TextView childView = child.findViewById(R.id.booking_a_parking_place_car_no);
                    childView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_icon_check_mark_d, 0);


                    // Every other child gets a false tag and loses its check mark, so at most one
                    // tag stays true. The matching index puts that car's code on the summary
                    // label.
                    for (int j = 0; j < parkingPlaceChooseCar.getChildCount(); j++) {
                        if (j != finalI) {
                            parkingPlaceChooseCar.getChildAt(j).setTag(false);
                            TextView textView = parkingPlaceChooseCar.getChildAt(j).findViewById(R.id.booking_a_parking_place_car_no);
                            textView.setCompoundDrawables(null, null, null, null);
                        } else {
                            parkingPlaceSelectCar.setText(carList.get(j).getFCODE());
                        }
                    }
                    // A selection collapses the list and resets the toggle, so the next row tap
                    // opens it again.
                    mIsShowAllMyCars = true;
                    parkingPlaceChooseCar.setVisibility(View.GONE);
                    parkingPlaceSelectCar.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.common_btn_next_d, 0);
                }
            });
        }
    }

    /**
     * 获取停车场预定的一周的时间信息
     */
    private void getTimeInfo() {
        // Posts the space id and paints the returned day slots. Entries after index 6 are skipped
        // because the lists hold seven days: with nine entries, days 0 to 6 are filled and entries
        // 7 and 8 are dropped.
        JsonObject body = new JsonObject();
        body.addProperty("FPSPACEID", String.valueOf(carPlace.getFID()));
        String json = body.toString();
        OkGo.<CarPlaceTimeInfoBean>post("http://192.168.5.101:8400/Vehicle/Parking/GetLeaseTimesLot")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<CarPlaceTimeInfoBean>(CarPlaceTimeInfoBean.class, this) {
                    @Override
                    public void onSuccess(Response<CarPlaceTimeInfoBean> response) {
                        CarPlaceTimeInfoBean bean = response.body();
                        if (bean != null) {
                            List<CarPlaceTimeInfo> data = bean.getData();
                            if (data != null) {
                                for (int i = 0; i < data.size(); i++) {
                                    if (i < 7) {
                                        // Shows the slot as its begin and end values joined by a
                                        // hyphen.
                                        views.get(i).setText(data.get(i).getFBEGIN() + "-" + data.get(i).getFEND());

                                        // Status "1" gives the day a blue background and white
                                        // text. Any other status leaves the day's current styling
                                        // unchanged, because nothing here resets it.
                                        if ("1".equals(data.get(i).getFSTATUS())) {
                                            containerViews.get(i).setBackground(ContextCompat.getDrawable(BookingAParkingPlaceActivity.this, R.drawable.shape_progressive_blue_5corner));
                                            views.get(i).setTextColor(getResources().getColor(R.color.white));
                                            weekViews.get(i).setTextColor(getResources().getColor(R.color.white));
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the remaining bookable hours for the space, keeps them in bookingTimeInfo for the
     * picker and shows them as one summary sentence.
     */
    private void getMostStopTime() {
        JsonObject body = new JsonObject();
        body.addProperty("psid", String.valueOf(carPlace.getFID()));
        String json = body.toString();
        OkGo.<BookTimeInfoBean>post("http://192.168.5.101:8400/Vehicle/Parking/GetNowCanStopInfo")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<BookTimeInfoBean>(BookTimeInfoBean.class) {
                    @Override
                    public void onSuccess(Response<BookTimeInfoBean> response) {
                        if (response != null && response.body() != null) {
                            BookTimeInfoBean infoBean = response.body();
                            if (infoBean.isSuccess()) {
                                bookingTimeInfo = infoBean.getData();
                                String unit_hour = getString(R.string.hour_);

                                // Example: with 10 total, 2 today, 5 tomorrow and 3 the day after,
                                // the label joins each localized prefix with 10, 2, 5 and 3, each
                                // followed by the hour unit.
                                String text = getString(R.string.can_booking_time) + bookingTimeInfo.getTotalLeftHour()
                                        + unit_hour + getString(R.string.today_left) + bookingTimeInfo.getTodayLeftHour()
                                        + unit_hour + getString(R.string.tomorrow_left) + bookingTimeInfo.getTommorrowLeftHour()
                                        + unit_hour + getString(R.string.day_after_tomorrow_left) + bookingTimeInfo.getDatLeftHour()
                                        + unit_hour;
                                parkingPlaceBackUp.setText(text);
                            } else if (infoBean.getErrors() != null) {
                                toast(infoBean.getErrors());
                            } else if (infoBean.getMessage() != null) {
                                toast(infoBean.getMessage());
                            }
                        } else {
                            // A missing response or body counts as a failure to get the longest
                            // stop time.
                            Toast.makeText(BookingAParkingPlaceActivity.this, R.string.get_longest_time_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<BookTimeInfoBean> response) {
                        super.onError(response);
                        Toast.makeText(BookingAParkingPlaceActivity.this, R.string.get_longest_time_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /***
     * 加载登录用户所有车辆
     */
    private void getUserAllCars() {
        // Loads the logged-in user's cars. A body with data replaces mAllUserCars and rebuilds the
        // selection group, which discards any earlier selection.
        OkGo.<CarBean>post("http://192.168.5.101:8400/Vehicle/Car/GetListByUserID")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<CarBean>(CarBean.class, this) {
                    @Override
                    public void onSuccess(Response<CarBean> response) {
                        if (response != null) {
                            CarBean bean = response.body();
                            if (bean != null && bean.getData() != null) {
                                mAllUserCars = bean.getData();
                                // Removing the old items first keeps child indexes aligned with
                                // the new list.
                                parkingPlaceChooseCar.removeAllViews();
                                showAllMyCars(mAllUserCars);

                            }
                        } else {
                            // Shown only when the response object itself is null. A null body or
                            // null data changes nothing.
                            Toast.makeText(BookingAParkingPlaceActivity.this, "获取车辆失败!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<CarBean> response) {
                        super.onError(response);
                        Toast.makeText(BookingAParkingPlaceActivity.this, "获取车辆失败!", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Asks the same endpoint as getTimeInfo, but keyed by FID and read as a BaseBean whose data
     * string is parsed into an array. It paints the same seven slots with the same limit and
     * status rule.
     */
    private void getLeastTimeLot() {
        JsonObject body = new JsonObject();
        body.addProperty("FID", String.valueOf(carPlace.getFID()));
        String json = body.toString();
        OkGo.<BaseBean>post("http://192.168.5.101:8400/Vehicle/Parking/GetLeaseTimesLot")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<BaseBean>(BaseBean.class, this) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        if (response != null && response.body() != null && response.body().isSuccess()) {
                            String data = response.body().getData();
                            if (data != null) {
                                // data holds a JSON array in string form, so it is deserialized
                                // separately into LeastTime entries.
                                LeastTime[] leastTimes = new Gson().fromJson(data, LeastTime[].class);
                                for (int i = 0; i < leastTimes.length; i++) {
                                    if (i < 7) {
                                        LeastTime leastTime = leastTimes[i];
                                        views.get(i).setText(leastTime.getFBEGIN() + "-" + leastTime.getFEND());

                                        if ("1".equals(leastTime.getFSTATUS())) {
                                            views.get(i).setTextColor(getResources().getColor(R.color.white));
                                            weekViews.get(i).setTextColor(getResources().getColor(R.color.white));
                                            containerViews.get(i).setBackground(ContextCompat.getDrawable(BookingAParkingPlaceActivity.this, R.drawable.shape_progressive_blue_5corner));
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (2 == requestCode && data != null) {
            mScheduleTime = data.getStringExtra("schedule_time");
            parkingPlaceStopTime.setText(mScheduleTime + getString(R.string.hour));
        }
    }
}
