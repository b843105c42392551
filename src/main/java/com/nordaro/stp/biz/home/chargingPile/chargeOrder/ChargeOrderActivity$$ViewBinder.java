/*
 * Connects a ChargeOrderActivity to its layout. bind creates an InnerUnbinder, whose constructor
 * looks up each view by resource id in source through the Finder and stores it in the activity's
 * fields. It also routes clicks on srfl and iv_blank to the activity's onViewClicked. unbind later
 * reverses all of this, and a binding can be cleared only once.
 */
package com.nordaro.stp.biz.home.chargingPile.chargeOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class ChargeOrderActivity$$ViewBinder<T extends ChargeOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ChargeOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener after the activity's srfl field has already
     * been set to null.
     */
    private View srflView;

    private View ivBlankView;

    /**
     * Every lookup is required: if an id is absent from source, the Finder throws, and the quoted
     * field text names which binding failed.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.srfl, "field 'srfl' and method 'onViewClicked'");
      target.srfl = finder.castView(view, R.id.srfl, "field 'srfl'");
      srflView = view;
      // DebouncingOnClickListener ignores repeat clicks that arrive before the pending one has
      // been handled, so rapid taps call onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank' and method 'onViewClicked'");
      target.ivBlank = finder.castView(view, R.id.iv_blank, "field 'ivBlank'");
      ivBlankView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of working on
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.rv = null;
      target.srfl = null;
      target.ivBlank = null;
      target.llTitle = null;

      // Listeners are removed through the saved views rather than through target, whose fields
      // were nulled just above.
      srflView.setOnClickListener(null);
      srflView = null;
      ivBlankView.setOnClickListener(null);
      ivBlankView = null;

      this.target = null;
    }
  }
}
