/*
 * Finds each view the VisitorTripDetailActivity needs in the bound source, stores it in the
 * matching activity field, and routes clicks on the title, the cancel button and the pass-record
 * item to the activity's onViewClicked. bind only builds an InnerUnbinder, and its constructor
 * does every lookup and listener setup. The unbinder keeps the target and the three clickable
 * views so that unbind can later null the fields and detach the listeners. unbind may run once per
 * binding, because it clears target and a second call throws.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;
import com.nordaro.stp.stpUtils.widgets.FaceView;

/**
 * Holds no state of its own; every call to bind makes a fresh unbinder, so each binding is undone
 * on its own.
 */
public class VisitorTripDetailActivity$$ViewBinder<T extends VisitorTripDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns one binding: the target it filled and the views it attached click listeners to.
   */
  protected static class InnerUnbinder<T extends VisitorTripDetailActivity> implements Unbinder {
    /**
     * Non-null while the binding is live; unbind sets it to null, and that null is the only sign
     * that the binding was already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from this view after the target's fields
     * are gone.
     */
    private View view2131232011;

    private View view2131230842;

    private View view2131231816;

    /**
     * The required-view lookups fail at once if a view is missing from the layout or has another
     * type. The description string names the field and, where relevant, the method in that error,
     * so a layout change shows up when the screen opens and not later.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_visitortrip_head, "field 'mHeadView'", LinearLayout.class);
      // A view that is both a field and a click target is fetched untyped first, then cast for the
      // field, and the untyped reference is kept for unbind.
      view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
      target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
      view2131232011 = view;
      // ButterKnife's debouncing listener ignores a click that comes too soon after the one
      // before, so a quick double tap calls onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      target.tvVisitorDate = finder.findRequiredViewAsType(source, R.id.tv_visitor_date, "field 'tvVisitorDate'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_cancle_trip, "field 'btnCancleTrip' and method 'onViewClicked'");
      target.btnCancleTrip = finder.castView(view, R.id.btn_cancle_trip, "field 'btnCancleTrip'");
      view2131230842 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.tvVisitorCarNumValue = finder.findRequiredViewAsType(source, R.id.tv_visitor_car_num_value, "field 'tvVisitorCarNumValue'", TextView.class);
      target.ivAvatarReview = finder.findRequiredViewAsType(source, R.id.iv_avatar_review, "field 'ivAvatarReview'", ImageView.class);
      target.llItemContainerCarNum = finder.findRequiredViewAsType(source, R.id.ll_item_container_car_num, "field 'llItemContainerCarNum'", LinearLayout.class);
      target.flagFaceInfo = finder.findRequiredViewAsType(source, R.id.flag_face_info, "field 'flagFaceInfo'", TextView.class);
      // The binding follows the view id, not the field name, so this FrameLayout goes into
      // shadowlayoutCard.
      target.shadowlayoutCard = finder.findRequiredViewAsType(source, R.id.fl_face, "field 'shadowlayoutCard'", FrameLayout.class);
      target.tvVisitorDay = finder.findRequiredViewAsType(source, R.id.tv_visitor_day, "field 'tvVisitorDay'", TextView.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.tvIdcard = finder.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_item_pass_record, "field 'tvItemPassRecord' and method 'onViewClicked'");
      target.tvItemPassRecord = finder.castView(view, R.id.tv_item_pass_record, "field 'tvItemPassRecord'");
      view2131231816 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.faceviewReview = finder.findRequiredViewAsType(source, R.id.faceview_review, "field 'faceviewReview'", FaceView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops a second unbind, which would otherwise call setOnClickListener on the view fields
      // after they were set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHeadView = null;
      target.tvTitle = null;
      target.tvName = null;
      target.tvSex = null;
      target.tvPhone = null;
      target.tvVisitorDate = null;
      target.btnCancleTrip = null;
      target.refreshLayout = null;
      target.tvVisitorCarNumValue = null;
      target.ivAvatarReview = null;
      target.llItemContainerCarNum = null;
      target.flagFaceInfo = null;
      target.shadowlayoutCard = null;
      target.tvVisitorDay = null;
      target.ivTitleBack = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.tvIdcard = null;
      target.tvItemPassRecord = null;
      target.faceviewReview = null;

      // Detaching the listeners matters because each anonymous listener holds the target and would
      // keep the activity reachable through its views.
      view2131232011.setOnClickListener(null);
      view2131232011 = null;
      view2131230842.setOnClickListener(null);
      view2131230842 = null;
      view2131231816.setOnClickListener(null);
      view2131231816 = null;

      // Cleared last so that a later unbind call hits the guard above.
      this.target = null;
    }
  }
}
