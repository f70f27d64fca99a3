package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrivel.feature.mall.widget.MallFlashSaleProgressView;
import com.ixrivel.feature_mall.R;

import androidx.viewbinding.ViewBinding;

/**
 * Flash sale product card (item_mall_flash_sale_product): image, name, grabbed progress with its
 * text, two tags, prices and the buy button.
 */
public final class FlashSaleProductBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivProduct;
    public final TextView nameText;
    public final LinearLayout progressContainer;
    public final MallFlashSaleProgressView progressView;
    public final TextView soldText;
    public final LinearLayout tagsContainer;
    public final TextView tagFirstText;
    public final TextView tagSecondText;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView buyButton;

    public FlashSaleProductBinding(LinearLayout rootView, ImageView ivProduct, TextView nameText,
            LinearLayout progressContainer, MallFlashSaleProgressView progressView, TextView soldText,
            LinearLayout tagsContainer, TextView tagFirstText, TextView tagSecondText, TextView priceText,
            TextView originalPriceText, TextView buyButton) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.nameText = nameText;
        this.progressContainer = progressContainer;
        this.progressView = progressView;
        this.soldText = soldText;
        this.tagsContainer = tagsContainer;
        this.tagFirstText = tagFirstText;
        this.tagSecondText = tagSecondText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.buyButton = buyButton;
    }

    public static FlashSaleProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mall_flash_sale_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FlashSaleProductBinding((LinearLayout) root,
                root.findViewById(R.id.flash_item_iv_product),
                root.findViewById(R.id.flash_item_name),
                root.findViewById(R.id.flash_item_progress_container),
                root.findViewById(R.id.flash_item_progress),
                root.findViewById(R.id.flash_item_sold),
                root.findViewById(R.id.flash_item_tags),
                root.findViewById(R.id.flash_item_tag_first),
                root.findViewById(R.id.flash_item_tag_second),
                root.findViewById(R.id.flash_item_price),
                root.findViewById(R.id.flash_item_original_price),
                root.findViewById(R.id.flash_item_buy));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
