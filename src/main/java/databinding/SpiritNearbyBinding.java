package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import app.binding2.ModeSwitchBinding;

/**
 * Views of the spirit-nearby screen (layout 0x7f0d0090, found and checked by
 * SpiritNearbyBindingInflater): the header and the gradient strip under it (dividerView), whose
 * height the screen sets as the list scrolls.
 */
public final class SpiritNearbyBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ModeSwitchBinding layoutSpiritNearbyHeader;
    public final View dividerView;

    public SpiritNearbyBinding(FrameLayout rootView, ModeSwitchBinding layoutSpiritNearbyHeader, View dividerView) {
        this.rootView = rootView;
        this.layoutSpiritNearbyHeader = layoutSpiritNearbyHeader;
        this.dividerView = dividerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
