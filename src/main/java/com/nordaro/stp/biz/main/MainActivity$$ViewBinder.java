/*
 * Binds MainActivity's layout views onto its fields and sends clicks on the five tab views to
 * onViewClicked, then undoes all of it on unbind. bind hands the work to an InnerUnbinder, whose
 * constructor does every lookup through Finder against source. The unbinder keeps its own
 * references to the five clickable views, so unbind can detach their listeners after the target's
 * fields are nulled. unbind works once; a second call throws because target is cleared at the end.
 */
package com.nordaro.stp.biz.main;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens in the InnerUnbinder constructor, so a required id missing from the
    // layout fails during this call, not later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * These five fields hold the clickable views apart from the target's fields, so unbind can
     * still reach them to remove listeners after it has nulled the target's copies.
     */
    private View llMainHomeView;

    private View llMainCarView;

    private View llMainPedestrianView;

    private View llMainVisitorView;

    private View llMainMineView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws when the id is absent or the view has another type; the
      // quoted string only names the field in that error message.
      target.mainCard = finder.findRequiredViewAsType(source, R.id.main_card, "field 'mainCard'", CardView.class);
      target.flMain = finder.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
      target.rgMainBtm = finder.findRequiredViewAsType(source, R.id.rg_main_btm, "field 'rgMainBtm'", RadioGroup.class);
      // One lookup serves both the field and the click listener, which is why the description
      // string names both the field and onViewClicked.
      view = finder.findRequiredView(source, R.id.ll_main_home, "field 'llMainHome' and method 'onViewClicked'");
      target.llMainHome = finder.castView(view, R.id.ll_main_home, "field 'llMainHome'");
      llMainHomeView = view;
      // DebouncingOnClickListener drops clicks that arrive before it has re-enabled itself. All
      // five tab listeners forward to the same onViewClicked, which tells the tabs apart by view
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_main_car, "field 'llMainCar' and method 'onViewClicked'");
      target.llMainCar = finder.castView(view, R.id.ll_main_car, "field 'llMainCar'");
      llMainCarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_main_pedestrian, "field 'llMainPedestrian' and method 'onViewClicked'");
      target.llMainPedestrian = finder.castView(view, R.id.ll_main_pedestrian, "field 'llMainPedestrian'");
      llMainPedestrianView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_main_visitor, "field 'llMainVisitor' and method 'onViewClicked'");
      target.llMainVisitor = finder.castView(view, R.id.ll_main_visitor, "field 'llMainVisitor'");
      llMainVisitorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_main_mine, "field 'llMainMine' and method 'onViewClicked'");
      target.llMainMine = finder.castView(view, R.id.ll_main_mine, "field 'llMainMine'");
      llMainMineView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      // Icon and label pairs for the five tabs; MainActivity gathers them into arrays in home,
      // car, pedestrian, visitor, mine order, so these ids must keep that pairing.
      target.ivMainHome = finder.findRequiredViewAsType(source, R.id.iv_main_home, "field 'ivMainHome'", ImageView.class);
      target.tvMainHome = finder.findRequiredViewAsType(source, R.id.tv_main_home, "field 'tvMainHome'", TextView.class);
      target.ivMainCar = finder.findRequiredViewAsType(source, R.id.iv_main_car, "field 'ivMainCar'", ImageView.class);
      target.tvMainCar = finder.findRequiredViewAsType(source, R.id.tv_main_car, "field 'tvMainCar'", TextView.class);
      target.ivMainPedestrian = finder.findRequiredViewAsType(source, R.id.iv_main_pedestrian, "field 'ivMainPedestrian'", ImageView.class);
      target.tvMainPedestrian = finder.findRequiredViewAsType(source, R.id.tv_main_pedestrian, "field 'tvMainPedestrian'", TextView.class);
      target.ivMainVisitor = finder.findRequiredViewAsType(source, R.id.iv_main_visitor, "field 'ivMainVisitor'", ImageView.class);
      target.tvMainVisitor = finder.findRequiredViewAsType(source, R.id.tv_main_visitor, "field 'tvMainVisitor'", TextView.class);
      target.ivMainMine = finder.findRequiredViewAsType(source, R.id.iv_main_mine, "field 'ivMainMine'", ImageView.class);
      target.tvMainMine = finder.findRequiredViewAsType(source, R.id.tv_main_mine, "field 'tvMainMine'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind: target is set to null only at the end of the first
      // successful call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mainCard = null;
      target.flMain = null;
      target.rgMainBtm = null;
      target.llMainHome = null;
      target.llMainCar = null;
      target.llMainPedestrian = null;
      target.llMainVisitor = null;
      target.llMainMine = null;
      target.ivMainHome = null;
      target.tvMainHome = null;
      target.ivMainCar = null;
      target.tvMainCar = null;
      target.ivMainPedestrian = null;
      target.tvMainPedestrian = null;
      target.ivMainVisitor = null;
      target.tvMainVisitor = null;
      target.ivMainMine = null;
      target.tvMainMine = null;

      // Each listener captures target, so removing it breaks the last link from the views back to
      // the activity; the saved view fields are then cleared as well.
      llMainHomeView.setOnClickListener(null);
      llMainHomeView = null;
      llMainCarView.setOnClickListener(null);
      llMainCarView = null;
      llMainPedestrianView.setOnClickListener(null);
      llMainPedestrianView = null;
      llMainVisitorView.setOnClickListener(null);
      llMainVisitorView = null;
      llMainMineView.setOnClickListener(null);
      llMainMineView = null;

      // Clearing target last means the guard above throws on any later unbind call.
      this.target = null;
    }
  }
}
