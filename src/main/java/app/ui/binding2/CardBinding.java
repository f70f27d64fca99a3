/*
 * Binds a card row whose LinearLayout root holds an icon, a title, a subtitle and a divider. Two
 * static factories look up these four children under different sets of ids and record which set
 * they used in variant: 0 for bind and 1 for bindSecondary. Both stop at the first child they
 * cannot find and throw with that child's resource name. A returned binding therefore always has
 * all four views non-null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class CardBinding implements ViewBinding {
    // 0 or 1 depending on which bind method created this binding
    public final int variant;

    public final LinearLayout rootView;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final View dividerView;

    /**
     * The constructor stores its arguments as given; only the bind factories check that the views
     * are present.
     */
    public CardBinding(LinearLayout rootView, ImageView iconView, TextView titleView,
            TextView subtitleView, View dividerView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        int variant = this.variant;
        return rootView;
    }

    /**
     * Looks up the icon, title, subtitle and divider in that order. Each one must be present, and
     * the root must be a LinearLayout or the cast throws ClassCastException.
     */
    public static CardBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when a break leaves the block it still holds the id of
        // the first child found missing, and the error below names exactly that one.
        missingId: {
            id = 2131362696;
            ImageView iconView = (ImageView) ViewFinder.findChild(id, rootView);
            if (iconView == null) {
                break missingId;
            }

            id = 2131364433;
            TextView titleView = (TextView) ViewFinder.findChild(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            id = 2131364434;
            TextView subtitleView = (TextView) ViewFinder.findChild(id, rootView);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131365250;
            View dividerView = ViewFinder.findChild(id, rootView);
            if (dividerView == null) {
                break missingId;
            }

            // Variant 0 marks a binding built from the first id set.
            CardBinding binding = new CardBinding((LinearLayout) rootView, iconView, titleView,
                    subtitleView, dividerView, 0);
            return binding;
        }
        // Turns the failed id into its resource name so the message reads as a layout id rather
        // than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Works exactly like bind but uses other ids for the icon, title and subtitle, and tags the
     * result with variant 1.
     */
    public static CardBinding bindSecondary(View rootView) {
        int id;
        missingId: {
            id = 2131362758;
            ImageView iconView = (ImageView) ViewFinder.findChild(id, rootView);
            if (iconView == null) {
                break missingId;
            }

            id = 2131364576;
            TextView titleView = (TextView) ViewFinder.findChild(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            id = 2131364577;
            TextView subtitleView = (TextView) ViewFinder.findChild(id, rootView);
            if (subtitleView == null) {
                break missingId;
            }

            // The divider id is the same one bind uses, so both variants expect a divider under
            // one shared id.
            id = 2131365250;
            View dividerView = ViewFinder.findChild(id, rootView);
            if (dividerView == null) {
                break missingId;
            }

            CardBinding binding = new CardBinding((LinearLayout) rootView, iconView, titleView,
                    subtitleView, dividerView, 1);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
