// Stand-in for Android-PickerView's OptionsPickerView: up to three linked columns (the second lists the
// children of the first's choice, the third those of the second's).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context, null);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1) setItems(wheel2, options2 == null ? null : options2.get(newVal));
                if (picker != wheel3) setItems(wheel3, options3 == null ? null : options3.get(wheel1.getValue()).get(wheel2.getValue()));
            }
        };
        wheel1.setOnValueChangedListener(onChange);
        wheel2.setOnValueChangedListener(onChange);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options2 = options2Items;
        options3 = options3Items;
        setItems(wheel1, options1Items);
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setValue(option1);
        setItems(wheel2, options2 == null ? null : options2.get(wheel1.getValue()));
        wheel2.setValue(option2);
        setItems(wheel3, options3 == null ? null : options3.get(wheel1.getValue()).get(wheel2.getValue()));
        wheel3.setValue(option3);
    }

    @Override
    protected void onConfirm(View clickView) {
        // A null listener throws here, while the real view skips the call when no select listener
        // is set.
        listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), clickView);
    }
}
