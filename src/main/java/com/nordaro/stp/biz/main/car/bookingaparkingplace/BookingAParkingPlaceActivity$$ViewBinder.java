/*
 * Connects the booking activity's fields to views looked up in a source by resource id, and sends
 * clicks on three of those views to the activity's onViewClicked. bind creates an InnerUnbinder,
 * whose constructor does every lookup at once. A required view that is missing makes the finder
 * fail at that point instead of leaving a null field. The unbinder keeps the target and the three
 * clickable views. unbind reverses the work: it nulls every bound field, detaches the three
 * listeners and drops the target, so a second unbind throws.
 */
package com.nordaro.stp.biz.main.car.bookingaparkingplace;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

/**
 * Binder typed on the activity so it serves that activity or any subclass. It holds no state and
 * hands all the work to InnerUnbinder.
 */
public class BookingAParkingPlaceActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.car.bookingaparkingplace.BookingAParkingPlaceActivity> implements ViewBinder<T> {
  /**
   * source is whatever the finder searches, such as the activity itself or a view. The returned
   * Unbinder is the only handle for undoing these bindings.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the binding between one target and its views. One is built per bind call, and it can be
   * unbound only once.
   */
  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.car.bookingaparkingplace.BookingAParkingPlaceActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind. A null here is how unbind detects
     * that it has already run.
     */
    protected T target;

    /**
     * Keeps the reservation-now view so unbind can remove its click listener after the target's
     * own field has been nulled.
     */
    private View view2131231658;

    /**
     * Keeps the stop-time view so unbind can remove its listener in the same way.
     */
    private View view2131231360;

    /**
     * Keeps the select-car row so unbind can remove its listener in the same way.
     */
    private View view2131231269;

