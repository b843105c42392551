/*
 * Fills the four TextView fields of an Adapter by finding the views with ids tv_name, tv_college,
 * tv_code_color and tv_class in a source object through a ButterKnife Finder, and clears them
 * again later. bind only creates an InnerUnbinder: its constructor does every lookup, and the
 * object it returns holds the target until unbind nulls the fields and then drops its own
 * reference.
 */
package com.nordaro.stp.biz.main.user.university;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class Adapter$$ViewBinder<T extends Adapter> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends Adapter> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvCollege = finder.findRequiredViewAsType(source, R.id.tv_college, "field 'tvCollege'", TextView.class);
      target.tvCodeColor = finder.findRequiredViewAsType(source, R.id.tv_code_color, "field 'tvCodeColor'", TextView.class);
      target.tvClass = finder.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the reference already nulled by the first one and throws, rather
      // than doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.tvCollege = null;
      target.tvCodeColor = null;
      target.tvClass = null;

      this.target = null;
    }
  }
}
