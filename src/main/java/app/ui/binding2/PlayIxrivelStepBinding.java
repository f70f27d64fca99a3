package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixrivel.feature.im.R;
import views.ViewFinder;

/** Binding for one step row of the play-ixrivel guide: icon, step number, title and description. */
public final class PlayIxrivelStepBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView iconImage;
    public final TextView stepText;
    public final TextView titleText;
    public final TextView descriptionText;

    public PlayIxrivelStepBinding(LinearLayout rootView, ImageView iconImage, TextView stepText, TextView titleText,
            TextView descriptionText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.stepText = stepText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }

    /** Looks up each child in turn; the first missing one is named in the NullPointerException. */
    public static PlayIxrivelStepBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.ivPlayIxrivelStepIcon;
            ImageView iconImage = (ImageView) ViewFinder.findChild(id, rootView);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.tvPlayIxrivelStep;
            TextView stepText = (TextView) ViewFinder.findChild(id, rootView);
            if (stepText == null) {
                break missingId;
            }
            id = R.id.tvPlayIxrivelStepTitle;
            TextView titleText = (TextView) ViewFinder.findChild(id, rootView);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tvPlayIxrivelStepDescription;
            TextView descriptionText = (TextView) ViewFinder.findChild(id, rootView);
            if (descriptionText == null) {
                break missingId;
            }
            return new PlayIxrivelStepBinding((LinearLayout) rootView, iconImage, stepText, titleText, descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
