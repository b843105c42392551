/*
 * Shows the user's cars in a banner above a grid of shortcut entries, and reloads the car list
 * whenever the fragment resumes or is pulled to refresh. onCreateView inflates the layout and
 * binds the views through ButterKnife, onActivityCreated wires the refresh and scroll listeners,
 * and onDestroyView unbinds. loadAllMyCars first draws the list cached in STPCarMng, then posts a
 * request. On success it stores a non-empty result back in STPCarMng and redraws through
 * initCarView. Clicks from the binder arrive at onViewClicked, which opens the matching screen,
 * some of them only after the current user's audit state is checked.
 */
package com.nordaro.stp.biz.main.car;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseFragment;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.car.activityScheduleParking.ScheduleParkingActivity;
import com.nordaro.stp.biz.main.car.appointmentRecord.AppointmentRecorderActivity;
import com.nordaro.stp.biz.main.car.monthlyRentalSpace.MonthlyRentalSpaceActivity;
import com.nordaro.stp.biz.main.car.parkingPay.ParkingPayActivity;
import com.nordaro.stp.biz.main.car.rentalRecorder.RentalRecorderActivity;
import com.nordaro.stp.biz.main.car.unpayorder.UnPayOrderActivity;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.manager.STPCarMng;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class CarFragment extends BaseFragment {
    public static final String TAG = CarFragment.class.getSimpleName();
    /**
     * Assigned by CarFragment$$ViewBinder and nulled by its unbind, so these view fields are valid
     * only between onCreateView and onDestroyView.
     */
    Banner carBanner;
    ImageView ivNoCar;
    TextView tvCarNo;
    TextView carMyCar;
    TextView carMyCarPlace;
    TextView carAppointmentRecorder;
    TextView carRentalRecorder;
    TextView carSharedCarPlace;
    TextView carAppointmentCarPlace;
    TextView carMonthlyCarPlace;
    TextView carPay;
    TextView carDefaultOrder;
    TextView carInOutRecorder;
    TextView carComplaintRecord;
    TextView carFeedback;
    SmartRefreshLayout srf;
    TextView tvTitle;
    NestedScrollView sv;
    /**
     * Returned by ButterKnife.bind in onCreateView and used once, in onDestroyView.
     */
    Unbinder unbinder;


    private int mOffset = 0;
    /**
     * Scroll offset capped at h; sets the title alpha and is logged when the fragment is shown
     * again.
     */
    private int mScrollY = 0;
    /**
     * scrollY from the previous scroll event, capped at h when the title was restyled on that
     * event. The title is restyled only while this value is below h.
     */
    private int lastScrollY = 0;
    /**
     * Created in onActivityCreated, before onResume first calls loadAllMyCars; it holds the cars
     * last given to the banner.
     */
    private List<CarBean> list;
    //标题栏颜色渐变完成所需的滚动距离
    private int h = DensityUtil.dp2px(100) + StatusBarUtils.getStatusBarHeight();
    private int color = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_car, container, false);
        // Must run before onActivityCreated, since everything there uses the bound fields.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        list = new ArrayList<>();
        // Pull-to-refresh runs the same load as onResume; both onSuccess and onError call
        // srf.finishRefresh to end the refresh.
        srf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadAllMyCars();
            }
        });
        initScrollView();
        resetTitleHeight(tvTitle);


    }

    private void initScrollView() {
        sv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //得到ScrollView滚动的Y坐标
                Log.e(TAG, "called onScrollChanged!");
                // Worked example with h = 300 px: an event at 150 gives alpha 127. An event at 400
                // is capped to 300, giving alpha 255 and lastScrollY 300. Later events are skipped
                // until one lands below 300, and the event after that restyles the title.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    // Alpha is mScrollY / h scaled to 0..255. With mScrollY 150 and h 300 that is
                    // (int)(0.5 * 255) = 127, so the white text is about half visible.
                    tvTitle.setTextColor(Color.argb((int) (mScrollY * 1.0f / h * 255), 0xff, 0xff, 0xff));
                    // mutate() gives this drawable its own state, so setAlpha does not change
                    // other drawables loaded from the same color resource.
                    Drawable drawable = ContextCompat.getDrawable(getActivity(), R.color.blue_theme);
                    if (drawable != null) {
                        drawable.mutate().setAlpha((int) (mScrollY * 1.0f / h * 255));
                        tvTitle.setBackground(drawable);
                    }
                }

                // Stored on every event, including skipped ones, so the check above always
                // compares against the previous position.
                lastScrollY = scrollY;

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field and removes the click listeners; views must not be used after
        // this.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is fresh after returning from any screen opened in
        // onViewClicked.
        loadAllMyCars();
    }

    /**
     * Called with the clicked view by every listener the binder installs. The pay and unpaid-order
     * entries, and the three web pages at the end, skip any audit check.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_my_car:
                jumpToWebAfterReviewPermission("https://h5.parking-portal.example/#/car/mycar");
                break;
            case R.id.car_my_car_place:
                jumpToWebAfterReviewPermission("https://h5.parking-portal.example/#/car/parkingspace");
                break;
            case R.id.car_appointment_recorder:
                jumpAfterReviewPermission(AppointmentRecorderActivity.class);
                break;
            case R.id.car_rental_recorder:
                jumpAfterReviewPermission(RentalRecorderActivity.class);
                break;
            case R.id.car_shared_car_place:
                jumpToWebAfterReviewPermission("https://h5.parking-portal.example/#/car/parkingclaim");
                break;
            case R.id.car_appointment_car_place:
                jumpAfterReviewPermission(ScheduleParkingActivity.class);
                break;
            case R.id.car_monthly_car_place:
                jumpAfterReviewPermission(MonthlyRentalSpaceActivity.class);
                break;
            case R.id.car_pay:
                startActivity(new Intent(getActivity(), ParkingPayActivity.class));
                break;
            case R.id.car_default_order:
                startActivity(new Intent(getContext(), UnPayOrderActivity.class));
                break;
            case R.id.car_in_out_recorder:
                // intent is declared in this case and reused by the next two, which is legal
                // because a switch body is a single scope. Each of the three passes its page
                // address to WebActivity under the key "url".
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "https://h5.parking-portal.example/#/car/carinout");
                startActivity(intent);
                break;
            case R.id.car_complaint_record:
                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "https://h5.parking-portal.example/#/car/carcomplain");
                startActivity(intent);
                break;
            case R.id.car_feedback:
                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "https://h5.parking-portal.example/#/car/feedback");
                startActivity(intent);
                break;
        }
    }

    private void jumpAfterReviewPermission(Class<?> activityClass) {
        // Without a current user, the method neither shows a dialog nor navigates.
        UserInfoBean.UserInfo userInfo = STPUserMng.getInstance().getCurrentUser();
        if (userInfo == null) {
            return;
        }
        // Audit states 0 and -1 both block navigation and show a dialog whose listener opens
        // UserInfoActivity; the two cases differ only in the message. Any other state opens
        // activityClass.
        if (userInfo.getBurauditState() == 0) {
            Dialogs.showDialog2(getActivity(), R.string.tips, R.string.userinfo_is_under_review, R.string.yes, R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
            });
        } else if (userInfo.getBurauditState() == -1) {
            Dialogs.showDialog2(getActivity(), R.string.tips, R.string.userinfo_is_review_failed, R.string.yes, R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                }
            });
        } else {
            startActivity(new Intent(getContext(), activityClass));
        }

    }


    private void loadAllMyCars() {
        // The cached list is drawn first, so the banner appears at once; STPCarMng must return a
        // non-null list here. The asynchronous request below then replaces what is shown.
        List<CarBean> carBeans = STPCarMng.getInstance().getCarBeans();
        if (!carBeans.isEmpty()) {
            initCarView(carBeans);
        }
        OkGo.<CarBean2>post("http://192.168.5.101:8400/Vehicle/Car/GetListByUserID")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<CarBean2>(CarBean2.class, this) {

                    @Override
                    public void onSuccess(Response<CarBean2> response) {
                        srf.finishRefresh();
                        CarBean2 carBean2 = response.body();
                        //首先判断返回的数据中，是否有车辆信息
                        try {
                            // A null data list shows the no-car state and returns without touching
                            // the STPCarMng cache.
                            if (carBean2.getData() == null) {
                                ivNoCar.setVisibility(View.VISIBLE);
                                carBanner.setVisibility(View.GONE);
                                tvCarNo.setVisibility(View.VISIBLE);
                                tvCarNo.setText(R.string.no_car);
                                return;
                            }
                            // Only a non-empty list is cached, so an empty response leaves the old
                            // cache in place. The empty list still reaches initCarView, which
                            // shows the no-car state.
                            if (carBean2.getData() != null && carBean2.getData().size() > 0) {
                                STPCarMng.getInstance().setCarBeans(carBean2.getData());
                            }
                            initCarView(carBean2.getData());
                        } catch (Exception e) {
                            // Any exception while rendering falls back to the same no-car state as
                            // a null list.
                            Log.e(TAG, "render car list failed", e);
                            ivNoCar.setVisibility(View.VISIBLE);
                            carBanner.setVisibility(View.GONE);
                            tvCarNo.setVisibility(View.VISIBLE);
                            tvCarNo.setText(R.string.no_car);
                        }
                    }

                    @Override
                    public void onError(Response<CarBean2> response) {
                        super.onError(response);
                        srf.finishRefresh();
                        // On failure the banner keeps what initCarView last drew, from the cache
                        // or an earlier load; the no-car image and text appear only when nothing
                        // is shown.
                        if (list.size() > 0) {
                            ivNoCar.setVisibility(View.GONE);
                            tvCarNo.setVisibility(View.VISIBLE);
                        } else {
                            ivNoCar.setVisibility(View.VISIBLE);
                            tvCarNo.setVisibility(View.VISIBLE);
                            tvCarNo.setText(R.string.no_car);
                        }

                    }
                });
    }

    private void initCarView(final List<CarBean> carBeans) {
        // list is emptied and refilled in place, because onError reads its size later to decide
        // what to show.
        list.clear();
        list.addAll(carBeans);
        carBanner.setImages(list);
        // Each CarBean in list reaches GlideImageLoader as its path argument.
        carBanner.setImageLoader(new GlideImageLoader());
        carBanner.start();
        // On each page scroll, the listener shows the code of the car at that position in
        // carBeans. The null check means the text is not set once unbind has cleared tvCarNo.
        carBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (tvCarNo != null) {
                    tvCarNo.setText(carBeans.get(position).getFCODE());
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // An empty list, for example from an empty server response, switches to the no-car image
        // and text.
        if (list.size() > 0) {
            ivNoCar.setVisibility(View.GONE);
            carBanner.setVisibility(View.VISIBLE);
        } else {
            ivNoCar.setVisibility(View.VISIBLE);
            carBanner.setVisibility(View.GONE);
            tvCarNo.setVisibility(View.VISIBLE);
            tvCarNo.setText(R.string.no_car);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only logs the offset; the title styling is not reapplied when the fragment is shown
        // again.
        if (!hidden) {
            Log.d(TAG, "mScrollY : " + mScrollY);
        }
    }
}
