/*
 * Binds the car-number input screen's layout views onto its fields and wires two click handlers,
 * then undoes that binding. bind hands all the work to an InnerUnbinder, whose constructor looks
 * up each required view in source by id, casts it to the field's type and stores it on the target.
 * The pay-query view and the delete/confirm view also get debouncing click listeners that forward
 * to target.onViewClicked. The unbinder keeps those two views so that unbind can detach their
 * listeners, null every bound field and drop the target; a second unbind then throws because
 * target is already null.
 */
package com.nordaro.stp.biz.main.car.inputCarNum;

import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class InputCarNumActivity$$ViewBinder<T extends InputCarNumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups and listener wiring run inside the InnerUnbinder constructor, so every field is
    // assigned before this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InputCarNumActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set on the pay-query view.
     */
    private View view2131689793;

    /**
     * Kept only so unbind can remove the click listener set on the delete/confirm view.
     */
    private View view2131689792;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails when the id is absent or the view has a different type; the
      // quoted text names the field in that failure message.
      target.etCarNum = finder.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", EditText.class);
      target.llContainerCarNum = finder.findRequiredViewAsType(source, R.id.ll_container_car_num, "field 'llContainerCarNum'", LinearLayout.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvTipInputnum = finder.findRequiredViewAsType(source, R.id.tv_tip_inputnum, "field 'tvTipInputnum'", TextView.class);
      target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
      // This one view feeds both a field and a click method, so it is looked up once as a plain
      // View and cast separately below.
      view = finder.findRequiredView(source, R.id.tv_pay_query, "field 'tvPayQuery' and method 'onViewClicked'");
      target.tvPayQuery = finder.castView(view, R.id.tv_pay_query, "field 'tvPayQuery'");
      view2131689793 = view;
      // The debouncing listener drops a rapid repeat tap, then passes the view to onViewClicked,
      // which switches on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.divider2 = finder.findRequiredView(source, R.id.divider2, "field 'divider2'");
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_delete_or_confirm, "field 'tvDeleteOrConfirm' and method 'onViewClicked'");
      target.tvDeleteOrConfirm = finder.castView(view, R.id.tv_delete_or_confirm, "field 'tvDeleteOrConfirm'");
      view2131689792 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.btnFinish = finder.findRequiredViewAsType(source, R.id.btn_keybord_finish, "field 'btnFinish'", TextView.class);
      target.keyboardView = finder.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
      target.llKeyboard = finder.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'llKeyboard'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a double unbind; the target is nulled at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etCarNum = null;
      target.llContainerCarNum = null;
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.ivHead = null;
      target.tvTipInputnum = null;
      target.divider = null;
      target.tvPayQuery = null;
      target.divider2 = null;
      target.recyclerView = null;
      target.mHeadView = null;
      target.tvDeleteOrConfirm = null;
      target.btnFinish = null;
      target.keyboardView = null;
      target.llKeyboard = null;

      // Listeners are detached before the references are dropped, so the views no longer hold
      // anonymous listeners that reach the target.
      view2131689793.setOnClickListener(null);
      view2131689793 = null;
      view2131689792.setOnClickListener(null);
      view2131689792 = null;

      this.target = null;
    }
  }
}
