/*
 * Fills FragmentVisitor's tab layout, title text and frame fields from the given source by view
 * id, and unbind sets them back to null. Each bind call gets a new InnerUnbinder, which keeps the
 * target so that unbind can clear it.
 */
package com.nordaro.stp.biz.main.visitor;

import android.support.design.widget.TabLayout;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class FragmentVisitor$$ViewBinder<T extends FragmentVisitor> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FragmentVisitor> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails at bind time if the layout lacks the id or the view has another
      // type; the quoted name goes into that error.
      target.visitorTab = finder.findRequiredViewAsType(source, R.id.visitor_tab, "field 'visitorTab'", TabLayout.class);
      target.tvVisitorTitle = finder.findRequiredViewAsType(source, R.id.tv_visitor_title, "field 'tvVisitorTitle'", TextView.class);
      target.flVisitor = finder.findRequiredViewAsType(source, R.id.fl_visitor, "field 'flVisitor'", FrameLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Clearing target at the end of unbind makes a second call fail here instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.visitorTab = null;
      target.tvVisitorTitle = null;
      target.flVisitor = null;

      this.target = null;
    }
  }
}
