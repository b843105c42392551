/*
 * Fills five view fields of PedestrianPassWayActivity from source when bind is called, and sets
 * them back to null in unbind. The two field lists must match each other and the activity's
 * annotated fields.
 */
package com.nordaro.stp.biz.main.pedestrian.pedestrianPassWay;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class PedestrianPassWayActivity$$ViewBinder<T extends PedestrianPassWayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PedestrianPassWayActivity> implements Unbinder {
    protected T target;

    /**
     * If any id below is missing from source or is bound to a view of another type, the lookup
     * throws and names the quoted field.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.rvPassWay = finder.findRequiredViewAsType(source, R.id.rv_pass_way, "field 'rvPassWay'", RecyclerView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbind works once: the end of this method clears target, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.rvPassWay = null;
      target.mHeadView = null;

      this.target = null;
    }
  }
}
