// Stand-in for Android-PickerView's TimePickerView: a wheel for each of year, month, day, hour, minute and
// second that the type shows, starting at now.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
    private final Calendar calendar = Calendar.getInstance();
    private final OnTimeSelectListener selectListener;
    private NumberPicker dayWheel;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener selectListener,
                          final OnTimeSelectChangeListener changeListener, View.OnClickListener cancelListener) {
        super(context, cancelListener);
        this.selectListener = selectListener;
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) continue;
            final int field = FIELDS[i];
            final int offset = field == Calendar.MONTH ? 1 : 0;
            NumberPicker wheel = addWheel();
            wheel.setMinValue(RANGES[i][0]);
            wheel.setMaxValue(field == Calendar.DAY_OF_MONTH ? calendar.getActualMaximum(field) : RANGES[i][1]);
            wheel.setValue(calendar.get(field) + offset);
            if (field == Calendar.DAY_OF_MONTH) dayWheel = wheel;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, 1);
                    calendar.set(field, newVal - offset);
                    int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    calendar.set(Calendar.DAY_OF_MONTH, field == Calendar.DAY_OF_MONTH ? newVal : Math.min(day, maxDay));
                    if (dayWheel != null) {
                        dayWheel.setMaxValue(maxDay);
                        dayWheel.setValue(calendar.get(Calendar.DAY_OF_MONTH));
                    }
                    if (changeListener != null) changeListener.onTimeSelectChanged(calendar.getTime());
                }
            });
        }
    }

    @Override
    protected void onConfirm(View clickView) {
        // A null select listener throws here, while the real view skips the call when none is set.
        selectListener.onTimeSelect(calendar.getTime(), clickView);
    }
}
