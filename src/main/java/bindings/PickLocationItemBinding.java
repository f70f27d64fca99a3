package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Place row of the location picker (item_pick_location_poi): name, distance and address, check mark. */
public final class PickLocationItemBinding implements ViewBinding {
    public final ImageView checkImage;
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView distanceText;

    public PickLocationItemBinding(ImageView checkImage, LinearLayout rootView, TextView titleText, TextView distanceText) {
        this.checkImage = checkImage;
        this.rootView = rootView;
        this.titleText = titleText;
        this.distanceText = distanceText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
