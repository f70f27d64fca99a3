/*
 * Wraps a row inflated from the item_chat_mention_section layout, whose single TextView serves as
 * both the root and the title.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SummaryBinding implements ViewBinding {
    public final TextView rootView;

    public final TextView titleView;

    /**
     * Both fields may receive the same view, as inflate does.
     */
    public SummaryBinding(TextView rootView, TextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the returned root is the TextView itself, then adds it to
     * parent only when attachToParent is true. The layout's top view must be a TextView or the
     * cast throws ClassCastException.
     */
    public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        TextView root = (TextView) inflater.inflate(com.ixrivel.feature_im.R.layout.item_chat_mention_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is passed twice, so rootView and titleView refer to the same TextView.
        return new SummaryBinding(root, root);
    }
}
