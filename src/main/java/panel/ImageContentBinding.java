package panel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature.im.R;

/** Binding for a chat row's image content: the picture, its loading mask and centre progress. */
public final class ImageContentBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivMessage;
    public final View vMediaMask;
    public final ProgressBar pbMediaCenter;

    public ImageContentBinding(FrameLayout root, ImageView ivMessage, View vMediaMask, ProgressBar pbMediaCenter) {
        this.root = root;
        this.ivMessage = ivMessage;
        this.vMediaMask = vMediaMask;
        this.pbMediaCenter = pbMediaCenter;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** The content's frame, as the chat rows read it. */
    public FrameLayout getFrameRoot() {
        return root;
    }

    public static ImageContentBinding bind(View rootView) {
        int id = R.id.ivMessage;
        ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
        if (ivMessage != null) {
            id = R.id.vMediaMask;
            View vMediaMask = ViewBindings.findChildViewById(rootView, id);
            if (vMediaMask != null) {
                id = R.id.pbMediaCenter;
                ProgressBar pbMediaCenter = ViewBindings.findChildViewById(rootView, id);
                if (pbMediaCenter != null) {
                    return new ImageContentBinding((FrameLayout) rootView, ivMessage, vMediaMask, pbMediaCenter);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
