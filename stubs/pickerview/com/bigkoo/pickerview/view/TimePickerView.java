// Stand-in for com.contrarywind:Android-PickerView (not served by any registry here): a bottom dialog with a wheel for
// each chosen field (year, month, day, hour, minute, second) kept within the range and the month's length; submit
// hands the chosen date to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Dialog dialog;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final int[] firstValue = new int[FIELDS.length];
    private final Calendar picked;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String title, String cancelText,
            String submitText, Calendar date, Calendar start, Calendar end, boolean cyclic) {
        this.start = start != null ? start : at(1900);
        this.end = end != null ? end : at(2100);
        picked = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        clamp();
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < FIELDS.length; i++) {
            WheelView w = new WheelView(context);
            w.setCyclic(cyclic);
            w.setVisibility(i < type.length && type[i] ? View.VISIBLE : View.GONE);
            int field = i;
            w.setOnItemSelectedListener(index -> {
                int day = picked.get(Calendar.DAY_OF_MONTH);
                picked.set(Calendar.DAY_OF_MONTH, 1);
                picked.set(FIELDS[field], firstValue[field] + index);
                if (FIELDS[field] != Calendar.DAY_OF_MONTH) {
                    picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
                clamp();
                refill();
            });
            wheels[i] = w;
            row.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        refill();
        dialog = PickerDialog.create(context, title, cancelText, submitText, row, v -> listener.onTimeSelect(picked.getTime(), v));
    }

    private static Calendar at(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    private void clamp() {
        if (picked.before(start)) picked.setTimeInMillis(start.getTimeInMillis());
        if (picked.after(end)) picked.setTimeInMillis(end.getTimeInMillis());
    }

    /** Each wheel lists the values its field can take with the fields above it fixed and the range respected. */
    private void refill() {
        for (int i = 0; i < FIELDS.length; i++) {
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= picked.get(FIELDS[j]) == start.get(FIELDS[j]);
                atEnd &= picked.get(FIELDS[j]) == end.get(FIELDS[j]);
            }
            int lo = atStart ? start.get(FIELDS[i]) : picked.getActualMinimum(FIELDS[i]);
            int hi = atEnd ? end.get(FIELDS[i]) : picked.getActualMaximum(FIELDS[i]);
            List<String> values = new ArrayList<>();
            for (int v = lo; v <= hi; v++) values.add(String.valueOf(FIELDS[i] == Calendar.MONTH ? v + 1 : v));
            firstValue[i] = lo;
            wheels[i].setAdapter(new ArrayWheelAdapter<>(values));
            wheels[i].setCurrentItem(picked.get(FIELDS[i]) - lo);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
