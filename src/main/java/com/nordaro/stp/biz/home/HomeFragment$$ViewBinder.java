/*
 * Binds the eight view fields of a HomeFragment to views looked up by resource id in a source, and
 * later clears them. bind creates an InnerUnbinder, whose constructor does every lookup at once
 * through the Finder. Each lookup is the required kind, so a missing id or a view of the wrong
 * type fails while binding rather than later. unbind nulls the same eight fields and then its own
 * target, so a second unbind call throws IllegalStateException.
 */
package com.nordaro.stp.biz.home;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.stp.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment only until unbind; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivHomeAvatar = finder.findRequiredViewAsType(source, R.id.iv_home_avatar, "field 'ivHomeAvatar'", NiceImageView.class);
      target.tvHomeUserPhone = finder.findRequiredViewAsType(source, R.id.tv_home_user_phone, "field 'tvHomeUserPhone'", TextView.class);
      target.tvHomeUsername = finder.findRequiredViewAsType(source, R.id.tv_home_username, "field 'tvHomeUsername'", TextView.class);
      target.ivHomeBox = finder.findRequiredViewAsType(source, R.id.iv_home_box, "field 'ivHomeBox'", ImageView.class);
      target.llHead = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", FrameLayout.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", XRecyclerView.class);
      target.url = finder.findRequiredViewAsType(source, R.id.url, "field 'url'", EditText.class);
      target.go = finder.findRequiredViewAsType(source, R.id.go, "field 'go'", Button.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivHomeAvatar = null;
      target.tvHomeUserPhone = null;
      target.tvHomeUsername = null;
      target.ivHomeBox = null;
      target.llHead = null;
      target.rv = null;
      target.url = null;
      target.go = null;

      // Clearing target last turns any later unbind call into the exception above.
      this.target = null;
    }
  }
}
