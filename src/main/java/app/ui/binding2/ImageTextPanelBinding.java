package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import D.h_2;
import u2.a_2;

/**
 * Binding for a ConstraintLayout-rooted panel. b() returns that root.
 */
public final class ImageTextPanelBinding implements a_2 {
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
    public final View b() {
        return rootView;
    }

    /**
     * Inflates without attaching to parent and checks each child in order. The first missing one
     * ends binding with an exception naming it.
     */
    public static ImageTextPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131558859, parent, false);
        int id = 2131361952;
        TextView titleText = (TextView) h_2.h(2131361952, root);
        if (titleText != null) {
            id = 2131362673;
            ImageView leftImage = (ImageView) h_2.h(2131362673, root);
            if (leftImage != null) {
                id = 2131363005;
                ImageView rightImage = (ImageView) h_2.h(2131363005, root);
                if (rightImage != null) {
                    id = 2131363062;
                    // textFrame and textRow are required to exist but are not stored in the
                    // binding.
                    FrameLayout textFrame = (FrameLayout) h_2.h(2131363062, root);
                    if (textFrame != null) {
                        id = 2131363232;
                        LinearLayout textRow = (LinearLayout) h_2.h(2131363232, root);
                        if (textRow != null) {
                            id = 2131364771;
                            TextView valueText = (TextView) h_2.h(2131364771, root);
                            if (valueText != null) {
                                id = 2131365071;
                                TextView unitText = (TextView) h_2.h(2131365071, root);
                                if (unitText != null) {
                                    // Casting root to ConstraintLayout throws if the inflated top
                                    // view has another type.
                                    return new ImageTextPanelBinding((ConstraintLayout) root, titleText, leftImage, rightImage, valueText, unitText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

}
