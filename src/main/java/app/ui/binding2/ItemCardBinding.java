/*
 * Inflates a ConstraintLayout-rooted card and binds ten of its children to fields. inflate()
 * checks twelve children one after another and keeps ten of them. It builds the binding only when
 * all twelve are present, and otherwise throws with the name of the first one missing. The
 * constructor stores its arguments as given, so code that builds the binding without inflate()
 * must supply every view itself.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a card layout rooted at a ConstraintLayout. getRoot() returns that root.
 */
public final class ItemCardBinding implements ViewBinding {
    /**
     * This is the view callers attach to a container.
     */
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView detailText;

    public final ImageView avatarImage;

    public final ImageView badgeImage;

    public final LinearLayout contentLayout;

    public final TextView nameText;

    public final TextView timeText;

    public final TextView statusText;

    public final View divider;

    /**
     * The argument order matches the field order. Several neighbouring parameters are TextViews,
     * so a swapped pair still compiles and binds the wrong text.
     */
    public ItemCardBinding(
            ConstraintLayout rootView,
            TextView titleText,
            TextView subtitleText,
            TextView detailText,
            ImageView avatarImage,
            ImageView badgeImage,
            LinearLayout contentLayout,
            TextView nameText,
            TextView timeText,
            TextView statusText,
            View divider) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflation never attaches to parent, which only supplies layout parameters. The caller must
     * add getRoot() to a container itself.
     */
    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558849, parent, false);
        // id tracks the child being looked up, so the throw at the end names the first one
        // missing. For example, if the first three children are found and the fourth is absent, id
        // has already moved to the fourth value and the message names that view.
        int id = 2131361950;
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131361950);
        if (titleText != null) {
            id = 2131362035;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131362035);
            if (subtitleText != null) {
                id = 2131362084;
                TextView detailText = (TextView) ViewBindings.findChildViewById(root, 2131362084);
                if (detailText != null) {
                    id = 2131362673;
                    ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(root, 2131362673);
                    if (avatarImage != null) {
                        id = 2131363005;
                        ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(root, 2131363005);
                        if (badgeImage != null) {
                            id = 2131363052;
                            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131363052);
                            if (contentLayout != null) {
                                id = 2131363062;
                                // contentFrame and nameMetaGroup are required but not stored. The
                                // layout must contain them for inflate() to succeed, yet no field
                                // gives access to them.
                                FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(root, 2131363062);
                                if (contentFrame != null) {
                                    id = 2131363186;
                                    LinearLayout nameMetaGroup = (LinearLayout) ViewBindings.findChildViewById(root, 2131363186);
                                    if (nameMetaGroup != null) {
                                        id = 2131364726;
                                        TextView nameText = (TextView) ViewBindings.findChildViewById(root, 2131364726);
                                        if (nameText != null) {
                                            id = 2131364771;
                                            TextView timeText = (TextView) ViewBindings.findChildViewById(root, 2131364771);
                                            if (timeText != null) {
                                                id = 2131365110;
                                                TextView statusText = (TextView) ViewBindings.findChildViewById(root, 2131365110);
                                                if (statusText != null) {
                                                    id = 2131365266;
                                                    // divider is looked up as a plain View, so a view of
                                                    // any type with this id satisfies the check.
                                                    View divider = ViewBindings.findChildViewById(root, 2131365266);
                                                    if (divider != null) {
                                                        // The root is cast to ConstraintLayout only here,
                                                        // after all twelve children were found. A different
                                                        // root type fails with a ClassCastException rather
                                                        // than the missing-view message.
                                                        return new ItemCardBinding((ConstraintLayout) root, titleText, subtitleText, detailText, avatarImage, badgeImage, contentLayout, nameText, timeText, statusText, divider);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here. getResourceName can itself throw if id is not a known
        // resource, and that exception would replace this message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}
