/*
 * Generated ButterKnife binder for the QR pass screen. The InnerUnbinder constructor resolves
 * eleven view fields from the layout, failing if any required view is absent. It also attaches
 * click handlers to the share text and the QR image, and both handlers call onViewClicked. unbind
 * reverses this by nulling every field, detaching both listeners and forgetting the target, so it
 * may run only once.
 */
package com.nordaro.stp.biz.main.user.qrcode;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class QRcodePassActivity$$ViewBinder<T extends QRcodePassActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends QRcodePassActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.tvShare so unbind can still remove the listener after the activity
     * field has been cleared.
     */
    private View tvShareView;

    private View ivQcodeView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.tvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
      target.flFace = finder.findRequiredViewAsType(source, R.id.fl_face, "field 'flFace'", FrameLayout.class);
      target.tvTipRefresh = finder.findRequiredViewAsType(source, R.id.tv_tip_refresh, "field 'tvTipRefresh'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      View view;
      // One lookup serves both the field and the click binding; castView then casts the view to
      // the field's type.
      view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
      target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
      tvShareView = view;
      // DebouncingOnClickListener drops a click that arrives right after another, so a rapid
      // double tap triggers onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
      // The view variable is reused for the QR image, which also routes clicks to onViewClicked;
      // the activity tells the two apart by view id.
      view = finder.findRequiredView(source, R.id.iv_qcode, "field 'ivQcode' and method 'onViewClicked'");
      target.ivQcode = finder.castView(view, R.id.iv_qcode, "field 'ivQcode'");
      ivQcodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws because target was nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.tvTip = null;
      target.flFace = null;
      target.tvTipRefresh = null;
      target.refreshLayout = null;
      target.tvShare = null;
      target.tvTitle = null;
      target.mHeadView = null;
      target.ivQcode = null;

      // Clearing the listeners stops the views from reaching the unbound activity through the
      // anonymous handlers.
      tvShareView.setOnClickListener(null);
      tvShareView = null;
      ivQcodeView.setOnClickListener(null);
      ivQcodeView = null;

      this.target = null;
    }
  }
}
