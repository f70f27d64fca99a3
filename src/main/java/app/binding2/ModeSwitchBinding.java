package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

/**
 * The spirit-nearby screen's header (found and checked by SpiritNearbyBindingInflater), under the
 * names MallSpiritNearbyActivity reads: the header bar itself (editField, which holds the status-bar
 * inset), the search box (container) with its input, search icon and clear icon, and the bar's left
 * (back) and right (search) labels.
 */
public final class ModeSwitchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatEditText etSpiritNearbySearch;
    public final LinearLayout container;
    public final ImageView ivSpiritNearbySearchIcon;
    public final ImageView ivSpiritNearbySearchClear;
    public final LinearLayout switchLayout;
    public final View indicator;
    public final LinearLayout editField;
    public final TextView leftIcon;
    public final TextView title;

    public ModeSwitchBinding(LinearLayout rootView, AppCompatEditText etSpiritNearbySearch, LinearLayout container,
            ImageView ivSpiritNearbySearchIcon, ImageView ivSpiritNearbySearchClear, LinearLayout switchLayout,
            View indicator, LinearLayout editField, TextView leftIcon, TextView title) {
        this.rootView = rootView;
        this.etSpiritNearbySearch = etSpiritNearbySearch;
        this.container = container;
        this.ivSpiritNearbySearchIcon = ivSpiritNearbySearchIcon;
        this.ivSpiritNearbySearchClear = ivSpiritNearbySearchClear;
        this.switchLayout = switchLayout;
        this.indicator = indicator;
        this.editField = editField;
        this.leftIcon = leftIcon;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
