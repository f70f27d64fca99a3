package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;

/** Date picker sheet: the confirm bar (title and meta text), a divider and the year, month and day wheels. */
public final class DialogCoreDatePickerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout frame;
    public final LinearLayout container;
    public final TextView subtitleView;
    public final TextView titleView;
    public final View divider;
    public final WheelView wheelDay;
    public final WheelView wheelMonth;
    public final WheelView wheelYear;

    public DialogCoreDatePickerBinding(LinearLayout rootView, FrameLayout frame, LinearLayout container,
            TextView subtitleView, TextView titleView, View divider, WheelView wheelDay, WheelView wheelMonth,
            WheelView wheelYear) {
        this.rootView = rootView;
        this.frame = frame;
        this.container = container;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.divider = divider;
        this.wheelDay = wheelDay;
        this.wheelMonth = wheelMonth;
        this.wheelYear = wheelYear;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
