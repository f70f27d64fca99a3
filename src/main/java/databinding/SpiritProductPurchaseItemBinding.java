package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Spirit purchase product row (spirit_product_purchase_item), found and checked by
 * MallSpiritProductPurchaseAdapter.onCreateBinding: cover, name, two tags, price and the buy button.
 */
public final class SpiritProductPurchaseItemBinding implements ViewBinding {
    public final ImageView ivPurchaseCover;
    public final LinearLayout rootView;
    public final LinearLayout tagContainer;
    public final TextView buyButton;
    public final TextView priceText;
    public final TextView tagPrimary;
    public final TextView tagSecondary;
    public final TextView nameText;

    public SpiritProductPurchaseItemBinding(ImageView ivPurchaseCover, LinearLayout rootView, LinearLayout tagContainer,
            TextView buyButton, TextView priceText, TextView tagPrimary, TextView tagSecondary, TextView nameText) {
        this.ivPurchaseCover = ivPurchaseCover;
        this.rootView = rootView;
        this.tagContainer = tagContainer;
        this.buyButton = buyButton;
        this.priceText = priceText;
        this.tagPrimary = tagPrimary;
        this.tagSecondary = tagSecondary;
        this.nameText = nameText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
