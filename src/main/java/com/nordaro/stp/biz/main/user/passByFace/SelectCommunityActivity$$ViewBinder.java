/*
 * Binds the six views of the community-selection screen into the activity's fields by layout id,
 * using the given finder and source. It also wires the location label's click to the activity's
 * onViewClicked handler through a debouncing listener. bind returns an unbinder that holds the
 * target and the clickable view. A later unbind call nulls every bound field and detaches the
 * listener, so it can run only once.
 */
package com.nordaro.stp.biz.main.user.passByFace;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class SelectCommunityActivity$$ViewBinder<T extends SelectCommunityActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All binding work happens in the unbinder's constructor, so the returned object already holds
    // the filled-in target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectCommunityActivity> implements Unbinder {
    protected T target;

    /**
     * The location view is kept here so unbind can remove its click listener after the target's
     * own field has been cleared.
     */
    private View tvLocationView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.etQueryCommunity = finder.findRequiredViewAsType(source, R.id.et_query_community, "field 'etQueryCommunity'", EditText.class);
      // The location view is looked up untyped because one lookup serves both the field and the
      // click handler, and the description names both in the failure message.
      View view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
      target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
      tvLocationView = view;
      // The debouncing listener filters rapid repeat clicks, so a double tap opens the picker only
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.rvCommunity = finder.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
      target.flContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call lands here and throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mHeadView = null;
      target.tvTitle = null;
      target.etQueryCommunity = null;
      target.tvLocation = null;
      target.rvCommunity = null;
      target.flContainer = null;

      // Removing the listener drops the anonymous class's reference to the target.
      tvLocationView.setOnClickListener(null);
      tvLocationView = null;

      this.target = null;
    }
  }
}
