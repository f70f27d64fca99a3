// Stand-in for com.contrarywind:Android-PickerView (not served by any registry here): a bottom dialog with up to three
// linked wheels (the second and third follow the choice above them); submit hands the chosen indices to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String cancelText,
            String submitText) {
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new WheelView(context);
        wheel2 = new WheelView(context);
        wheel3 = new WheelView(context);
        for (WheelView w : new WheelView[] {wheel1, wheel2, wheel3}) {
            wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        dialog = PickerDialog.create(context, title, cancelText, submitText, wheels,
                v -> listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem(), v));
        wheel1.setOnItemSelectedListener(index -> linkFrom(index, 0, 0));
        wheel2.setOnItemSelectedListener(index -> linkFrom(wheel1.getCurrentItem(), index, 0));
    }

    /** Built from options: their texts and listener; setSelectOptions takes over option1..3. */
    public OptionsPickerView(com.bigkoo.pickerview.configure.PickerOptions options) {
        this(options.context, options.optionsSelectListener, options.textContentTitle, options.textContentCancel,
                options.textContentConfirm);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        linkFrom(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        linkFrom(option1, option2, option3);
    }

    /** Sets wheel 1 to i1, refills wheel 2 from it at i2, then wheel 3 from both at i3. */
    private void linkFrom(int i1, int i2, int i3) {
        wheel1.setCurrentItem(i1);
        i1 = wheel1.getCurrentItem();
        if (options2 != null) {
            List<T> second = i1 < options2.size() ? options2.get(i1) : Collections.<T>emptyList();
            wheel2.setAdapter(new ArrayWheelAdapter<>(second));
            wheel2.setCurrentItem(i2);
            i2 = wheel2.getCurrentItem();
        }
        if (options3 != null) {
            List<List<T>> byCity = i1 < options3.size() ? options3.get(i1) : Collections.<List<T>>emptyList();
            List<T> third = i2 < byCity.size() ? byCity.get(i2) : Collections.<T>emptyList();
            wheel3.setAdapter(new ArrayWheelAdapter<>(third));
            wheel3.setCurrentItem(i3);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
