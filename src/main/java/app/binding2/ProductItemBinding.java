package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;

/**
 * A mall product card (item_mall_product): image, service tags, badge, name, prices and sales.
 */
public final class ProductItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView productImage;
    public final LinearLayout layoutProductServiceTags;
    public final TextView tvProductTag;
    public final TextView tvProductCornerTag;
    public final TextView tvProductGlobalBadge;
    public final TextView productName;
    public final TextView salePrice;
    public final TextView tvProductOriginalPrice;
    public final TextView tvProductSales;

    public ProductItemBinding(LinearLayout rootView, ImageView productImage, LinearLayout layoutProductServiceTags, TextView tvProductTag, TextView tvProductCornerTag, TextView tvProductGlobalBadge, TextView productName, TextView salePrice, TextView tvProductOriginalPrice, TextView tvProductSales) {
        this.rootView = rootView;
        this.productImage = productImage;
        this.layoutProductServiceTags = layoutProductServiceTags;
        this.tvProductTag = tvProductTag;
        this.tvProductCornerTag = tvProductCornerTag;
        this.tvProductGlobalBadge = tvProductGlobalBadge;
        this.productName = productName;
        this.salePrice = salePrice;
        this.tvProductOriginalPrice = tvProductOriginalPrice;
        this.tvProductSales = tvProductSales;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ProductItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mall_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ImageView productImage = ViewBindings.findChildViewById(root, R.id.product_image);
        LinearLayout serviceTags = ViewBindings.findChildViewById(root, R.id.layout_product_service_tags);
        TextView tag = ViewBindings.findChildViewById(root, R.id.tv_product_tag);
        TextView cornerTag = ViewBindings.findChildViewById(root, R.id.tv_product_corner_tag);
        TextView globalBadge = ViewBindings.findChildViewById(root, R.id.tv_product_global_badge);
        TextView name = ViewBindings.findChildViewById(root, R.id.tv_product_name);
        TextView price = ViewBindings.findChildViewById(root, R.id.tv_product_price);
        TextView originalPrice = ViewBindings.findChildViewById(root, R.id.tv_product_original_price);
        TextView sales = ViewBindings.findChildViewById(root, R.id.tv_product_sales);
        if (productImage == null || serviceTags == null || tag == null || cornerTag == null || globalBadge == null || name == null || price == null || originalPrice == null || sales == null) {
            throw new NullPointerException("Missing required view in item_mall_product");
        }
        return new ProductItemBinding((LinearLayout) root, productImage, serviceTags, tag, cornerTag, globalBadge, name, price, originalPrice, sales);
    }
}
