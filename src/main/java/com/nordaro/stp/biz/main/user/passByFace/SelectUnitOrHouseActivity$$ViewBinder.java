/*
 * Puts three views from SelectUnitOrHouseActivity's layout into its fields and clears them again.
 * bind builds an InnerUnbinder, and its constructor looks up each view by id through the Finder.
 * unbind sets those fields and its own stored target to null, so a second call finds no target and
 * throws.
 */
package com.nordaro.stp.biz.main.user.passByFace;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class SelectUnitOrHouseActivity$$ViewBinder<T extends SelectUnitOrHouseActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SelectUnitOrHouseActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails at bind time if the id is missing from the layout or the view is
            // of another class, so the activity never sees a null or mistyped field.
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.editText = finder.findRequiredViewAsType(source, R.id.et_query_unit_or_house, "field 'editText'", EditText.class);
            target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_head, "field 'mHeadView'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Clearing the fields stops the unbinder's target from holding the views after unbind.
            target.tvTitle = null;
            target.editText = null;
            target.mHeadView = null;

            this.target = null;
        }
    }
}
