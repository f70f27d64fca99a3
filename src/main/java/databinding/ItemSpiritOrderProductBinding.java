package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Views of item_spirit_order_product: one product row of the spirit order detail. */
public final class ItemSpiritOrderProductBinding implements ViewBinding {
    public final ImageView ivProduct;
    public final LinearLayout root;
    public final TextView tvAmount;
    public final TextView tvProductName;
    public final TextView tvProductSpec;
    public final TextView tvQuantity;

    public ItemSpiritOrderProductBinding(ImageView ivProduct, LinearLayout root, TextView tvAmount,
            TextView tvProductName, TextView tvProductSpec, TextView tvQuantity) {
        this.ivProduct = ivProduct;
        this.root = root;
        this.tvAmount = tvAmount;
        this.tvProductName = tvProductName;
        this.tvProductSpec = tvProductSpec;
        this.tvQuantity = tvQuantity;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
