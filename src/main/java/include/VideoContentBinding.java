package include;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.feature.im.R;

/** Binding for a chat row's video content: cover, play mark, duration, loading mask and progress. */
public final class VideoContentBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivVideoCover;
    public final ImageView ivVideoPlay;
    public final ProgressBar pbMediaCenter;
    public final TextView tvVideoDuration;
    public final View vMediaMask;

    public VideoContentBinding(FrameLayout root, ImageView ivVideoCover, ImageView ivVideoPlay, ProgressBar pbMediaCenter,
                               TextView tvVideoDuration, View vMediaMask) {
        this.root = root;
        this.ivVideoCover = ivVideoCover;
        this.ivVideoPlay = ivVideoPlay;
        this.pbMediaCenter = pbMediaCenter;
        this.tvVideoDuration = tvVideoDuration;
        this.vMediaMask = vMediaMask;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /** The content's frame, as the chat rows read it. */
    public FrameLayout getFrameRoot() {
        return root;
    }

    public static VideoContentBinding bind(View rootView) {
        int id = R.id.ivVideoCover;
        ImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
        if (ivVideoCover != null) {
            id = R.id.ivVideoPlay;
            ImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoPlay != null) {
                id = R.id.pbMediaCenter;
                ProgressBar pbMediaCenter = ViewBindings.findChildViewById(rootView, id);
                if (pbMediaCenter != null) {
                    id = R.id.tvVideoDuration;
                    TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
                    if (tvVideoDuration != null) {
                        id = R.id.vMediaMask;
                        View vMediaMask = ViewBindings.findChildViewById(rootView, id);
                        if (vMediaMask != null) {
                            return new VideoContentBinding((FrameLayout) rootView, ivVideoCover, ivVideoPlay, pbMediaCenter,
                                    tvVideoDuration, vMediaMask);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
