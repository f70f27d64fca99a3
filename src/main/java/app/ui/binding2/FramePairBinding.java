package app.ui.binding2;

import android.view.LayoutInflater;
import com.ixrivel.feature_im.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root FrameLayout and a second FrameLayout. getRoot() returns the root.
 */
public final class FramePairBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout innerFrame;

    public FramePairBinding(
            FrameLayout rootView,
            FrameLayout innerFrame) {
        this.rootView = rootView;
        this.innerFrame = innerFrame;
    }

    /** Inflates the QR scan screen: the root, with the frame that takes the scanner view. */
    public static FramePairBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_im_qr_scan, null, false);
        return new FramePairBinding(root, (FrameLayout) root.findViewById(R.id.fl_qr_content));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
