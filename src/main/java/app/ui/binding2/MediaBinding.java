/*
 * Binds a media layout whose FrameLayout root holds an image, a thumbnail, and title and duration
 * texts. The constructor also fills four more fields as aliases of those same views, so one view
 * can be reached under two names. bind looks up the four children by id and throws with the name
 * of the first one missing.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class MediaBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ImageView imageView;

    public final ImageView thumbView;

    public final ImageView backButton;

    public final FrameLayout overlayFrame;

    public final TextView titleView;

    public final TextView durationView;

    /** The private-space title bar's end icon and end action text. */
    public final ImageView ivEndIcon;

    public final TextView tvEndAction;

    public final TextView tvRight;

    /**
     * No argument is given for backButton, ivEndIcon, tvEndAction or tvRight; they are derived
     * from the other parameters below.
     */
    public MediaBinding(FrameLayout rootView, ImageView imageView, ImageView thumbView,
            FrameLayout overlayFrame, TextView titleView, TextView durationView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.thumbView = thumbView;
        this.overlayFrame = overlayFrame;
        this.titleView = titleView;
        this.durationView = durationView;
        // backButton is the same object as imageView, ivEndIcon the same as thumbView, and both
        // tvEndAction and tvRight the same as durationView. A change made through one name shows
        // through the other.
        this.backButton = imageView;
        this.ivEndIcon = thumbView;
        this.tvEndAction = durationView;
        this.tvRight = durationView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks up the image, the thumbnail, the title and the duration in that order and stops at the
     * first one missing.
     */
    public static MediaBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362676;
            ImageView imageView = (ImageView) ViewFinder.findChild(id, rootView);
            if (imageView == null) {
                break missingId;
            }

            id = 2131362747;
            ImageView thumbView = (ImageView) ViewFinder.findChild(id, rootView);
            if (thumbView == null) {
                break missingId;
            }

            // The root itself serves as the overlay frame, so the root must be a FrameLayout or
            // this cast throws ClassCastException.
            FrameLayout overlayFrame = (FrameLayout) rootView;
            id = 2131364538;
            TextView titleView = (TextView) ViewFinder.findChild(id, rootView);
            if (titleView == null) {
                break missingId;
            }

            // This is the same id that ItemRowBinding uses for its subtitle, looked up here within
            // this root only.
            id = 2131365113;
            TextView durationView = (TextView) ViewFinder.findChild(id, rootView);
            if (durationView == null) {
                break missingId;
            }

            // overlayFrame is passed twice, once as rootView and once as overlayFrame, so both
            // fields refer to the root.
            return new MediaBinding(overlayFrame, imageView, thumbView, overlayFrame, titleView, durationView);
        }
        // Reached only through a break, with id naming the child whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
