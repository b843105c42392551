/*
 * Fills the five TextViews of an Adapter.ViewHolder row (name, college, code colour, class and the
 * not-recorded hint) from the row's view through a ButterKnife Finder, and releases them on
 * unbind. bind passes everything to InnerUnbinder, whose constructor looks the views up one after
 * another. The quoted field name in each lookup is the label the Finder uses when it reports a
 * required view that is missing.
 */
package com.nordaro.stp.biz.main.user.university;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class Adapter$ViewHolder$$ViewBinder<T extends Adapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends Adapter.ViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
      target.tvCollege = finder.findRequiredViewAsType(source, R.id.tv_college, "field 'tvCollege'", TextView.class);
      target.tvCodeColor = finder.findRequiredViewAsType(source, R.id.tv_code_color, "field 'tvCodeColor'", TextView.class);
      target.tvClass = finder.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
      // Only this row holder has tv_not_record, so a layout inflated for ViewHolder must contain
      // that id as well as the four it shares with the Adapter binder.
      target.tvNotRecord = finder.findRequiredViewAsType(source, R.id.tv_not_record, "field 'tvNotRecord'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Once unbind has run, every bound field on the holder is null, and calling unbind again
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvName = null;
      target.tvCollege = null;
      target.tvCodeColor = null;
      target.tvClass = null;
      target.tvNotRecord = null;

      this.target = null;
    }
  }
}
