/*
 * Connects four views of the face distribution record layout to the activity's fields and clears
 * them again. bind hands the lookup to an InnerUnbinder, whose constructor finds each required id
 * in source and assigns the view to the target. unbind sets the same fields to null and drops its
 * target, so calling it twice throws IllegalStateException.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.faceDistributeRecord;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class FaceDistributeRecordActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.visitor.visitorChilds.faceDistributeRecord.FaceDistributeRecordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.visitor.visitorChilds.faceDistributeRecord.FaceDistributeRecordActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing or the view has another type, and the
      // quoted field name appears in that error.
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so this check catches a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHeadView = null;
      target.tvTitle = null;
      target.rv = null;
      target.refreshLayout = null;

      this.target = null;
    }
  }
}
