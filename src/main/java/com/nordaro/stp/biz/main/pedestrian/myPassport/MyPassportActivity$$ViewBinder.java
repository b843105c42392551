/*
 * Connects the passport screen's view fields, including the refresh layout and the blank-state
 * image, to the inflated layout and releases them again. The InnerUnbinder constructor looks up
 * each of the eight views by resource id with Butter Knife's required lookup. That lookup throws
 * when an id is missing or the view has another type. unbind nulls those fields and drops the
 * target, so the fields read as null afterwards and a second unbind throws.
 */
package com.nordaro.stp.biz.main.pedestrian.myPassport;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class MyPassportActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.pedestrian.myPassport.MyPassportActivity> implements butterknife.internal.ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // Binding happens in the unbinder's constructor; keep the returned unbinder to clear the
        // fields later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.pedestrian.myPassport.MyPassportActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
            target.rvMyPass = finder.findRequiredViewAsType(source, R.id.rv_my_pass, "field 'rvMyPass'", RecyclerView.class);
            target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
            target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
            // srf and ivBlank are the pair that MyPassportActivity shows alternately, depending on
            // whether the pass list has entries.
            target.srf = finder.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
            target.ivBlank = finder.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
        }

        @Override public void unbind() {
            T target = this.target;
            // A null target marks bindings already cleared, so repeated unbind calls fail here
            // instead of passing unnoticed.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ivTitleBack = null;
            target.tvTitle = null;
            target.titleRightBtn = null;
            target.rvMyPass = null;
            target.mHeadView = null;
            target.ivTitleRightBtn = null;
            target.srf = null;
            target.ivBlank = null;

            this.target = null;
        }
    }
}
