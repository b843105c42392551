/*
 * Fills the two header TextViews of Adapter.ViewHolder2, the title at tv_all and the count at
 * tv_people_num, and nulls them on unbind. The Unbinder returned by bind keeps the holder until
 * the one allowed unbind, and a repeat call throws IllegalStateException.
 */
package com.nordaro.stp.biz.main.user.university;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class Adapter$ViewHolder2$$ViewBinder<T extends Adapter.ViewHolder2> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends Adapter.ViewHolder2> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.tvAll = finder.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
      target.tvPeopleNum = finder.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvAll = null;
      target.tvPeopleNum = null;

      // Clearing the reference last marks this unbinder as used; the null check at the top of
      // unbind relies on it.
      this.target = null;
    }
  }
}
