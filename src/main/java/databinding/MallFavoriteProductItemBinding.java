package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of a favourite-product row (item_mall_favorite_product), found by MallFavoriteProductAdapter. */
public final class MallFavoriteProductItemBinding implements ViewBinding {
    public final ImageView image;
    public final LinearLayout rootView;
    public final LinearLayout background;
    public final LinearLayout labelContainer;
    public final TextView tvFavoriteCartAction;
    public final TextView priceSuffix;
    public final TextView price;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView productName;

    public MallFavoriteProductItemBinding(ImageView image, LinearLayout rootView, LinearLayout background,
            LinearLayout labelContainer, TextView tvFavoriteCartAction, TextView priceSuffix, TextView price,
            TextView firstLabel, TextView secondLabel, TextView productName) {
        this.image = image;
        this.rootView = rootView;
        this.background = background;
        this.labelContainer = labelContainer;
        this.tvFavoriteCartAction = tvFavoriteCartAction;
        this.priceSuffix = priceSuffix;
        this.price = price;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.productName = productName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
