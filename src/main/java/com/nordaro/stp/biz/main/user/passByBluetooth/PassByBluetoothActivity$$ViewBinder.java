/*
 * Binds ten view fields of the activity to views looked up by id in a layout source, and later
 * clears them. bind hands back an InnerUnbinder whose constructor does every lookup at once. That
 * object holds the target until unbind sets each field and its own reference to null, so unbind
 * can succeed only once per bind.
 */
package com.nordaro.stp.biz.main.user.passByBluetooth;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.nordaro.stp.R;

// Generated code from Butter Knife. Do not modify!
public class PassByBluetoothActivity$$ViewBinder<T extends com.nordaro.stp.biz.main.user.passByBluetooth.PassByBluetoothActivity> implements ViewBinder<T> {
  /**
   * The returned Unbinder is the only handle for releasing these bindings, so the caller must keep
   * it if it wants to clear them.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.nordaro.stp.biz.main.user.passByBluetooth.PassByBluetoothActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if no view with this id exists in source or it is not of the
      // given class. The quoted string names the field in that error, so a layout mismatch fails
      // here at bind time rather than later on first use.
      target.switchAutoGainBle = finder.findRequiredViewAsType(source, R.id.switch_auto_gain_ble, "field 'switchAutoGainBle'", Switch.class);
      target.ivTitleBack = finder.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.titleRightBtn = finder.findRequiredViewAsType(source, R.id.title_right_btn, "field 'titleRightBtn'", TextView.class);
      target.withdrawPhoneBlandVal = finder.findRequiredViewAsType(source, R.id.withdraw_phone_bland_val, "field 'withdrawPhoneBlandVal'", TextView.class);
      target.withdrawPhoneName = finder.findRequiredViewAsType(source, R.id.withdraw_phone_name, "field 'withdrawPhoneName'", TextView.class);
      target.withdrawImei = finder.findRequiredViewAsType(source, R.id.withdraw_imei, "field 'withdrawImei'", TextView.class);
      target.withdrawBluetoothIsOpen = finder.findRequiredViewAsType(source, R.id.withdraw_bluetooth_is_open, "field 'withdrawBluetoothIsOpen'", TextView.class);
      target.withdrawCk = finder.findRequiredViewAsType(source, R.id.withdraw_ck, "field 'withdrawCk'", CheckBox.class);
      target.llPassbybleHead = finder.findRequiredViewAsType(source, R.id.ll_passbyble_head, "field 'llPassbybleHead'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.switchAutoGainBle = null;
      target.ivTitleBack = null;
      target.tvTitle = null;
      target.titleRightBtn = null;
      target.withdrawPhoneBlandVal = null;
      target.withdrawPhoneName = null;
      target.withdrawImei = null;
      target.withdrawBluetoothIsOpen = null;
      target.withdrawCk = null;
      target.llPassbybleHead = null;

      // Dropping the reference lets the activity be collected and marks the bindings as cleared
      // for the check above.
      this.target = null;
    }
  }
}
