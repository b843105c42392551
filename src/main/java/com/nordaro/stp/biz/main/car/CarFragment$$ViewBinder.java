/*
 * Binds the views of a CarFragment's inflated layout to the fragment's fields, wires their clicks,
 * and undoes both on request. bind passes the Finder, the fragment and the source to a new
 * InnerUnbinder, whose constructor does every lookup at once; the fragment keeps the result as its
 * Unbinder. Twelve views are clickable. Each one gets a DebouncingOnClickListener that forwards
 * the clicked view to target.onViewClicked, and each is also kept in its own view2131… field so
 * the listener can be removed later. unbind clears the fragment's fields and those listeners, and
 * works only once per binder.
 */
package com.nordaro.stp.biz.main.car;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;
import com.youth.banner.Banner;

/**
 * butterknife 风格的绑定代码：
 * 生成内部类{@link InnerUnbinder}，它绑定 target 对象。{@link #bind(Finder, CarFragment, Object)}
 * 返回该内部类，并在创建内部类时完成控件的初始化。
 * ViewBinder 接口
 **/
public class CarFragment$$ViewBinder<T extends CarFragment> implements ViewBinder<T> {

    //实例化替代view findViewById的内部类。当前内部类绑定了 fragment(target即绑定的对象)
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Binding is eager: the constructor performs every lookup, so a missing required view fails
    // here and not on first use. The returned object is the only handle that can later undo the
    // binding.
    return new InnerUnbinder<>(target, finder, source);
  }

    /**
     * Unbinder 接口
     * 内部类绑定了一个 target (当前包裹view的fragment)
     */
  protected static class InnerUnbinder<T extends CarFragment> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how unbind detects a second
     * call.
     */
    protected T target;

    /**
     * Each view2131… field holds exactly one of the twelve clickable views, so unbind can detach
     * that view's listener after the fragment's own field has been nulled.
     */
    private View view2131230880;

    private View view2131230881;

    private View view2131230873;

    private View view2131230883;

    private View view2131230884;

    private View view2131230872;

    private View view2131230879;

    private View view2131230882;

    private View view2131230876;

    private View view2131230878;

    private View view2131230875;

    private View view2131230877;

      /**
       * 通过{@link Finder}查找控件并给 target 的字段赋值；
       * 给可点击的控件设置{@link DebouncingOnClickListener}，
       * 点击时调用 target 的 onViewClicked 方法。
       */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each clickable view: found untyped, cast into the fragment field,
      // stored in its own field, then given a listener. Display-only views skip this and use
      // findRequiredViewAsType directly.
      View view;
      // The quoted string is only the description the Finder puts into its exception when the id
      // is missing or has the wrong type.
      target.carBanner = finder.findRequiredViewAsType(source, R.id.car_banner, "field 'carBanner'", Banner.class);
      target.ivNoCar = finder.findRequiredViewAsType(source, R.id.iv_no_car, "field 'ivNoCar'", ImageView.class);
      target.tvCarNo = finder.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
      view = finder.findRequiredView(source, R.id.car_my_car, "field 'carMyCar' and method 'onViewClicked'");
      // The lookup and the cast are separate steps so the same View object can also be stored and
      // given a listener; castView converts it to the type of the receiving fragment field.
      target.carMyCar = finder.castView(view, R.id.car_my_car, "field 'carMyCar'");
      view2131230880 = view;
      // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
      // being debounced, so a quick double tap runs onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All twelve listeners call the same method with the clicked view, and the fragment
          // tells them apart by view.getId(). An id added here needs a matching case there, or the
          // click does nothing.
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.car_my_car_place, "field 'carMyCarPlace' and method 'onViewClicked'");
      target.carMyCarPlace = finder.castView(view, R.id.car_my_car_place, "field 'carMyCarPlace'");
      view2131230881 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.car_appointment_recorder, "field 'carAppointmentRecorder' and method 'onViewClicked'");
      target.carAppointmentRecorder = finder.castView(view, R.id.car_appointment_recorder, "field 'carAppointmentRecorder'");
      view2131230873 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.car_rental_recorder, "field 'carRentalRecorder' and method 'onViewClicked'");
      target.carRentalRecorder = finder.castView(view, R.id.car_rental_recorder, "field 'carRentalRecorder'");
      view2131230883 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.car_shared_car_place, "field 'carSharedCarPlace' and method 'onViewClicked'");
      target.carSharedCarPlace = finder.castView(view, R.id.car_shared_car_place, "field 'carSharedCarPlace'");
      view2131230884 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.car_appointment_car_place, "field 'carAppointmentCarPlace' and method 'onViewClicked'");
      target.carAppointmentCarPlace = finder.castView(view, R.id.car_appointment_car_place, "field 'carAppointmentCarPlace'");
      view2131230872 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.car_monthly_car_place, "field 'carMonthlyCarPlace' and method 'onViewClicked'");
      target.carMonthlyCarPlace = finder.castView(view, R.id.car_monthly_car_place, "field 'carMonthlyCarPlace'");
      view2131230879 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.car_pay, "field 'carPay' and method 'onViewClicked'");
      target.carPay = finder.castView(view, R.id.car_pay, "field 'carPay'");
      view2131230882 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.car_default_order, "field 'carDefaultOrder' and method 'onViewClicked'");
      target.carDefaultOrder = finder.castView(view, R.id.car_default_order, "field 'carDefaultOrder'");
      view2131230876 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.car_in_out_recorder, "field 'carInOutRecorder' and method 'onViewClicked'");
      target.carInOutRecorder = finder.castView(view, R.id.car_in_out_recorder, "field 'carInOutRecorder'");
      view2131230878 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.car_complaint_record, "field 'carComplaintRecord' and method 'onViewClicked'");
      target.carComplaintRecord = finder.castView(view, R.id.car_complaint_record, "field 'carComplaintRecord'");
      view2131230875 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.car_feedback, "field 'carFeedback' and method 'onViewClicked'");
      target.carFeedback = finder.castView(view, R.id.car_feedback, "field 'carFeedback'");
      view2131230877 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These three views get no listener here; CarFragment attaches its own refresh listener to
      // srf and scroll listener to sv after binding.
      target.srf = finder.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.sv = finder.findRequiredViewAsType(source, R.id.sv, "field 'sv'", NestedScrollView.class);
    }

      /**
       * 清理资源
       */
    @Override public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each binder can be unbound exactly
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling all eighteen fields drops the fragment's references to the old view tree; fragment
      // code that runs after this must not rely on them.
      target.carBanner = null;
      target.ivNoCar = null;
      target.tvCarNo = null;
      target.carMyCar = null;
      target.carMyCarPlace = null;
      target.carAppointmentRecorder = null;
      target.carRentalRecorder = null;
      target.carSharedCarPlace = null;
      target.carAppointmentCarPlace = null;
      target.carMonthlyCarPlace = null;
      target.carPay = null;
      target.carDefaultOrder = null;
      target.carInOutRecorder = null;
      target.carComplaintRecord = null;
      target.carFeedback = null;
      target.srf = null;
      target.tvTitle = null;
      target.sv = null;

      // The fragment fields no longer reach these views, so the stored copies are the only way to
      // remove the listeners. Each anonymous listener captures target, so a listener left attached
      // would keep the fragment reachable from its view.
      view2131230880.setOnClickListener(null);
      view2131230880 = null;
      view2131230881.setOnClickListener(null);
      view2131230881 = null;
      view2131230873.setOnClickListener(null);
      view2131230873 = null;
      view2131230883.setOnClickListener(null);
      view2131230883 = null;
      view2131230884.setOnClickListener(null);
      view2131230884 = null;
      view2131230872.setOnClickListener(null);
      view2131230872 = null;
      view2131230879.setOnClickListener(null);
      view2131230879 = null;
      view2131230882.setOnClickListener(null);
      view2131230882 = null;
      view2131230876.setOnClickListener(null);
      view2131230876 = null;
      view2131230878.setOnClickListener(null);
      view2131230878 = null;
      view2131230875.setOnClickListener(null);
      view2131230875 = null;
      view2131230877.setOnClickListener(null);
      view2131230877 = null;

      // Clearing target last makes any later unbind call fail at the check above.
      this.target = null;
    }
  }
}
