package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * One class serves the image-and-two-texts rows: feed notices (type 0) and footprint products
 * (type 6), the footprint empty state (type 3). Each caller reads the views under its own names.
 */
public final class LayoutDotsBinding implements ViewBinding {
    public final int type;
    public final LinearLayout root;
    public final ImageView imageView;
    public final TextView messageText;
    public final TextView subtitleText;
    public final ImageView ivFootprintCover;
    public final TextView tvFootprintName;
    public final TextView tvFootprintPrice;
    public final TextView btnEmptyAction;

    public LayoutDotsBinding(LinearLayout root, ImageView imageView, TextView firstText, TextView secondText, int type) {
        this.type = type;
        this.root = root;
        this.imageView = imageView;
        this.messageText = firstText;
        this.subtitleText = secondText;
        this.ivFootprintCover = imageView;
        this.tvFootprintName = firstText;
        this.tvFootprintPrice = secondText;
        this.btnEmptyAction = secondText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
