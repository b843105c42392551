/*
 * Connects the web screen's title bar, bridge web view, progress bar and error views to the
 * activity's fields. The InnerUnbinder constructor looks up all ten required ids in source. unbind
 * sets the same ten fields to null and clears its target, so a later unbind throws
 * IllegalStateException.
 */
package com.nordaro.stp.biz.main.webView;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.nordaro.stp.R;

public class WebActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.webView.WebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.webView.WebActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails if the id is absent from the layout or the view has another type, and
      // the error names the quoted field, so every one of these ten ids must exist.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The BridgeWebView with id bridge_web_view is stored in webAddVisitor, the field the
      // activity loads pages into.
      target.webAddVisitor = finder.findRequiredViewAsType(source, R.id.bridge_web_view, "field 'webAddVisitor'", BridgeWebView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
      target.webContainer = finder.findRequiredViewAsType(source, R.id.web_container, "field 'webContainer'", LinearLayout.class);
      // The error container and its picture are separate fields, and the activity switches the
      // visibility of each one.
      target.webErrView = finder.findRequiredViewAsType(source, R.id.web_err_view, "field 'webErrView'", LinearLayout.class);
      target.webErrPic = finder.findRequiredViewAsType(source, R.id.web_err_pic, "field 'webErrPic'", ImageView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_web_head_view, "field 'mHeadView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.webAddVisitor = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.pb = null;
      target.webContainer = null;
      target.webErrView = null;
      target.webErrPic = null;
      target.mHeadView = null;

      this.target = null;
    }
  }
}
