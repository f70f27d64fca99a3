/*
 * Keeps a frame-layout root, a divider view and a nested ModeSwitchBinding, storing the nested
 * section as a whole binding rather than as separate views; getRoot returns the frame layout, and
 * the constructor takes the root first.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameSectionBinding implements ViewBinding {
    public final ModeSwitchBinding contentHolder;
    public final View dividerView;
    public final FrameLayout rootView;

    public FrameSectionBinding(FrameLayout frameLayout, ModeSwitchBinding modeSwitchBinding, View view) {
        this.rootView = frameLayout;
        this.contentHolder = modeSwitchBinding;
        this.dividerView = view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
