// Stand-in for com.contrarywind:Android-PickerView (not served by any registry here): a bottom dialog with up to three
// linked wheels (the second and third follow the choice above them); submit hands the chosen indices to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final Dialog dialog;
    private final OnOptionsSelectListener listener;
    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String cancelText,
            String submitText) {
        this.listener = listener;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(context, cancelText);
        TextView titleView = text(context, title);
        titleView.setGravity(Gravity.CENTER);
        TextView submit = text(context, submitText);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new WheelView(context);
        wheel2 = new WheelView(context);
        wheel3 = new WheelView(context);
        for (WheelView w : new WheelView[] {wheel1, wheel2, wheel3}) {
            wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem(), v);
        });
        wheel1.setOnItemSelectedListener(index -> linkFrom(index, 0, 0));
        wheel2.setOnItemSelectedListener(index -> linkFrom(wheel1.getCurrentItem(), index, 0));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView text(Context context, String s) {
        TextView t = new TextView(context);
        t.setText(s);
        t.setTextSize(16f);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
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
