/*
 * Attaches the review fragment's views. It finds the empty-state image and the XRecyclerView in
 * the inflated view, stores them in the fragment's fields, and routes clicks on the image through
 * a debouncing listener to onViewClicked. Required lookups fail if the layout lacks the id. unbind
 * reverses each step and may run only once.
 */
package com.nordaro.stp.biz.main.user.owermsgreview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nordaro.stp.R;

public class OwnerInfoReviewFragment$$ViewBinder<T extends OwnerInfoReviewFragment> implements ViewBinder<T>  {

	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	protected static class InnerUnbinder<T extends OwnerInfoReviewFragment> implements Unbinder {
		protected T target;

		/**
		 * Kept so unbind can detach the click listener from the image view.
		 */
		private View view2131231092;

		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			View view;
			view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivBlank' and method 'onViewClicked'");
			target.ivBlank = finder.<ImageView>castView(view, R.id.iv_blank, "field 'ivBlank'");
			view2131231092 = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View p0) {
					target.onViewClicked();
				}
			});
			target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", XRecyclerView.class);
		}

		@Override
		public void unbind() {
			// A null target marks a finished unbind, so a second call fails here instead of
			// touching cleared references.
			if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
			target.ivBlank = null;
			target.rv = null;

			view2131231092.setOnClickListener(null);
			view2131231092 = null;

			this.target = null;
		}
	}
}
