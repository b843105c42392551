/*
 * Binds the views of AddVisitorTripActivity's layout onto the activity's fields and wires its
 * click handling through ButterKnife's ViewBinder contract. bind creates an InnerUnbinder, and its
 * constructor looks up each view by id through the Finder and assigns it to the matching target
 * field. For fifteen of those views it also installs a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and it keeps those fifteen views in private fields. unbind uses those
 * fields to nulls every target field, detach each listener and drop the target, and it may run
 * only once.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitorTrip;

import android.inputmethodservice.KeyboardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;
import com.nordaro.stp.stpUtils.viewUtils.ListViewWithMaxHeght;
import com.nordaro.stp.stpUtils.widgets.DropEditText;

/**
 * Generic over the activity type, so any AddVisitorTripActivity subtype can be the target; the
 * binder itself keeps no state between calls.
 */
public class AddVisitorTripActivity$$ViewBinder<T extends AddVisitorTripActivity> implements ViewBinder<T> {
    /**
     * All lookups happen eagerly inside the InnerUnbinder constructor, so a required view that is
     * absent or of the wrong type fails during bind rather than on first use.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Owns the binding for one target: it remembers the target and every view that got a click
     * listener, so that unbind can undo both.
     */
    protected static class InnerUnbinder<T extends AddVisitorTripActivity> implements Unbinder {
        /**
         * Set in the constructor and nulled at the end of unbind; a null value marks the bindings
         * as already released.
         */
        protected T target;

        /**
         * Holds ivCamera's view only so unbind can clear its click listener after the target field
         * is nulled.
         */
        private View view2131231093;

        /**
         * Holds rlContainerFace's view for listener removal in unbind.
         */
        private View view2131231434;

        /**
         * Holds btnTakePhoto's view for listener removal in unbind.
         */
        private View view2131230862;

        /**
         * Holds btnFinish's view for listener removal in unbind.
         */
        private View view2131230847;

        /**
         * Holds tvShowList's view for listener removal in unbind.
         */
        private View view2131231975;

        /**
         * Holds etVisitorNameValue's view for listener removal in unbind.
         */
        private View view2131231000;

        /**
         * Holds rbMan's view for listener removal in unbind.
         */
        private View view2131231396;

        /**
         * Holds rbWomen's view for listener removal in unbind.
         */
        private View view2131231404;

        /**
         * Holds rbDriveY's view for listener removal in unbind.
         */
        private View view2131231392;

        /**
         * Holds rbDriveN's view for listener removal in unbind.
         */
        private View view2131231391;

        /**
         * Holds tvVisitTimeValue's view for listener removal in unbind.
         */
        private View view2131232041;

        /**
         * Holds tvVisitReasonValue's view for listener removal in unbind.
         */
        private View view2131232037;

        /**
         * Holds ivAvatarReview's view for listener removal in unbind.
         */
        private View view2131231089;

        /**
         * Holds btnSelectPicture's view for listener removal in unbind.
         */
        private View view2131230859;

        /**
         * Holds btnSave's view for listener removal in unbind.
         */
        private View view2131230856;

