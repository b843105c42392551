/*
 * Binds the visitor record fragment's views to its fields once its layout is inflated, and sends
 * clicks on four of those views to the fragment's one click handler. bind only creates an
 * InnerUnbinder, and its constructor does every lookup: each view is found by id, cast to the
 * field's type and stored on the target. The four clickable views also get a debouncing listener
 * and are kept in private fields. unbind reverses all of this: it nulls the target's six fields,
 * detaches the four listeners and drops the target, so calling it a second time throws.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public class FragmentVisitorRecorder$$ViewBinder<T extends FragmentVisitorRecorder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup runs inside the InnerUnbinder constructor, so a required view missing from
        // source fails here, before the fragment touches any field.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends FragmentVisitorRecorder> implements Unbinder {
        protected T target;

        /**
         * Kept apart from the target's fields so unbind can still reach the clickable views and
         * remove their listeners after those fields are nulled.
         */
        private View tvVisitorAddVisitorTripView;
        private View ivVisitorRecorderNoRecordView;
        private View visitorManagerNoRecorderView;
        private View tvWxShardView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The description text is used only in the error when the id is not found; it names
            // both the field and the click method because this view serves both.
            view = finder.findRequiredView(source, R.id.tv_visitor_add_visitor_trip, "field 'tvVisitorAddVisitorTrip' and method 'onViewClicked'");
            target.tvVisitorAddVisitorTrip = finder.castView(view, R.id.tv_visitor_add_visitor_trip, "field 'tvVisitorAddVisitorTrip'");
            tvVisitorAddVisitorTripView = view;
            // A debouncing listener drops a click that comes before the previous one has been
            // handled, so a quick double tap calls onViewClicked only once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_visitor_recorder_no_recorder, "field 'ivVisitorRecorderNoRecord' and method 'onViewClicked'");
            target.ivVisitorRecorderNoRecord = finder.castView(view, R.id.iv_visitor_recorder_no_recorder, "field 'ivVisitorRecorderNoRecord'");
            ivVisitorRecorderNoRecordView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.visitor_recorder_no_recorder, "field 'visitorManagerNoRecorder' and method 'onViewClicked'");
            target.visitorManagerNoRecorder = finder.castView(view, R.id.visitor_recorder_no_recorder, "field 'visitorManagerNoRecorder'");
            visitorManagerNoRecorderView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // These two views get no click listener, so each is found and cast in one step and not
            // kept for unbind.
            target.listVisitorRecycler = finder.findRequiredViewAsType(source, R.id.list_visitor_recycler, "field 'listVisitorRecycler'", SlideAndDragListView.class);
            target.srfVisitorRecorder = finder.findRequiredViewAsType(source, R.id.srf_visitor_recorder, "field 'srfVisitorRecorder'", SmartRefreshLayout.class);
            view = finder.findRequiredView(source, R.id.tv_wx_shard, "field 'tvWxShard' and method 'onViewClicked'");
            target.tvWxShard = finder.castView(view, R.id.tv_wx_shard, "field 'tvWxShard'");
            tvWxShardView = view;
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
            // A null target means unbind has already run; this makes a second call fail at once
            // instead of dereferencing fields that were already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvVisitorAddVisitorTrip = null;
            target.ivVisitorRecorderNoRecord = null;
            target.visitorManagerNoRecorder = null;
            target.listVisitorRecycler = null;
            target.srfVisitorRecorder = null;
            target.tvWxShard = null;

            // Removing the listeners means the views no longer hold the anonymous listeners, which
            // keep a reference to the fragment.
            tvVisitorAddVisitorTripView.setOnClickListener(null);
            tvVisitorAddVisitorTripView = null;
            ivVisitorRecorderNoRecordView.setOnClickListener(null);
            ivVisitorRecorderNoRecordView = null;
            visitorManagerNoRecorderView.setOnClickListener(null);
            visitorManagerNoRecorderView = null;
            tvWxShardView.setOnClickListener(null);
            tvWxShardView = null;

            this.target = null;
        }
    }
}
