/*
 * Binds PassByWechatActivity's view fields to views looked up by id in the given source, and sends
 * clicks on the retry button to the activity's onViewClicked. The InnerUnbinder constructor does
 * every lookup and keeps the target. unbind nulls every bound field, removes the button's listener
 * and clears the target, after which a further unbind throws.
 */
package com.nordaro.stp.biz.main.user.passByWX;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.stp.R;

public class PassByWechatActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.user.passByWX.PassByWechatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.user.passByWX.PassByWechatActivity> implements Unbinder {
    protected T target;

    /**
     * Held separately so that unbind can still detach the listener after target.btnRetryGain has
     * been nulled.
     */
    private View btnRetryGainView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.ivWechatHead = finder.findRequiredViewAsType(source, R.id.iv_wechat_head, "field 'ivWechatHead'", NiceImageView.class);
      target.tvWechatNicknameValue = finder.findRequiredViewAsType(source, R.id.tv_wechat_nickname_value, "field 'tvWechatNicknameValue'", TextView.class);
      target.tvNameValue = finder.findRequiredViewAsType(source, R.id.tv_name_value, "field 'tvNameValue'", TextView.class);
      // Fetched untyped so the one view can both fill btnRetryGain and receive the debouncing
      // listener, which keeps a fast double tap from usually sending two auth requests.
      view = finder.findRequiredView(source, R.id.btn_retry_gain, "field 'btnRetryGain' and method 'onViewClicked'");
      target.btnRetryGain = finder.castView(view, R.id.btn_retry_gain, "field 'btnRetryGain'");
      btnRetryGainView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.llPassbywechatHead = finder.findRequiredViewAsType(source, R.id.ll_passbywechat_head, "field 'llPassbywechatHead'", LinearLayout.class);
      target.tvWechatIsOpen = finder.findRequiredViewAsType(source, R.id.tv_wechat_is_open, "field 'tvWechatIsOpen'", TextView.class);
    }

    @Override
    public void unbind() {
      // A null target marks the bindings as already cleared, so each unbinder can be used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.tvTitle = null;
      target.ivWechatHead = null;
      target.tvWechatNicknameValue = null;
      target.tvNameValue = null;
      target.btnRetryGain = null;
      target.refreshLayout = null;
      target.llPassbywechatHead = null;
      target.tvWechatIsOpen = null;

      // Detaching the listener drops the view's reference to the activity held by the anonymous
      // listener.
      btnRetryGainView.setOnClickListener(null);
      btnRetryGainView = null;

      this.target = null;
    }
  }
}
