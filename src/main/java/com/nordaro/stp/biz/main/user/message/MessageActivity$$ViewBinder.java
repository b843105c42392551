/*
 * Binds and unbinds the view fields of a MessageActivity. bind returns an InnerUnbinder whose
 * constructor looks up each required view by id in the source and assigns it to the matching field
 * of the target. Its unbind nulls those fields again. The unbinder holds the target between the
 * two calls, so unbind can succeed only once.
 */
package com.nordaro.stp.biz.main.user.message;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nordaro.stp.R;

public class MessageActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.user.message.MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.user.message.MessageActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed; the quoted string names the field in the error raised
      // when the view is absent or of another class.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.linearLayoutHead = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'linearLayoutHead'", LinearLayout.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", XRecyclerView.class);
      target.ivBlank = finder.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
      target.tvBlank = finder.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of silently clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.linearLayoutHead = null;
      target.rv = null;
      target.ivBlank = null;
      target.tvBlank = null;

      // Dropping the target is what marks these bindings as cleared for the check above.
      this.target = null;
    }
  }
}
