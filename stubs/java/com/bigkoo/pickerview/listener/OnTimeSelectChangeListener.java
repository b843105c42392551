// Stand-in for Android-PickerView's OnTimeSelectChangeListener: the time while it is being picked.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
