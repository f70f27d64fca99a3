package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * One binding type for the image tiles of the report (0), customer-service (1) and cover (2)
 * lists: a FrameLayout root and two ImageViews, named by each list in its own order.
 */
public final class ScreenshotBinding implements ViewBinding {
    // 0, 1 or 2 depending on which list built this binding
    public final int variant;

    public final FrameLayout root;

    public final FrameLayout rootView;

    // first image: ivEvidence (0), btnDelete (1), ivCover (2)
    public final ImageView ivEvidence;

    public final ImageView btnDelete;

    public final ImageView ivCover;

    // second image: btnRemove (0), ivScreenshot (1), ivDelete (2)
    public final ImageView btnRemove;

    public final ImageView ivScreenshot;

    public final ImageView ivDelete;

    public ScreenshotBinding(FrameLayout root, ImageView first, ImageView second, int variant) {
        this.variant = variant;
        this.root = root;
        this.rootView = root;
        this.ivEvidence = first;
        this.btnDelete = first;
        this.ivCover = first;
        this.btnRemove = second;
        this.ivScreenshot = second;
        this.ivDelete = second;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