        /**
         * Resolves every view from source one after another; the quoted description strings only
         * feed ButterKnife's error message when a required view is missing or cannot be cast.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each clickable view, which is found once, cast into its target field,
            // saved in its holder field and then given a listener.
            View view;
            // Views that need no click handling are found and cast in one call and are only stored
            // on the target.
            target.rvVisitor = finder.findRequiredViewAsType(source, R.id.rv_visitor, "field 'rvVisitor'", RecyclerView.class);
            target.llItemContainerVisitor = finder.findRequiredViewAsType(source, R.id.ll_item_container_visitor, "field 'llItemContainerVisitor'", LinearLayout.class);
            target.tvFlagVisitorfaceinfo = finder.findRequiredViewAsType(source, R.id.tv_flag_visitorfaceinfo, "field 'tvFlagVisitorfaceinfo'", TextView.class);
            // Clickable views are fetched as a raw View first, because that View is needed both
            // for setOnClickListener and for the holder field that unbind clears.
            view = finder.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
            target.ivCamera = finder.castView(view, R.id.iv_camera, "field 'ivCamera'");
            view2131231093 = view;
            // ButterKnife's debouncing listener filters rapid repeated clicks, so a quick double
            // tap on one of these views is not handled twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The clicked view is passed through unchanged, and onViewClicked tells the
                    // controls apart by view.getId().
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rl_container_face, "field 'rlContainerFace' and method 'onViewClicked'");
            target.rlContainerFace = finder.castView(view, R.id.rl_container_face, "field 'rlContainerFace'");
            view2131231434 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.fl_container = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
            view = finder.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'onViewClicked'");
            target.btnTakePhoto = finder.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'");
            view2131230862 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
            target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
            view2131230847 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.keyboardView = finder.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
            target.llKeyboard = finder.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'llKeyboard'", LinearLayout.class);
            target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
            target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
            target.ivTitleRightBtn = finder.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", ImageView.class);
            view = finder.findRequiredView(source, R.id.tv_showList, "field 'tvShowList' and method 'onViewClicked'");
            target.tvShowList = finder.castView(view, R.id.tv_showList, "field 'tvShowList'");
            view2131231975 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.etIdCard = finder.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
            target.keyboardTopView = finder.findRequiredViewAsType(source, R.id.keyboard_top_view, "field 'keyboardTopView'", RelativeLayout.class);
            target.llIdcard = finder.findRequiredViewAsType(source, R.id.ll_idcard, "field 'llIdcard'", LinearLayout.class);
            // The visitor name field is also bound for clicks; its text changes are watched
            // separately in the activity's initView.
            view = finder.findRequiredView(source, R.id.et_visitor_name_value, "field 'etVisitorNameValue' and method 'onViewClicked'");
            target.etVisitorNameValue = finder.castView(view, R.id.et_visitor_name_value, "field 'etVisitorNameValue'");
            view2131231000 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.lvVisitor = finder.findRequiredViewAsType(source, R.id.lv_visitor, "field 'lvVisitor'", ListViewWithMaxHeght.class);
            target.llItemContainerVisitors = finder.findRequiredViewAsType(source, R.id.ll_item_container_visitors, "field 'llItemContainerVisitors'", LinearLayout.class);
            target.lvVisitorResason = finder.findRequiredViewAsType(source, R.id.lv_visitor_resason, "field 'lvVisitorResason'", ListViewWithMaxHeght.class);
            target.llItemVisitReason = finder.findRequiredViewAsType(source, R.id.ll_item_visit_reason, "field 'llItemVisitReason'", LinearLayout.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvFlagVisitorinfo = finder.findRequiredViewAsType(source, R.id.tv_flag_visitorinfo, "field 'tvFlagVisitorinfo'", TextView.class);
            target.etAddvisitorNameValue = finder.findRequiredViewAsType(source, R.id.et_addvisitor_name_value, "field 'etAddvisitorNameValue'", DropEditText.class);
            // Both sex buttons and both drive buttons get listeners, so clicking a drive option
            // reaches onViewClicked, which shows or hides the plate row.
            view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan' and method 'onViewClicked'");
            target.rbMan = finder.castView(view, R.id.rb_man, "field 'rbMan'");
            view2131231396 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rb_women, "field 'rbWomen' and method 'onViewClicked'");
            target.rbWomen = finder.castView(view, R.id.rb_women, "field 'rbWomen'");
            view2131231404 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.etAddvisitorPhoneValue = finder.findRequiredViewAsType(source, R.id.et_addvisitor_phone_value, "field 'etAddvisitorPhoneValue'", EditText.class);
            target.etAddvisitorIdcardnumValue = finder.findRequiredViewAsType(source, R.id.et_addvisitor_idcardnum_value, "field 'etAddvisitorIdcardnumValue'", EditText.class);
            view = finder.findRequiredView(source, R.id.rb_drive_y, "field 'rbDriveY' and method 'onViewClicked'");
            target.rbDriveY = finder.castView(view, R.id.rb_drive_y, "field 'rbDriveY'");
            view2131231392 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.rb_drive_n, "field 'rbDriveN' and method 'onViewClicked'");
            target.rbDriveN = finder.castView(view, R.id.rb_drive_n, "field 'rbDriveN'");
            view2131231391 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.etAddvisitorCarnumValue = finder.findRequiredViewAsType(source, R.id.et_addvisitor_carnum_value, "field 'etAddvisitorCarnumValue'", EditText.class);
            target.llItemContainerCarNum = finder.findRequiredViewAsType(source, R.id.ll_item_container_car_num, "field 'llItemContainerCarNum'", LinearLayout.class);
            // Clicking the visit date text opens the date picker through onViewClicked.
            view = finder.findRequiredView(source, R.id.tv_visit_time_value, "field 'tvVisitTimeValue' and method 'onViewClicked'");
            target.tvVisitTimeValue = finder.castView(view, R.id.tv_visit_time_value, "field 'tvVisitTimeValue'");
            view2131232041 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.etVisitDayValue = finder.findRequiredViewAsType(source, R.id.et_visit_day_value, "field 'etVisitDayValue'", EditText.class);
            target.etVisitPersonNumValue = finder.findRequiredViewAsType(source, R.id.et_visit_person_num_value, "field 'etVisitPersonNumValue'", EditText.class);
            view = finder.findRequiredView(source, R.id.tv_visit_reason_value, "field 'tvVisitReasonValue' and method 'onViewClicked'");
            target.tvVisitReasonValue = finder.castView(view, R.id.tv_visit_reason_value, "field 'tvVisitReasonValue'");
            view2131232037 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.iv_avatar_review, "field 'ivAvatarReview' and method 'onViewClicked'");
            target.ivAvatarReview = finder.castView(view, R.id.iv_avatar_review, "field 'ivAvatarReview'");
            view2131231089 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_select_picture, "field 'btnSelectPicture' and method 'onViewClicked'");
            target.btnSelectPicture = finder.castView(view, R.id.btn_select_picture, "field 'btnSelectPicture'");
            view2131230859 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // btnSave starts the form validation and the save chain in onViewClicked.
            view = finder.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
            target.btnSave = finder.castView(view, R.id.btn_save, "field 'btnSave'");
            view2131230856 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // mHeadView is bound last; the activity's initView then resizes it for the status bar.
            target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
            target.mHeadView = finder.findRequiredViewAsType(source, R.id.ll_addvisitortrip_head, "field 'mHeadView'", LinearLayout.class);
        }

        /**
         * Releases everything that the constructor set up, and throws IllegalStateException on a
         * second call because target is nulled by the first one.
         */
        @Override public void unbind() {
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Nulling the fields means the activity no longer holds its views after unbinding.
            target.rvVisitor = null;
            target.llItemContainerVisitor = null;
            target.tvFlagVisitorfaceinfo = null;
            target.ivCamera = null;
            target.rlContainerFace = null;
            target.fl_container = null;
            target.btnTakePhoto = null;
            target.btnFinish = null;
            target.keyboardView = null;
            target.llKeyboard = null;
            target.ivTitleBack = null;
            target.titleRightBtn = null;
            target.ivTitleRightBtn = null;
            target.tvShowList = null;
            target.etIdCard = null;
            target.keyboardTopView = null;
            target.llIdcard = null;
            target.etVisitorNameValue = null;
            target.lvVisitor = null;
            target.llItemContainerVisitors = null;
            target.lvVisitorResason = null;
            target.llItemVisitReason = null;
            target.tvTitle = null;
            target.tvFlagVisitorinfo = null;
            target.etAddvisitorNameValue = null;
            target.rbMan = null;
            target.rbWomen = null;
            target.etAddvisitorPhoneValue = null;
            target.etAddvisitorIdcardnumValue = null;
            target.rbDriveY = null;
            target.rbDriveN = null;
            target.etAddvisitorCarnumValue = null;
            target.llItemContainerCarNum = null;
            target.tvVisitTimeValue = null;
            target.etVisitDayValue = null;
            target.etVisitPersonNumValue = null;
            target.tvVisitReasonValue = null;
            target.ivAvatarReview = null;
            target.btnSelectPicture = null;
            target.btnSave = null;
            target.refreshLayout = null;
            target.mHeadView = null;

            // Listeners are removed from the held views, because each anonymous listener captures
            // the target and leaving it in place would keep the activity reachable from its views.
            view2131231093.setOnClickListener(null);
            view2131231093 = null;
            view2131231434.setOnClickListener(null);
            view2131231434 = null;
            view2131230862.setOnClickListener(null);
            view2131230862 = null;
            view2131230847.setOnClickListener(null);
            view2131230847 = null;
            view2131231975.setOnClickListener(null);
            view2131231975 = null;
            view2131231000.setOnClickListener(null);
            view2131231000 = null;
            view2131231396.setOnClickListener(null);
            view2131231396 = null;
            view2131231404.setOnClickListener(null);
            view2131231404 = null;
            view2131231392.setOnClickListener(null);
            view2131231392 = null;
            view2131231391.setOnClickListener(null);
            view2131231391 = null;
            view2131232041.setOnClickListener(null);
            view2131232041 = null;
            view2131232037.setOnClickListener(null);
            view2131232037 = null;
            view2131231089.setOnClickListener(null);
            view2131231089 = null;
            view2131230859.setOnClickListener(null);
            view2131230859 = null;
            view2131230856.setOnClickListener(null);
            view2131230856 = null;

            // Marks this unbinder as used, so any later unbind call fails the check at the top.
            this.target = null;
        }
    }
}
