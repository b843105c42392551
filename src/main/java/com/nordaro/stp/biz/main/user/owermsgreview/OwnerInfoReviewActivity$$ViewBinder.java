/*
 * Binds the views of an OwnerInfoReviewActivity to its fields by resource ID and routes clicks on
 * the building and search text views to the activity's onViewClicked. bind creates an
 * InnerUnbinder, which does every lookup in its constructor and keeps the target and both
 * clickable views. unbind nulls the target's fields, removes both listeners and then clears the
 * stored target, so a second call throws IllegalStateException.
 */
package com.nordaro.stp.biz.main.user.owermsgreview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.nordaro.stp.R;

public class OwnerInfoReviewActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.user.owermsgreview.OwnerInfoReviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder is the only way to undo these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OwnerInfoReviewActivity> implements Unbinder {
    protected T target;
    /**
     * Both clickable views are kept here so their listeners can still be removed after the
     * target's fields are nulled.
     */
    private View viewBuilding;
    private View viewSearch;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // The quoted description names the field in the exception thrown when the ID is absent or
      // has another type.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      // Looked up as a plain View so it can both fill the field, after castView, and carry the
      // click listener.
      View view = finder.findRequiredView(source, R.id.tv_building, "field 'tvBuilding' and method 'onViewClicked'");
      target.tvBuilding = finder.castView(view, R.id.tv_building, "field 'tvBuilding'");
      this.viewBuilding = view;
      // The debouncing listener drops a rapid repeat tap before it reaches onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      // The field name and the ID differ: mHeadView is filled from ll_head.
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.etKey = finder.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
      View view2 = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
      target.tvSearch = finder.castView(view2, R.id.tv_search, "field 'tvSearch'");
      this.viewSearch = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {

      // A null target means unbind already ran.
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.tvBuilding = null;
      target.tab = null;
      target.vp = null;
      target.mHeadView = null;
      target.etKey = null;
      target.tvSearch = null;

      // Removing each listener drops the view's link back to the activity captured by the
      // listener.
      this.viewBuilding.setOnClickListener(null);
      this.viewBuilding = null;

      this.viewSearch.setOnClickListener(null);
      this.viewSearch = null;

      this.target = null;
    }
  }
}
