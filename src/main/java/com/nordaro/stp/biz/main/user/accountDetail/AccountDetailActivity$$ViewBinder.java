/*
 * Fills AccountDetailActivity's seven view fields from the given source by resource id, and sets
 * them back to null on unbind. bind returns an InnerUnbinder that keeps a reference to the
 * activity. Each lookup uses findRequiredViewAsType, which fails when a view is absent or has the
 * wrong type and names the field in its message.
 */
package com.nordaro.stp.biz.main.user.accountDetail;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class AccountDetailActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.user.accountDetail.AccountDetailActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.user.accountDetail.AccountDetailActivity>
    implements Unbinder
  {
    protected T target;

    /**
     * All lookups run in the constructor, so every field is set by the time bind returns.
     */
    protected InnerUnbinder(T target, Finder finder, Object source)
    {
      this.target = target;
      target.srl = finder.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.headView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'headView'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
      // The target reference is dropped at the end of the first unbind, so a second unbind sees
      // null and throws.
      T target = this.target;
      if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
      // Clearing the fields releases the views, so the activity no longer holds them after unbind.
      target.srl = null;
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.rv = null;
      target.headView = null;
      this.target = null;
    }
  }
}
