package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Spirit inventory row (item_mall_spirit_inventory), found and checked by
 * MallSpiritInventoryAdapter.onCreateBinding: cover, name, price, spec tags, stock, the stock and freight
 * buttons and the bottom divider.
 */
public final class MallSpiritInventoryItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView primaryButton;
    public final TextView secondaryButton;
    public final ImageView ivProductCover;
    public final LinearLayout specLayout;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView specText;
    public final TextView specExtraText;
    public final TextView stockText;
    public final View divider;

    public MallSpiritInventoryItemBinding(LinearLayout rootView, TextView primaryButton, TextView secondaryButton,
            ImageView ivProductCover, LinearLayout specLayout, TextView nameText, TextView priceText, TextView specText,
            TextView specExtraText, TextView stockText, View divider) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.ivProductCover = ivProductCover;
        this.specLayout = specLayout;
        this.nameText = nameText;
        this.priceText = priceText;
        this.specText = specText;
        this.specExtraText = specExtraText;
        this.stockText = stockText;
        this.divider = divider;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
