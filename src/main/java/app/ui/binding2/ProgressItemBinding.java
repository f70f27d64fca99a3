/*
 * Holds a progress row: a LinearLayout root with a name text, an icon, a ProgressBar, and status,
 * time and count texts, all set once through the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView nameView;

    public final ImageView iconView;

    public final ProgressBar progressBar;

    public final TextView statusView;

    public final TextView timeView;

    public final TextView countView;

    /**
     * Stores each view as given with no null checks; the four TextView parameters are easy to swap
     * by mistake because they share a type.
     */
    public ProgressItemBinding(LinearLayout rootView, TextView nameView, ImageView iconView,
            ProgressBar progressBar, TextView statusView, TextView timeView, TextView countView) {
        this.rootView = rootView;
        this.nameView = nameView;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.timeView = timeView;
        this.countView = countView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
