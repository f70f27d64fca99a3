package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of a checkout product row (item_mall_checkout_product), as CheckoutProductAdapter looks them up. */
public final class ItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivProduct;
    public final LinearLayout layoutTags;
    public final TextView tvOriginPrice;
    public final TextView tvActivityPrice;
    public final TextView tvQuantity;
    public final TextView tvSpec;
    public final TextView tvTagTwo;
    public final TextView tvTagOne;
    public final TextView tvTitle;

    public ItemBinding(LinearLayout root, ImageView ivProduct, LinearLayout layoutTags, TextView tvOriginPrice,
            TextView tvActivityPrice, TextView tvQuantity, TextView tvSpec, TextView tvTagTwo, TextView tvTagOne,
            TextView tvTitle) {
        this.root = root;
        this.ivProduct = ivProduct;
        this.layoutTags = layoutTags;
        this.tvOriginPrice = tvOriginPrice;
        this.tvActivityPrice = tvActivityPrice;
        this.tvQuantity = tvQuantity;
        this.tvSpec = tvSpec;
        this.tvTagTwo = tvTagTwo;
        this.tvTagOne = tvTagOne;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
