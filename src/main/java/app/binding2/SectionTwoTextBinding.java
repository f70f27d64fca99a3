/*
 * Holds a title and a subtitle text view under a linear-layout root that getRoot returns; it has
 * no bind method, so the caller must pass views it has already found.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SectionTwoTextBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView subtitleView;
    public final TextView titleView;

    public SectionTwoTextBinding(LinearLayout rootView, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
