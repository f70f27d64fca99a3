/*
 * Inflates a list row whose root is a SwipeMenuLayout and binds fourteen of its children.
 * inflate() looks up eighteen children in a fixed order and keeps fourteen of them. It either
 * returns the binding or throws an exception naming the first id that is absent. Several
 * constructor parameters are renamed on their way into fields, so the field names are the ones to
 * use from outside.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a list row whose root is a SwipeMenuLayout. getRoot() returns that root.
 */
public final class SwipeMenuItemBinding implements ViewBinding {
    /**
     * This field is named rootLayout rather than rootView, and getRoot() returns it.
     */
    public final SwipeMenuLayout rootLayout;

    public final RelativeLayout contentLayout;

    /**
     * Filled from the constructor's imageFirst parameter.
     */
    public final ImageView ivAvatar;

    public final ImageView imageSecond;

    /**
     * Typed as View, so the check in inflate() accepts any view with that id.
     */
    public final View separator;

    /**
     * Filled from the arrowImage parameter. The field name and the parameter name differ, so match
     * call sites by position, not by name.
     */
    public final ImageView ivSpiritBadge;

    public final LinearLayout infoLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView priceText;

    public final TextView countText;

    public final TextView dateText;

    public final TextView statusText;

    public final TextView actionText;

    public final View bottomDivider;

    /**
     * The fifteen parameters are stored in order, and the root parameter, named rootView, lands in
     * rootLayout. Seven TextViews sit in a row, so a reordered call still compiles and binds texts
     * to the wrong fields.
     */
    public SwipeMenuItemBinding(
            SwipeMenuLayout rootView,
            RelativeLayout contentLayout,
            ImageView imageFirst,
            ImageView imageSecond,
            View separator,
            ImageView arrowImage,
            LinearLayout infoLayout,
            TextView titleText,
            TextView subtitleText,
            TextView priceText,
            TextView countText,
            TextView dateText,
            TextView statusText,
            TextView actionText,
            View bottomDivider) {
        this.rootLayout = rootView;
        this.contentLayout = contentLayout;
        this.ivAvatar = imageFirst;
        this.imageSecond = imageSecond;
        this.separator = separator;
        this.ivSpiritBadge = arrowImage;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.actionText = actionText;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Because rootLayout keeps the SwipeMenuLayout type, callers needing that type can read the
     * field directly instead of casting this result.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflation never attaches, so parent only supplies layout parameters. The caller adds
     * getRoot() to a container itself.
     */
    public static SwipeMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558860, parent, false);
        // id is advanced just before each lookup, so once the nested checks stop it holds the
        // first missing child. For example, if the first five lookups succeed and the sixth fails,
        // the message names the sixth id.
        int id = 2131362233;
        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(root, 2131362233);
        if (contentLayout != null) {
            id = 2131362536;
            // This frame must exist for inflate() to succeed, yet no field exposes it. Removing it
            // from the layout makes every inflate() call throw.
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, 2131362536);
            if (frameLayout != null) {
                id = 2131363017;
                ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(root, 2131363017);
                if (imageFirst != null) {
                    id = 2131363028;
                    ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(root, 2131363028);
                    if (imageSecond != null) {
                        id = 2131363029;
                        View separator = ViewBindings.findChildViewById(root, 2131363029);
                        if (separator != null) {
                            id = 2131363039;
                            ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(root, 2131363039);
                            if (arrowImage != null) {
                                id = 2131363550;
                                // leftLayout and rightLayout are required, like the frame above,
                                // but are dropped after the check.
                                LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131363550);
                                if (leftLayout != null) {
                                    id = 2131363557;
                                    LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131363557);
                                    if (rightLayout != null) {
                                        id = 2131363620;
                                        LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131363620);
                                        if (infoLayout != null) {
                                            id = 2131363624;
                                            // centerLayout is the last of the four required
                                            // children that are checked but never stored.
                                            LinearLayout centerLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131363624);
                                            if (centerLayout != null) {
                                                id = 2131365170;
                                                TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131365170);
                                                if (titleText != null) {
                                                    id = 2131365177;
                                                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, 2131365177);
                                                    if (subtitleText != null) {
                                                        id = 2131365178;
                                                        TextView priceText = (TextView) ViewBindings.findChildViewById(root, 2131365178);
                                                        if (priceText != null) {
                                                            id = 2131365187;
                                                            TextView countText = (TextView) ViewBindings.findChildViewById(root, 2131365187);
                                                            if (countText != null) {
                                                                id = 2131365196;
                                                                TextView dateText = (TextView) ViewBindings.findChildViewById(root, 2131365196);
                                                                if (dateText != null) {
                                                                    id = 2131365202;
                                                                    TextView statusText = (TextView) ViewBindings.findChildViewById(root, 2131365202);
                                                                    if (statusText != null) {
                                                                        id = 2131365204;
                                                                        TextView actionText = (TextView) ViewBindings.findChildViewById(root, 2131365204);
                                                                        if (actionText != null) {
                                                                            id = 2131365239;
                                                                            // This is the final lookup. Like separator,
                                                                            // bottomDivider is a plain View, so any view type
                                                                            // with this id passes.
                                                                            View bottomDivider = ViewBindings.findChildViewById(root, 2131365239);
                                                                            if (bottomDivider != null) {
                                                                                // The root is cast to SwipeMenuLayout only after all
                                                                                // eighteen children are found. A layout with a
                                                                                // different root type fails here with a
                                                                                // ClassCastException instead of the missing-view
                                                                                // exception.
                                                                                return new SwipeMenuItemBinding((SwipeMenuLayout) root, contentLayout, imageFirst, imageSecond, separator, arrowImage, infoLayout, titleText, subtitleText, priceText, countText, dateText, statusText, actionText, bottomDivider);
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
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here, and the message appends the resource name of id.
        // getResourceName throws its own exception when the id is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}
