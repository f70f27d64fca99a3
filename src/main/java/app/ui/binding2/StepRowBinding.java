/*
 * Binds an icon and three texts inside an already inflated row of the custom root type. bind()
 * looks up the four children in order and throws with the name of the first one missing. The
 * constructor only stores the results.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrivel.feature.im.playyoupu.PlayIxrivelStepRow;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding whose root is a PlayIxrivelStepRow. getRoot() returns that root.
 */
public final class StepRowBinding implements ViewBinding {
    public final PlayIxrivelStepRow rootView;

    public final ImageView iconImage;

    public final TextView titleText;

    public final TextView descriptionText;

    public final TextView stepText;

    /**
     * Nothing is checked here, so callers other than bind() must pass non-null views themselves.
     */
    public StepRowBinding(
            PlayIxrivelStepRow rootView,
            ImageView iconImage,
            TextView titleText,
            TextView descriptionText,
            TextView stepText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.stepText = stepText;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Nothing is inflated here. rootView must already contain the four children and be the custom
     * row type.
     */
    public static StepRowBinding bind(View rootView) {
        // id is moved forward before each lookup. For example, if the icon and title are found but
        // the description is not, the exception names the description's id.
        int id = 2131362973;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362973);
        if (iconImage != null) {
            id = 2131365058;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131365058);
            if (titleText != null) {
                id = 2131365061;
                TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, 2131365061);
                if (descriptionText != null) {
                    id = 2131365062;
                    TextView stepText = (TextView) ViewBindings.findChildViewById(rootView, 2131365062);
                    if (stepText != null) {
                        // rootView must be a PlayIxrivelStepRow, or this cast throws even when all
                        // children exist.
                        return new StepRowBinding((PlayIxrivelStepRow) rootView, iconImage, titleText, descriptionText, stepText);
                    }
                }
            }
        }
        // getResourceName throws its own exception for an unknown id, which would replace this
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
