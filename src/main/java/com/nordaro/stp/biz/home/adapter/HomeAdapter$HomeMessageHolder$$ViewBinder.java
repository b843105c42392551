/*
 * Fills HomeAdapter.HomeMessageHolder's three TextViews by looking up their ids through a Finder,
 * and clears them again on unbind. The unbinder holds the target between the two calls.
 */
package com.nordaro.stp.biz.home.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class HomeAdapter$HomeMessageHolder$$ViewBinder<T extends HomeAdapter.HomeMessageHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for releasing these bindings later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeAdapter.HomeMessageHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Missing views make ButterKnife throw; the quoted field name appears in that error message.
      target.tvHomeMessageType = finder.findRequiredViewAsType(source, R.id.tv_home_message_type, "field 'tvHomeMessageType'", TextView.class);
      target.tvHomeMessageTime = finder.findRequiredViewAsType(source, R.id.tv_home_message_time, "field 'tvHomeMessageTime'", TextView.class);
      target.tvHomeMessageDetail = finder.findRequiredViewAsType(source, R.id.tv_home_message_detail, "field 'tvHomeMessageDetail'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second unbind call reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvHomeMessageType = null;
      target.tvHomeMessageTime = null;
      target.tvHomeMessageDetail = null;

      this.target = null;
    }
  }
}
