/*
 * Binds the views of SearchDeviceActivity2 into its annotated fields and wires the refresh text
 * view's click to onViewClicked. bind creates an InnerUnbinder whose constructor does all the
 * lookups at once. Calling unbind later nulls those fields and detaches the click listener, and it
 * may run only once.
 */
package com.nordaro.stp.biz.main.pedestrian.searchDevice;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class SearchDeviceActivity2$$ViewBinder<T extends SearchDeviceActivity2> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the bound target and the refresh view so that unbind can undo exactly what the
     * constructor set up.
     */
    protected static class InnerUnbinder<T extends SearchDeviceActivity2> implements Unbinder {
        protected T target;

        /**
         * Keeps the tv_refresh view found in the constructor so unbind can remove its click
         * listener after the target's fields are cleared.
         */
        private View view2131231934;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // Each required lookup fails at bind time if the id is missing from the layout or the
            // view has the wrong type, rather than leaving a null field.
            target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
            target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
            target.elv = finder.findRequiredViewAsType(source, R.id.elv, "field 'elv'", ExpandableListView.class);
            // The same view fills the tvRefresh field and takes the click handler, so it is looked
            // up once and cast separately.
            view = finder.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
            target.tvRefresh = finder.castView(view, R.id.tv_refresh, "field 'tvRefresh'");
            view2131231934 = view;
            // The debouncing listener drops rapid repeat taps, so one burst of clicks triggers a
            // single refresh.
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
            // A null target means unbind already ran, so a second call throws instead of silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.ivTitleBack = null;
            target.tvTitle = null;
            target.titleRightBtn = null;
            target.ivTitleRightBtn = null;
            target.elv = null;
            target.tvRefresh = null;

            view2131231934.setOnClickListener(null);
            view2131231934 = null;

            // Clearing the target last marks this unbinder as used and releases the activity
            // reference.
            this.target = null;
        }
    }
}
