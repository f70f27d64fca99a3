/*
 * Binds a list row whose LinearLayout root holds an icon, an avatar, title and subtitle texts and
 * a divider. bind looks up all five children by id in a fixed order. If any one is missing it
 * throws with that child's resource name, so a returned binding never has a null view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ItemRowBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView iconView;

    public final ImageView avatarView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final View dividerView;

    public ItemRowBinding(LinearLayout rootView,
            ImageView iconView,
            ImageView avatarView,
            TextView titleView,
            TextView subtitleView,
            View dividerView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Five lookups run in order. A break on the first null result skips the rest and jumps to the
     * error below with id still naming that child.
     */
    public static ItemRowBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362797;
            ImageView iconView = (ImageView) ViewFinder.findChild(id, rootView);
            if (iconView == null) {
                break missingId;
            }

            id = 2131362885;
            ImageView avatarView = (ImageView) ViewFinder.findChild(id, rootView);
            if (avatarView == null) {
                break missingId;
            }

            id = 2131364508;
            TextView titleView = (TextView) ViewFinder.findChild(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            id = 2131365113;
            TextView subtitleView = (TextView) ViewFinder.findChild(id, rootView);
            if (subtitleView == null) {
                break missingId;
            }

            // The divider is looked up as a plain View, so any widget type under that id is
            // accepted.
            id = 2131365264;
            View dividerView = ViewFinder.findChild(id, rootView);
            if (dividerView == null) {
                break missingId;
            }

            // Casting the root to LinearLayout throws ClassCastException if the layout's top view
            // is some other type.
            return new ItemRowBinding((LinearLayout) rootView, iconView, avatarView, titleView,
                    subtitleView, dividerView);
        }
        // getResourceName turns the integer id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
