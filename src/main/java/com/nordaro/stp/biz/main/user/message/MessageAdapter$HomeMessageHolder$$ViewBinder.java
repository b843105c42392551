/*
 * Binds the three text views of a message row holder by id when bind is called, and nulls them in
 * unbind. The InnerUnbinder keeps the holder in between and refuses a second unbind.
 */
package com.nordaro.stp.biz.main.user.message;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class MessageAdapter$HomeMessageHolder$$ViewBinder<T extends com.nordaro.stp.biz.main.user.message.MessageAdapter.HomeMessageHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.user.message.MessageAdapter.HomeMessageHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The type field is looked up under the user-message id, while time and detail use
      // home-message ids; each must exist and be a TextView.
      target.tvHomeMessageType = finder.findRequiredViewAsType(source, R.id.tv_user_message_type, "field 'tvHomeMessageType'", TextView.class);
      target.tvHomeMessageTime = finder.findRequiredViewAsType(source, R.id.tv_home_message_time, "field 'tvHomeMessageTime'", TextView.class);
      target.tvHomeMessageDetail = finder.findRequiredViewAsType(source, R.id.tv_home_message_detail, "field 'tvHomeMessageDetail'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // This throws if unbind already ran, because target is nulled at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvHomeMessageType = null;
      target.tvHomeMessageTime = null;
      target.tvHomeMessageDetail = null;

      this.target = null;
    }
  }
}
