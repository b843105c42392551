/*
 * Connects the find-device screen's view fields to the inflated layout and releases them again.
 * bind creates an InnerUnbinder, and its constructor looks up each view by resource id and casts
 * it to the field's type. Butter Knife's required lookup throws when an id is missing or the view
 * has another type, so the layout must hold all seven ids. unbind sets the same fields back to
 * null and forgets the target, so a second unbind throws.
 */
package com.nordaro.stp.biz.main.pedestrian.findDevice;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class FindDeviceActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.pedestrian.findDevice.FindDeviceActivity> implements butterknife.internal.ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // Returns the unbinder the caller must keep to clear the fields later; the binding itself
        // happens in its constructor.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.pedestrian.findDevice.FindDeviceActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
            target.etFindDevice = finder.findRequiredViewAsType(source, R.id.et_find_device, "field 'etFindDevice'", EditText.class);
            target.ivFindDevice = finder.findRequiredViewAsType(source, R.id.iv_find_device, "field 'ivFindDevice'", ImageView.class);
            target.rvFindDevice = finder.findRequiredViewAsType(source, R.id.rv_find_device, "field 'rvFindDevice'", RecyclerView.class);
            target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A cleared target means unbind already ran, so a repeated call fails here instead of
            // passing unnoticed.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivTitleBack = null;
            target.tvTitle = null;
            target.titleRightBtn = null;
            target.etFindDevice = null;
            target.ivFindDevice = null;
            target.rvFindDevice = null;
            target.mHeadView = null;

            this.target = null;
        }
    }
}
