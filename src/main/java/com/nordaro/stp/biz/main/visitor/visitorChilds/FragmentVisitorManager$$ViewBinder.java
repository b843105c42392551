/*
 * Binds the views of a FragmentVisitorManager into its fields and wires its click handling. bind
 * hands all the work to an InnerUnbinder, whose constructor looks up each view in source, casts it
 * and assigns it to the target's field. The three clickable views get debouncing listeners that
 * all call target.onViewClicked. unbind reverses this once: it nulls the fields, detaches the
 * listeners and drops the target.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.stp.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public class FragmentVisitorManager$$ViewBinder<T extends FragmentVisitorManager> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The caller keeps the returned unbinder; FragmentVisitorManager stores it and calls unbind in
    // onDestroyView.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FragmentVisitorManager> implements Unbinder {
    /**
     * Set to null by unbind, which is what marks the bindings as cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on this view; the two fields below serve the
     * same purpose.
     */
    private View view2131232042;

    private View view2131231158;

    private View view2131232136;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvVisitorManagerList = finder.findRequiredViewAsType(source, R.id.tv_visitor_manager_list, "field 'tvVisitorManagerList'", TextView.class);
      // The description names both the field and the method, so a missing view produces an error
      // message covering both bindings.
      view = finder.findRequiredView(source, R.id.tv_visitor_add_visitor, "field 'tvVisitorAddVisitor' and method 'onViewClicked'");
      target.tvVisitorAddVisitor = finder.castView(view, R.id.tv_visitor_add_visitor, "field 'tvVisitorAddVisitor'");
      view2131232042 = view;
      // DebouncingOnClickListener ignores a click that arrives while another click is still being
      // handled, so a quick double tap does not run onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_visitor_no_recorder, "field 'ivVisitorNoRecorder' and method 'onViewClicked'");
      target.ivVisitorNoRecorder = finder.castView(view, R.id.iv_visitor_no_recorder, "field 'ivVisitorNoRecorder'");
      view2131231158 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Both empty-state views route to the same onViewClicked, which treats them alike.
      view = finder.findRequiredView(source, R.id.visitor_no_recorder, "field 'visitorNoRecorder' and method 'onViewClicked'");
      target.visitorNoRecorder = finder.castView(view, R.id.visitor_no_recorder, "field 'visitorNoRecorder'");
      view2131232136 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // These views have no click handler, so no view reference is kept for unbind.
      target.slideAndDragListView = finder.findRequiredViewAsType(source, R.id.sdlv_vivitor, "field 'slideAndDragListView'", SlideAndDragListView.class);
      target.llVisitorManagerContainer = finder.findRequiredViewAsType(source, R.id.ll_visitor_manager_container, "field 'llVisitorManagerContainer'", LinearLayout.class);
      target.srfVisitorManager = finder.findRequiredViewAsType(source, R.id.srf_visitor_manager, "field 'srfVisitorManager'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here instead of dereferencing the already-nulled view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvVisitorManagerList = null;
      target.tvVisitorAddVisitor = null;
      target.ivVisitorNoRecorder = null;
      target.visitorNoRecorder = null;
      target.slideAndDragListView = null;
      target.llVisitorManagerContainer = null;
      target.srfVisitorManager = null;

      // Removing the listeners stops the views from holding the target through the anonymous
      // listener classes.
      view2131232042.setOnClickListener(null);
      view2131232042 = null;
      view2131231158.setOnClickListener(null);
      view2131231158 = null;
      view2131232136.setOnClickListener(null);
      view2131232136 = null;

      // Cleared last so the check above catches any later unbind call.
      this.target = null;
    }
  }
}
