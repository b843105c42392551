/*
 * Copies seven views from the activity's layout into its fields and clears them again. bind
 * creates an InnerUnbinder, and its constructor does every lookup against source. Calling unbind
 * on the returned Unbinder nulls the same fields. The two lists must name the same fields and must
 * match the annotated fields in PassesActivity.
 */
package com.nordaro.stp.biz.main.pedestrian.passes;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class PassesActivity$$ViewBinder<T extends PassesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PassesActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws when the id is missing from source or the view has another type, so a
     * layout lacking any of these seven ids fails at bind time. The quoted string names the field
     * in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.passesDeviceName = finder.findRequiredViewAsType(source, R.id.passes_device_name, "field 'passesDeviceName'", TextView.class);
      target.rvPasses = finder.findRequiredViewAsType(source, R.id.rv_passes, "field 'rvPasses'", RecyclerView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbind works only once, because the end of this method clears target and a repeat call
      // then throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.passesDeviceName = null;
      target.rvPasses = null;
      target.ivTitleRightBtn = null;
      target.mHeadView = null;

      this.target = null;
    }
  }
}
