/*
 * Binds GuideActivity's pager, start button and dot container from its layout, sends start-button
 * clicks to onViewClicked, and sets those references back to null on unbind.
 */
package com.nordaro.stp.biz.launcher;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GuideActivity> implements Unbinder {
    protected T target;

    private View startBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.vpGuide = finder.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
      View view;
      // The start button view is kept in startBtnView so that unbind can remove its click listener
      // later.
      view = finder.findRequiredView(source, R.id.start_btn, "field 'startBtn' and method 'onViewClicked'");
      target.startBtn = finder.castView(view, R.id.start_btn, "field 'startBtn'");
      startBtnView = view;
      // DebouncingOnClickListener passes the click on to onViewClicked and suppresses rapid repeat
      // clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.linearlayoutDot = finder.findRequiredViewAsType(source, R.id.linearlayout_dot, "field 'linearlayoutDot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.vpGuide = null;
      target.startBtn = null;
      target.linearlayoutDot = null;

      // Removing the listener stops later clicks from calling into the target that was just
      // cleared.
      startBtnView.setOnClickListener(null);
      startBtnView = null;

      this.target = null;
    }
  }
}
