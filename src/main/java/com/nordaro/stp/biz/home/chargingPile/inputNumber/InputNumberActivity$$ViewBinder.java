/*
 * Wires the views of InputNumberActivity's layout into its fields and sends confirm-button clicks
 * to onViewClicked, then undoes all of it on unbind. bind only creates an InnerUnbinder, whose
 * constructor does every lookup. The returned Unbinder must be kept to release the views, and
 * unbind can run once per binding.
 */
package com.nordaro.stp.biz.home.chargingPile.inputNumber;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class InputNumberActivity$$ViewBinder<T extends InputNumberActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InputNumberActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.btnConfim so unbind can still detach the listener after it has nulled
     * the target's field.
     */
    private View btnConfimView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etValue = finder.findRequiredViewAsType(source, R.id.et_value, "field 'etValue'", EditText.class);
      // Fetched as a plain View first because the same view both fills the field and receives the
      // click listener.
      view = finder.findRequiredView(source, R.id.btn_confim, "field 'btnConfim' and method 'onViewClicked'");
      target.btnConfim = finder.castView(view, R.id.btn_confim, "field 'btnConfim'");
      btnConfimView = view;
      // The debouncing listener drops repeat taps that arrive back to back, so one quick double
      // tap triggers a single lookup.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView) {
          target.onViewClicked();
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind fails here because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.etValue = null;
      target.btnConfim = null;
      target.refreshLayout = null;
      target.mHeadView = null;

      btnConfimView.setOnClickListener(null);
      btnConfimView = null;

      this.target = null;
    }
  }
}
