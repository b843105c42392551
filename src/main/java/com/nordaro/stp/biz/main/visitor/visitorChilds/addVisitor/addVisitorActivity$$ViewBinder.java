/*
 * Binds addVisitorActivity's view fields and click handling to its inflated layout in the
 * ButterKnife style. bind creates an InnerUnbinder whose constructor looks each view up by id in
 * source, casts it and assigns it straight into the activity's non-private fields. It also wires
 * five views to the activity's onViewClicked. The same InnerUnbinder later reverses this in
 * unbind, which can run only once.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitor;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;

public class addVisitorActivity$$ViewBinder<T extends addVisitorActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Lookup and listener setup happen eagerly in the InnerUnbinder constructor, so the layout
        // must already be set on source when bind is called.
        return new addVisitorActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the clickable views so unbind can undo exactly what the constructor
     * did.
     */
    protected static class InnerUnbinder<T extends addVisitorActivity> implements Unbinder {
        protected T target;

        /**
         * These view fields keep the five views that got click listeners; only they are needed to
         * detach the listeners later, since the other views get no listener.
         */
        private View view2131230856;

        private View view2131230847;

        private View view2131231396;

        private View view2131231404;

        private View view2131231816;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredViewAsType throws an exception naming the quoted field description when
            // the id is absent from the layout or the view has another type, so layout and field
            // types must stay in step.
            target.tvFlagVisitorfaceinfo = finder.findRequiredViewAsType(source, R.id.tv_flag_visitorfaceinfo, "field 'tvFlagVisitorfaceinfo'", TextView.class);
            target.ivAvatarReview = finder.findRequiredViewAsType(source, R.id.iv_avatar_review, "field 'ivAvatarReview'", ImageView.class);
            target.fl_face = finder.findRequiredViewAsType(source, R.id.fl_face, "field 'fl_face'", FrameLayout.class);
            target.ll_container = finder.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
            View view;
            // Views that are both fields and click targets are found once with findRequiredView,
            // then cast with castView, so the same instance gets the field and the listener.
            view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
            target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
            view2131230847 = view;
            // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick,
            // which forwards the clicked view to onViewClicked, where the id selects the action.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            target.keyboardView = finder.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
            target.llKeyboard = finder.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'llKeyboard'", LinearLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
            target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
            view2131230856 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            target.etAddvisitorNameValue = finder.findRequiredViewAsType(source, R.id.et_addvisitor_name_value, "field 'etAddvisitorNameValue'", EditText.class);
            // The two radio buttons also forward clicks, which is how the activity learns of a
            // gender change.
            view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan' and method 'onViewClicked'");
            target.rbMan = finder.castView(view, R.id.rb_man, "field 'rbMan'");
            view2131231396 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rb_women, "field 'rbWomen' and method 'onViewClicked'");
            target.rbWomen = finder.castView(view, R.id.rb_women, "field 'rbWomen'");
            view2131231404 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
            target.etAddvisitorPhoneValue = finder.findRequiredViewAsType(source, R.id.et_addvisitor_phone_value, "field 'etAddvisitorPhoneValue'", EditText.class);
            target.etAddvisitorIdcardnumValue = finder.findRequiredViewAsType(source, R.id.et_addvisitor_idcardnum_value, "field 'etAddvisitorIdcardnumValue'", EditText.class);
            target.etAddvisitorCarnumValue = finder.findRequiredViewAsType(source, R.id.et_addvisitor_carnum_value, "field 'etAddvisitorCarnumValue'", EditText.class);
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
            target.lladdvisitorHead = finder.findRequiredViewAsType(source, R.id.ll_addvisitor_head, "field 'lladdvisitorHead'", LinearLayout.class);
            // This view is only a click target, with no matching field in the activity.
            view = finder.findRequiredView(source, R.id.tv_item_pass_record, "method 'onViewClicked'");
            view2131231816 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                        View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran; a second call throws rather than silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            // Nulling the fields drops the activity's view references; the activity must not touch
            // them afterwards.
            target.tvFlagVisitorfaceinfo = null;
            target.ivAvatarReview = null;
            target.fl_face = null;
            target.ll_container = null;
            target.btnFinish = null;
            target.keyboardView = null;
            target.llKeyboard = null;
            target.tvTitle = null;
            target.btnSave = null;
            target.etAddvisitorNameValue = null;
            target.rbMan = null;
            target.rbWomen = null;
            target.etAddvisitorPhoneValue = null;
            target.etAddvisitorIdcardnumValue = null;
            target.etAddvisitorCarnumValue = null;
            target.refreshLayout = null;
            target.lladdvisitorHead = null;

            // Removing each listener breaks the anonymous listener's reference to target before
            // the stored view is dropped.
            view2131230847.setOnClickListener(null);
            view2131230847 = null;
            view2131230856.setOnClickListener(null);
            view2131230856 = null;
            view2131231396.setOnClickListener(null);
            view2131231396 = null;
            view2131231404.setOnClickListener(null);
            view2131231404 = null;
            view2131231816.setOnClickListener(null);
            view2131231816 = null;

            // Clearing target marks the binding as released for the check at the top.
            this.target = null;
        }
    }
}
