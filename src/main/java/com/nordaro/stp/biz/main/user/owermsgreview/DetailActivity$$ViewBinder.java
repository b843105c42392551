/*
 * Binds the views of a DetailActivity to its fields by resource ID, routes clicks on four text
 * views to the activity's onViewClicked, and undoes all of it in unbind. bind only creates an
 * InnerUnbinder, whose constructor does every lookup and listener setup. The unbinder keeps the
 * target and the four clickable views so that unbind can later clear both the fields and the
 * listeners. unbind works once: it nulls the stored target, so a second call throws
 * IllegalStateException.
 */
package com.nordaro.stp.biz.main.user.owermsgreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class DetailActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.user.owermsgreview.DetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding work happens inside the constructor. The returned object is the only handle for
    // undoing it later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind so the same instance can clear the target's fields.
   */
  protected static class InnerUnbinder<T extends DetailActivity> implements Unbinder {
    protected T target;
    /**
     * The four clickable views are kept here as well as in the target, so unbind can still remove
     * their listeners after it has nulled the target's fields.
     */
    private View viewNotPass;
    private View viewPass;
    private View viewRefresh;
    private View viewIssue;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;
      // The quoted description names the field in the exception ButterKnife throws when the ID is
      // absent or the view has another type.
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      target.tvComplex = finder.findRequiredViewAsType(source, R.id.tv_complex, "field 'tvComplex'", TextView.class);
      target.tvBuilding = finder.findRequiredViewAsType(source, R.id.tv_building, "field 'tvBuilding'", TextView.class);
      target.tvRoom = finder.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
      target.ivFaceImg = finder.findRequiredViewAsType(source, R.id.iv_face_img, "field 'ivFaceImg'", ImageView.class);
      // The view is looked up as a plain View first because it serves both as the field's value,
      // cast by castView, and as the host of the click listener.
      View view = finder.findRequiredView(source, R.id.tv_not_pass, "field 'tvNotPass' and method 'onViewClicked'");
      target.tvNotPass = finder.castView(view, R.id.tv_not_pass, "field 'tvNotPass'");
      this.viewNotPass = view;
      // DebouncingOnClickListener drops a rapid repeat click, so a double tap does not reach
      // onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // All four clickable views call the same method, which tells them apart by view ID.
          target.onViewClicked(v);
        }
      });
      View view2 = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass' and method 'onViewClicked'");
      target.tvPass = finder.castView(view2, R.id.tv_pass, "field 'tvPass'");
      this.viewPass = view2;
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      // The field name and the ID differ here: mHeadView is filled from ll_title.
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'mHeadView'", LinearLayout.class);
      target.tvSyncState = finder.findRequiredViewAsType(source, R.id.tv_sync_state, "field 'tvSyncState'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      View view3 = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
      target.tvRefresh = finder.castView(view3, R.id.tv_refresh, "field 'tvRefresh'");
      this.viewRefresh = view3;
      view3.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      View view4 = finder.findRequiredView(source, R.id.tv_issue, "field 'tvIssue' and method 'onViewClicked'");
      target.tvIssue = finder.castView(view4, R.id.tv_issue, "field 'tvIssue'");
      this.viewIssue = view4;
      view4.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    }

    @Override
    public void unbind() {

      // A null target means unbind already ran, so the check rejects a second call.
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Clearing the fields removes the activity's references to the bound views.
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.ivTitleRightBtn = null;
      target.name = null;
      target.tvPhone = null;
      target.tvComplex = null;
      target.tvBuilding = null;
      target.tvRoom = null;
      target.ivFaceImg = null;
      target.tvNotPass = null;
      target.tvPass = null;
      target.mHeadView = null;
      target.tvSyncState = null;
      target.tvTime = null;
      target.tvRefresh = null;
      target.tvIssue = null;
      target.rl = null;

      // Each listener captures the target, so removing it drops the view's link back to the
      // activity.
      this.viewNotPass.setOnClickListener(null);
      this.viewNotPass = null;

      this.viewPass.setOnClickListener(null);
      this.viewPass = null;

      this.viewRefresh.setOnClickListener(null);
      this.viewRefresh = null;

      this.viewIssue.setOnClickListener(null);
      this.viewIssue = null;

      // Nulling the target arms the already-cleared check for any later call.
      this.target = null;
    }
  }
}
