package app.binding2;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_mall_spirit_face_fail.xml, found and checked by FaceFailBindingInflater.kt.
 */
public final class FaceFailBinding implements ViewBinding {
    public final ConstraintLayout layoutRoot;

    public final TextView btnPrimary;

    public final ImageView ivStatus;

    public final TextView tvMessage;

    public final TextView tvLimitTip;

    public final TextView tvRemaining;

    public FaceFailBinding(ConstraintLayout layoutRoot, TextView btnPrimary, ImageView ivStatus, TextView tvMessage, TextView tvLimitTip, TextView tvRemaining) {
        this.layoutRoot = layoutRoot;
        this.btnPrimary = btnPrimary;
        this.ivStatus = ivStatus;
        this.tvMessage = tvMessage;
        this.tvLimitTip = tvLimitTip;
        this.tvRemaining = tvRemaining;
    }

    @Override
    public ConstraintLayout getRoot() {
        return layoutRoot;
    }
}
