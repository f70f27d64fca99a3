package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import u2.a_2;

/**
 * Holds a root FrameLayout and a second FrameLayout. b() returns the root.
 */
public final class FramePairBinding implements a_2 {
    public final FrameLayout rootView;

    public final FrameLayout innerFrame;

    public FramePairBinding(
            FrameLayout rootView,
            FrameLayout innerFrame) {
        this.rootView = rootView;
        this.innerFrame = innerFrame;
    }

    @Override
    public final View b() {
        return rootView;
    }

}
