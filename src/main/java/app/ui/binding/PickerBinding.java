package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a picker layout with three WheelView columns from the contrarywind library;
 * getRoot() returns root. Fields are set once and keep whatever the constructor got, null included.
 */
public final class PickerBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout frame;
    public final LinearLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    public final View divider;
    public final WheelView wheelOne;
    public final WheelView wheelTwo;
    public final WheelView wheelThree;

    public PickerBinding(LinearLayout linearLayout, FrameLayout frameLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, View view, WheelView wheelView, WheelView wheelView2, WheelView wheelView3) {
        this.root = linearLayout;
        this.frame = frameLayout;
        this.container = linearLayout2;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.divider = view;
        this.wheelOne = wheelView;
        this.wheelTwo = wheelView2;
        this.wheelThree = wheelView3;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
