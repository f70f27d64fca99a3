package app.binding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivel.R;

/**
 * Subsidy product card (mall_item_subsidy_product): image, title, two tags, sold count, prices,
 * the subsidy panel and the add-to-cart button.
 */
public final class MallSubsidyProductItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivProduct;
    public final TextView title;
    public final LinearLayout tagGroup;
    public final TextView tagOne;
    public final TextView tagTwo;
    public final TextView soldText;
    public final LinearLayout priceArea;
    public final TextView currentPrice;
    public final TextView originalPrice;
    public final LinearLayout subsidyPanel;
    public final TextView subsidyValue;
    public final TextView addToCartButton;

    public MallSubsidyProductItemBinding(LinearLayout rootView, ImageView ivProduct, TextView title, LinearLayout tagGroup,
            TextView tagOne, TextView tagTwo, TextView soldText, LinearLayout priceArea, TextView currentPrice,
            TextView originalPrice, LinearLayout subsidyPanel, TextView subsidyValue, TextView addToCartButton) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.title = title;
        this.tagGroup = tagGroup;
        this.tagOne = tagOne;
        this.tagTwo = tagTwo;
        this.soldText = soldText;
        this.priceArea = priceArea;
        this.currentPrice = currentPrice;
        this.originalPrice = originalPrice;
        this.subsidyPanel = subsidyPanel;
        this.subsidyValue = subsidyValue;
        this.addToCartButton = addToCartButton;
    }

    public static MallSubsidyProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mall_item_subsidy_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MallSubsidyProductItemBinding((LinearLayout) root,
                root.findViewById(R.id.subsidy_item_iv_product),
                root.findViewById(R.id.subsidy_item_title),
                root.findViewById(R.id.subsidy_item_tag_group),
                root.findViewById(R.id.subsidy_item_tag_one),
                root.findViewById(R.id.subsidy_item_tag_two),
                root.findViewById(R.id.subsidy_item_sold),
                root.findViewById(R.id.subsidy_item_price_area),
                root.findViewById(R.id.subsidy_item_current_price),
                root.findViewById(R.id.subsidy_item_original_price),
                root.findViewById(R.id.subsidy_item_panel),
                root.findViewById(R.id.subsidy_item_value),
                root.findViewById(R.id.subsidy_item_add_to_cart));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