    /**
     * Every lookup runs here, eagerly. Order matters only for the shared local view, which each
     * clickable block reassigns before using it.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Scratch reference reused by the three blocks that need both a field assignment and a
      // listener.
      View view;
      // findRequiredViewAsType fails with the quoted description if the id is absent or the view
      // is not of the given class. A mismatch between layout and fields therefore shows up at bind
      // time, not on first use.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.parkingPlaceNum = finder.findRequiredViewAsType(source, R.id.parking_place_num, "field 'parkingPlaceNum'", TextView.class);
      target.parkingPlaceStatus = finder.findRequiredViewAsType(source, R.id.parking_place_status, "field 'parkingPlaceStatus'", TextView.class);
      target.parkingPlaceName = finder.findRequiredViewAsType(source, R.id.parking_place_name, "field 'parkingPlaceName'", TextView.class);
      target.parkingPlaceIsUnderGround = finder.findRequiredViewAsType(source, R.id.parking_place_is_under_ground, "field 'parkingPlaceIsUnderGround'", TextView.class);
      target.parkingPlaceMonryForHour = finder.findRequiredViewAsType(source, R.id.parking_place_monry_for_hour, "field 'parkingPlaceMonryForHour'", TextView.class);
      target.parkingPlaceMoneyTop = finder.findRequiredViewAsType(source, R.id.parking_place_money_top, "field 'parkingPlaceMoneyTop'", TextView.class);
      target.parkingPlaceMostMoney = finder.findRequiredViewAsType(source, R.id.parking_place_most_money, "field 'parkingPlaceMostMoney'", TextView.class);
      // divider is declared as a plain View, so only its presence is checked, not its class.
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      target.parkingPlaceBackUp = finder.findRequiredViewAsType(source, R.id.parking_place_back_up, "field 'parkingPlaceBackUp'", TextView.class);
      target.parkingPlaceChooseCar = finder.findRequiredViewAsType(source, R.id.parking_place_choose_car, "field 'parkingPlaceChooseCar'", RadioGroup.class);
      target.bookingAParkingPlaceWeek1 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_week_1, "field 'bookingAParkingPlaceWeek1'", TextView.class);
      target.bookingAParkingPlaceDayInMonth1 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_day_in_month_1, "field 'bookingAParkingPlaceDayInMonth1'", TextView.class);
      target.bookingAParkingPlaceWeek2 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_week_2, "field 'bookingAParkingPlaceWeek2'", TextView.class);
      target.bookingAParkingPlaceDayInMonth2 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_day_in_month_2, "field 'bookingAParkingPlaceDayInMonth2'", TextView.class);
      target.bookingAParkingPlaceWeek3 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_week_3, "field 'bookingAParkingPlaceWeek3'", TextView.class);
      target.bookingAParkingPlaceDayInMonth3 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_day_in_month_3, "field 'bookingAParkingPlaceDayInMonth3'", TextView.class);
      target.bookingAParkingPlaceWeek4 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_week_4, "field 'bookingAParkingPlaceWeek4'", TextView.class);
      target.bookingAParkingPlaceDayInMonth4 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_day_in_month_4, "field 'bookingAParkingPlaceDayInMonth4'", TextView.class);
      target.bookingAParkingPlaceWeek5 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_week_5, "field 'bookingAParkingPlaceWeek5'", TextView.class);
      target.bookingAParkingPlaceDayInMonth5 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_day_in_month_5, "field 'bookingAParkingPlaceDayInMonth5'", TextView.class);
      target.bookingAParkingPlaceWeek6 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_week_6, "field 'bookingAParkingPlaceWeek6'", TextView.class);
      target.bookingAParkingPlaceDayInMonth6 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_day_in_month_6, "field 'bookingAParkingPlaceDayInMonth6'", TextView.class);
      target.bookingAParkingPlaceWeek7 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_week_7, "field 'bookingAParkingPlaceWeek7'", TextView.class);
      target.bookingAParkingPlaceDayInMonth7 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_day_in_month_7, "field 'bookingAParkingPlaceDayInMonth7'", TextView.class);
      target.bookingAParkingPlaceWeek8 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_week_8, "field 'bookingAParkingPlaceWeek8'", TextView.class);
      target.bookingAParkingPlaceDayInMonth8 = finder.findRequiredViewAsType(source, R.id.booking_a_parking_place_day_in_month_8, "field 'bookingAParkingPlaceDayInMonth8'", TextView.class);
      // Clickable views are fetched untyped first because the same instance also receives a
      // listener. The description names both the field and the handler so that a failure message
      // covers both.
      view = finder.findRequiredView(source, R.id.tv_booking_a_parking_place_reservation_now, "field 'tvBookingAParkingPlaceReservationNow' and method 'onViewClicked'");
      // castView converts the view to the field's declared type, inferred from the assignment,
      // which is TextView here.
      target.tvBookingAParkingPlaceReservationNow = finder.castView(view, R.id.tv_booking_a_parking_place_reservation_now, "field 'tvBookingAParkingPlaceReservationNow'");
      view2131231658 = view;
      // DebouncingOnClickListener drops a click that arrives before an earlier debounced click has
      // been processed, and only then calls doClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All three listeners call the same handler with the clicked view, and that handler
          // branches on the view's id.
          target.onViewClicked(p0);
        }
      });
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      // Same pattern for the stop-time label, whose click opens the duration picker in the
      // activity.
      view = finder.findRequiredView(source, R.id.parking_place_stop_time, "field 'parkingPlaceStopTime' and method 'onViewClicked'");
      target.parkingPlaceStopTime = finder.castView(view, R.id.parking_place_stop_time, "field 'parkingPlaceStopTime'");
      view2131231360 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.parkingPlaceArr = finder.findRequiredViewAsType(source, R.id.parking_place_arr, "field 'parkingPlaceArr'", TextView.class);
      target.parkingPlaceSelectCar = finder.findRequiredViewAsType(source, R.id.parking_place_select_car, "field 'parkingPlaceSelectCar'", TextView.class);
      // Same pattern for the select-car row. Its field is declared LinearLayout, so castView
      // checks against that type.
      view = finder.findRequiredView(source, R.id.ll_select_car, "field 'llSelectCar' and method 'onViewClicked'");
      target.llSelectCar = finder.castView(view, R.id.ll_select_car, "field 'llSelectCar'");
      view2131231269 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // The seven day containers are bound one by one. The activity later gathers them into a list
      // in this same order.
      target.llWeek1 = finder.findRequiredViewAsType(source, R.id.ll_week1, "field 'llWeek1'", LinearLayout.class);
      target.llWeek2 = finder.findRequiredViewAsType(source, R.id.ll_week2, "field 'llWeek2'", LinearLayout.class);
      target.llWeek3 = finder.findRequiredViewAsType(source, R.id.ll_week3, "field 'llWeek3'", LinearLayout.class);
      target.llWeek4 = finder.findRequiredViewAsType(source, R.id.ll_week4, "field 'llWeek4'", LinearLayout.class);
      target.llWeek5 = finder.findRequiredViewAsType(source, R.id.ll_week5, "field 'llWeek5'", LinearLayout.class);
      target.llWeek6 = finder.findRequiredViewAsType(source, R.id.ll_week6, "field 'llWeek6'", LinearLayout.class);
      target.llWeek7 = finder.findRequiredViewAsType(source, R.id.ll_week7, "field 'llWeek7'", LinearLayout.class);
      target.parkingPlaceMostMoneyVal = finder.findRequiredViewAsType(source, R.id.parking_place_most_money_val, "field 'parkingPlaceMostMoneyVal'", TextView.class);
    }

    /**
     * May be called at most once. Afterwards every view field in the activity is null, so any
     * later access to them from the activity would fail.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Enforces single use: a completed unbind nulls this.target at its end, so a repeat call
      // arrives here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references into the view tree.
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.parkingPlaceNum = null;
      target.parkingPlaceStatus = null;
      target.parkingPlaceName = null;
      target.parkingPlaceIsUnderGround = null;
      target.parkingPlaceMonryForHour = null;
      target.parkingPlaceMoneyTop = null;
      target.parkingPlaceMostMoney = null;
      target.divider = null;
      target.parkingPlaceBackUp = null;
      target.parkingPlaceChooseCar = null;
      target.bookingAParkingPlaceWeek1 = null;
      target.bookingAParkingPlaceDayInMonth1 = null;
      target.bookingAParkingPlaceWeek2 = null;
      target.bookingAParkingPlaceDayInMonth2 = null;
      target.bookingAParkingPlaceWeek3 = null;
      target.bookingAParkingPlaceDayInMonth3 = null;
      target.bookingAParkingPlaceWeek4 = null;
      target.bookingAParkingPlaceDayInMonth4 = null;
      target.bookingAParkingPlaceWeek5 = null;
      target.bookingAParkingPlaceDayInMonth5 = null;
      target.bookingAParkingPlaceWeek6 = null;
      target.bookingAParkingPlaceDayInMonth6 = null;
      target.bookingAParkingPlaceWeek7 = null;
      target.bookingAParkingPlaceDayInMonth7 = null;
      target.bookingAParkingPlaceWeek8 = null;
      target.bookingAParkingPlaceDayInMonth8 = null;
      target.tvBookingAParkingPlaceReservationNow = null;
      target.mHeadView = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.parkingPlaceStopTime = null;
      target.parkingPlaceArr = null;
      target.parkingPlaceSelectCar = null;
      target.llSelectCar = null;
      target.llWeek1 = null;
      target.llWeek2 = null;
      target.llWeek3 = null;
      target.llWeek4 = null;
      target.llWeek5 = null;
      target.llWeek6 = null;
      target.llWeek7 = null;
      target.parkingPlaceMostMoneyVal = null;

      // The anonymous listeners capture target, so they are removed from the kept views, and the
      // views no longer reach the activity through them.
      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131231360.setOnClickListener(null);
      view2131231360 = null;
      view2131231269.setOnClickListener(null);
      view2131231269 = null;

      // Cleared last, so the guard above trips on any later call.
      this.target = null;
    }
  }
}
