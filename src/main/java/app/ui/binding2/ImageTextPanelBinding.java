/*
 * Inflates a ConstraintLayout-rooted panel and binds a title, two images and a value and unit text
 * pair. inflate() looks up each required child in turn. It returns a complete binding or throws an
 * exception naming the first child that is missing. The constructor only stores what it is given.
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
 * Binding for a ConstraintLayout-rooted panel. getRoot() returns that root.
 */
public final class ImageTextPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final ImageView leftImage;

    public final ImageView rightImage;

    public final TextView valueText;

    public final TextView unitText;

    public ImageTextPanelBinding(
            ConstraintLayout rootView,
            TextView titleText,
            ImageView leftImage,
            ImageView rightImage,
            TextView valueText,
            TextView unitText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflation never attaches, so parent only supplies layout parameters and the caller adds
     * getRoot() itself.
     */
    public static ImageTextPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558859, parent, false);
        // id always holds the lookup in progress, and each lookup runs only if the one before
        // succeeded. When a check fails, the exception at the end therefore names exactly that
        // child.
        int id = 2131361952;
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, 2131361952);
        if (titleText != null) {
            id = 2131362673;
            ImageView leftImage = (ImageView) ViewBindings.findChildViewById(root, 2131362673);
            if (leftImage != null) {
                id = 2131363005;
                ImageView rightImage = (ImageView) ViewBindings.findChildViewById(root, 2131363005);
                if (rightImage != null) {
                    id = 2131363062;
                    // This frame and the row below are checked but not stored. Removing either
                    // from the layout still makes inflate() throw, even though no field exposes
                    // them.
                    FrameLayout textFrame = (FrameLayout) ViewBindings.findChildViewById(root, 2131363062);
                    if (textFrame != null) {
                        id = 2131363232;
                        LinearLayout textRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131363232);
                        if (textRow != null) {
                            id = 2131364771;
                            TextView valueText = (TextView) ViewBindings.findChildViewById(root, 2131364771);
                            if (valueText != null) {
                                id = 2131365071;
                                TextView unitText = (TextView) ViewBindings.findChildViewById(root, 2131365071);
                                if (unitText != null) {
                                    // The root is cast only after every child is found. A layout
                                    // whose root is not a ConstraintLayout therefore fails here
                                    // with a ClassCastException.
                                    return new ImageTextPanelBinding((ConstraintLayout) root, titleText, leftImage, rightImage, valueText, unitText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName turns the numeric id into its
        // resource name for the message, and that call throws its own exception if the id cannot
        // be resolved.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}
