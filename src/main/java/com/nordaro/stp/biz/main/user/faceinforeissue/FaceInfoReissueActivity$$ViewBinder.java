/*
 * Binds the face photo reissue screen's list, refresh container, header views and empty-state
 * image to the activity's fields. Every lookup is required, so a missing id fails binding with the
 * quoted field name. Only the empty-state image gets a click handler, which calls the activity's
 * no-argument onViewClicked. That image is therefore the only view kept, so unbind can detach its
 * listener.
 */
package com.nordaro.stp.biz.main.user.faceinforeissue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class FaceInfoReissueActivity$$ViewBinder<T extends FaceInfoReissueActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FaceInfoReissueActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener before releasing the view.
     */
    private View ivBlankView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
      target.srfl = finder.findRequiredViewAsType(source, R.id.srfl, "field 'srfl'", SmartRefreshLayout.class);
      target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank' and method 'onViewClicked'");
      target.ivBlank = finder.castView(view, R.id.iv_blank, "field 'ivBlank'");
      ivBlankView = view;
      // Repeat taps are ignored until the main thread has handled the first, so a double tap on
      // the empty image triggers one list request.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clears every bound field on the activity, then the listener, and nulls target last, so a
      // second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.rv = null;
      target.srfl = null;
      target.llTitle = null;
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.ivBlank = null;

      ivBlankView.setOnClickListener(null);
      ivBlankView = null;

      this.target = null;
    }
  }
}
