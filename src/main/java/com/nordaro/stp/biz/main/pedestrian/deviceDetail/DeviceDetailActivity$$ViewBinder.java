/*
 * Binds DeviceDetailActivity's view fields through ButterKnife. bind creates an InnerUnbinder,
 * whose constructor looks up each required view by id in source and assigns it to the matching
 * target field. unbind sets every one of those fields back to null and drops the target. The
 * returned Unbinder must be kept for that release, and it can be used only once.
 */
package com.nordaro.stp.biz.main.pedestrian.deviceDetail;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.stp.R;

public class DeviceDetailActivity$$ViewBinder<T extends DeviceDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call makes a new unbinder that holds this target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DeviceDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Uses ButterKnife's required lookup, so a missing id or a view of the wrong type fails here;
     * the quoted field name is the description in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.tvDeviceDetailMac = finder.findRequiredViewAsType(source, R.id.tv_device_detail_mac, "field 'tvDeviceDetailMac'", TextView.class);
      target.tvDeviceDetailMacVal = finder.findRequiredViewAsType(source, R.id.tv_device_detail_mac_val, "field 'tvDeviceDetailMacVal'", TextView.class);
      target.tvDeviceDetailName = finder.findRequiredViewAsType(source, R.id.tv_device_detail_name, "field 'tvDeviceDetailName'", TextView.class);
      target.tvDeviceDetailDeviceNameVal = finder.findRequiredViewAsType(source, R.id.tv_device_detail_device_name_val, "field 'tvDeviceDetailDeviceNameVal'", TextView.class);
      target.tvDeviceDetailInstallPosition = finder.findRequiredViewAsType(source, R.id.tv_device_detail_install_position, "field 'tvDeviceDetailInstallPosition'", TextView.class);
      target.tvDeviceDetailInstallPositionVal = finder.findRequiredViewAsType(source, R.id.tv_device_detail_install_position_val, "field 'tvDeviceDetailInstallPositionVal'", TextView.class);
      target.tvDeviceDetailSupportPassWay = finder.findRequiredViewAsType(source, R.id.tv_device_detail_support_pass_way, "field 'tvDeviceDetailSupportPassWay'", TextView.class);
      target.tvDeviceDetailSupportPassWayVal = finder.findRequiredViewAsType(source, R.id.tv_device_detail_support_pass_way_val, "field 'tvDeviceDetailSupportPassWayVal'", TextView.class);
      // Looked up as NiceImageView, so the layout's view with this id must be of that type.
      target.tvDeviceDetail = finder.findRequiredViewAsType(source, R.id.tv_device_detail, "field 'tvDeviceDetail'", NiceImageView.class);
      target.tvDeviceDetailPassType = finder.findRequiredViewAsType(source, R.id.tv_device_detail_pass_type, "field 'tvDeviceDetailPassType'", TextView.class);
      target.tvDeviceDetailPassTypeVal = finder.findRequiredViewAsType(source, R.id.tv_device_detail_pass_type_val, "field 'tvDeviceDetailPassTypeVal'", TextView.class);
      target.rvDeviceDetail = finder.findRequiredViewAsType(source, R.id.rv_device_detail, "field 'rvDeviceDetail'", RecyclerView.class);
      target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second call: after the first unbind the target is null, so calling again
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.tvDeviceDetailMac = null;
      target.tvDeviceDetailMacVal = null;
      target.tvDeviceDetailName = null;
      target.tvDeviceDetailDeviceNameVal = null;
      target.tvDeviceDetailInstallPosition = null;
      target.tvDeviceDetailInstallPositionVal = null;
      target.tvDeviceDetailSupportPassWay = null;
      target.tvDeviceDetailSupportPassWayVal = null;
      target.tvDeviceDetail = null;
      target.tvDeviceDetailPassType = null;
      target.tvDeviceDetailPassTypeVal = null;
      target.rvDeviceDetail = null;
      target.mHeadView = null;

      // Clearing the reference is what makes the guard above trip on a later call.
      this.target = null;
    }
  }
}
