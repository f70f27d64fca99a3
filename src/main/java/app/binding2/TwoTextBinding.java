/*
 * Holds two text views with no container; getRoot returns the title view itself, so anything that
 * treats this binding's root as a layout gets the title.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    public final TextView subtitleView;
    public final TextView titleView;

    public TwoTextBinding(TextView titleView, TextView subtitleView, int i) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.titleView;
    }
}
