package app.showcase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the profile video edit screen: the preview frame with its arrows and the
 * replace/delete actions.
 */
public final class ActivityUserEditVideoBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView btnDelete;

    public final TextView btnReplace;

    public final ImageView ivLeftArrow;

    public final ImageView ivPreview;

    public final ImageView ivRightArrow;

    public final View previewBorder;

    public final TextView tvActionLabel;

    public ActivityUserEditVideoBinding(LinearLayout rootView, TextView btnDelete, TextView btnReplace,
            ImageView ivLeftArrow, ImageView ivPreview, ImageView ivRightArrow, View previewBorder, TextView tvActionLabel) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.btnReplace = btnReplace;
        this.ivLeftArrow = ivLeftArrow;
        this.ivPreview = ivPreview;
        this.ivRightArrow = ivRightArrow;
        this.previewBorder = previewBorder;
        this.tvActionLabel = tvActionLabel;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
