/*
 * Binds a title layout whose FrameLayout root holds an icon and two texts. bind requires all three
 * children and throws with the name of the first one missing, but the binding keeps only the two
 * texts.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class TitleBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final TextView titleView;

    public final TextView subtitleView;

    public TitleBinding(FrameLayout rootView, TextView titleView, TextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * The icon lookup comes first and must succeed even though the icon is not passed to the
     * constructor.
     */
    public static TitleBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362705;
            ImageView iconView = (ImageView) ViewFinder.findChild(id, rootView);
            if (iconView == null) {
                break missingId;
            }

            id = 2131364668;
            TextView titleView = (TextView) ViewFinder.findChild(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            id = 2131365138;
            TextView subtitleView = (TextView) ViewFinder.findChild(id, rootView);
            if (subtitleView == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after all three
            // lookups have passed.
            return new TitleBinding((FrameLayout) rootView, titleView, subtitleView);
        }
        // Reached only by a break; id names the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
