package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

import androidx.viewbinding.ViewBinding;

/**
 * Views of item_mall_order_card.xml, the order list's card: shop header with the pay countdown or
 * status, the single-product row, the multi-product thumbnails and the bottom actions.
 */
public final class OrderCardBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final LinearLayout layoutCardHeader;

    public final LinearLayout layoutShopHeader;

    public final ImageView ivShop;

    public final TextView tvShopName;

    public final LinearLayout layoutPayCountdown;

    public final TextView tvPayStatusLabel;

    public final TextView tvPayCountdown;

    public final TextView tvOrderStatus;

    public final LinearLayout layoutSingleProduct;

    public final ImageView ivProduct;

    public final LinearLayout layoutSingleProductInfo;

    public final TextView tvProductName;

    public final TextView tvSpec;

    public final LinearLayout layoutTags;

    public final TextView tvTag1;

    public final TextView tvTag2;

    public final LinearLayout layoutSinglePrice;

    public final TextView tvPriceLabel;

    public final TextView tvSinglePrice;

    public final TextView tvSingleQuantity;

    public final LinearLayout layoutMultiProduct;

    public final FrameLayout layoutMultiProductThumbs;

    public final RecyclerView rvOrderProducts;

    public final View viewProductFade;

    public final TextView tvMultiPriceLabel;

    public final TextView tvMultiPrice;

    public final TextView tvMultiQuantity;

    public final TextView tvMultiRefunded;

    public final OrderCardActionsBinding bottomActions;

    public OrderCardBinding(LinearLayout rootView, LinearLayout layoutCardHeader, LinearLayout layoutShopHeader, ImageView ivShop, TextView tvShopName, LinearLayout layoutPayCountdown, TextView tvPayStatusLabel, TextView tvPayCountdown, TextView tvOrderStatus, LinearLayout layoutSingleProduct, ImageView ivProduct, LinearLayout layoutSingleProductInfo, TextView tvProductName, TextView tvSpec, LinearLayout layoutTags, TextView tvTag1, TextView tvTag2, LinearLayout layoutSinglePrice, TextView tvPriceLabel, TextView tvSinglePrice, TextView tvSingleQuantity, LinearLayout layoutMultiProduct, FrameLayout layoutMultiProductThumbs, RecyclerView rvOrderProducts, View viewProductFade, TextView tvMultiPriceLabel, TextView tvMultiPrice, TextView tvMultiQuantity, TextView tvMultiRefunded, OrderCardActionsBinding bottomActions) {
        this.rootView = rootView;
        this.layoutCardHeader = layoutCardHeader;
        this.layoutShopHeader = layoutShopHeader;
        this.ivShop = ivShop;
        this.tvShopName = tvShopName;
        this.layoutPayCountdown = layoutPayCountdown;
        this.tvPayStatusLabel = tvPayStatusLabel;
        this.tvPayCountdown = tvPayCountdown;
        this.tvOrderStatus = tvOrderStatus;
        this.layoutSingleProduct = layoutSingleProduct;
        this.ivProduct = ivProduct;
        this.layoutSingleProductInfo = layoutSingleProductInfo;
        this.tvProductName = tvProductName;
        this.tvSpec = tvSpec;
        this.layoutTags = layoutTags;
        this.tvTag1 = tvTag1;
        this.tvTag2 = tvTag2;
        this.layoutSinglePrice = layoutSinglePrice;
        this.tvPriceLabel = tvPriceLabel;
        this.tvSinglePrice = tvSinglePrice;
        this.tvSingleQuantity = tvSingleQuantity;
        this.layoutMultiProduct = layoutMultiProduct;
        this.layoutMultiProductThumbs = layoutMultiProductThumbs;
        this.rvOrderProducts = rvOrderProducts;
        this.viewProductFade = viewProductFade;
        this.tvMultiPriceLabel = tvMultiPriceLabel;
        this.tvMultiPrice = tvMultiPrice;
        this.tvMultiQuantity = tvMultiQuantity;
        this.tvMultiRefunded = tvMultiRefunded;
        this.bottomActions = bottomActions;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OrderCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mall_order_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root must be a LinearLayout. A missing view throws with that view's resource name. */
    public static OrderCardBinding bind(View view) {
        int id;
        id = R.id.layout_card_header;
        LinearLayout layoutCardHeader = ViewBindings.findChildViewById(view, id);
        if (layoutCardHeader == null) {
            throw missing(view, id);
        }
        id = R.id.layout_shop_header;
        LinearLayout layoutShopHeader = ViewBindings.findChildViewById(view, id);
        if (layoutShopHeader == null) {
            throw missing(view, id);
        }
        id = R.id.iv_shop;
        ImageView ivShop = ViewBindings.findChildViewById(view, id);
        if (ivShop == null) {
            throw missing(view, id);
        }
        id = R.id.tv_shop_name;
        TextView tvShopName = ViewBindings.findChildViewById(view, id);
        if (tvShopName == null) {
            throw missing(view, id);
        }
        id = R.id.layout_pay_countdown;
        LinearLayout layoutPayCountdown = ViewBindings.findChildViewById(view, id);
        if (layoutPayCountdown == null) {
            throw missing(view, id);
        }
        id = R.id.tv_pay_status_label;
        TextView tvPayStatusLabel = ViewBindings.findChildViewById(view, id);
        if (tvPayStatusLabel == null) {
            throw missing(view, id);
        }
        id = R.id.tvPayCountdown;
        TextView tvPayCountdown = ViewBindings.findChildViewById(view, id);
        if (tvPayCountdown == null) {
            throw missing(view, id);
        }
        id = R.id.tv_order_status;
        TextView tvOrderStatus = ViewBindings.findChildViewById(view, id);
        if (tvOrderStatus == null) {
            throw missing(view, id);
        }
        id = R.id.layout_single_product;
        LinearLayout layoutSingleProduct = ViewBindings.findChildViewById(view, id);
        if (layoutSingleProduct == null) {
            throw missing(view, id);
        }
        id = R.id.iv_product;
        ImageView ivProduct = ViewBindings.findChildViewById(view, id);
        if (ivProduct == null) {
            throw missing(view, id);
        }
        id = R.id.layout_single_product_info;
        LinearLayout layoutSingleProductInfo = ViewBindings.findChildViewById(view, id);
        if (layoutSingleProductInfo == null) {
            throw missing(view, id);
        }
        id = R.id.tv_product_name;
        TextView tvProductName = ViewBindings.findChildViewById(view, id);
        if (tvProductName == null) {
            throw missing(view, id);
        }
        id = R.id.tv_spec;
        TextView tvSpec = ViewBindings.findChildViewById(view, id);
        if (tvSpec == null) {
            throw missing(view, id);
        }
        id = R.id.layout_tags;
        LinearLayout layoutTags = ViewBindings.findChildViewById(view, id);
        if (layoutTags == null) {
            throw missing(view, id);
        }
        id = R.id.tv_tag1;
        TextView tvTag1 = ViewBindings.findChildViewById(view, id);
        if (tvTag1 == null) {
            throw missing(view, id);
        }
        id = R.id.tv_tag2;
        TextView tvTag2 = ViewBindings.findChildViewById(view, id);
        if (tvTag2 == null) {
            throw missing(view, id);
        }
        id = R.id.layout_single_price;
        LinearLayout layoutSinglePrice = ViewBindings.findChildViewById(view, id);
        if (layoutSinglePrice == null) {
            throw missing(view, id);
        }
        id = R.id.tv_price_label;
        TextView tvPriceLabel = ViewBindings.findChildViewById(view, id);
        if (tvPriceLabel == null) {
            throw missing(view, id);
        }
        id = R.id.tv_single_price;
        TextView tvSinglePrice = ViewBindings.findChildViewById(view, id);
        if (tvSinglePrice == null) {
            throw missing(view, id);
        }
        id = R.id.tv_single_quantity;
        TextView tvSingleQuantity = ViewBindings.findChildViewById(view, id);
        if (tvSingleQuantity == null) {
            throw missing(view, id);
        }
        id = R.id.layout_multi_product;
        LinearLayout layoutMultiProduct = ViewBindings.findChildViewById(view, id);
        if (layoutMultiProduct == null) {
            throw missing(view, id);
        }
        id = R.id.layout_multi_product_thumbs;
        FrameLayout layoutMultiProductThumbs = ViewBindings.findChildViewById(view, id);
        if (layoutMultiProductThumbs == null) {
            throw missing(view, id);
        }
        id = R.id.rv_order_products;
        RecyclerView rvOrderProducts = ViewBindings.findChildViewById(view, id);
        if (rvOrderProducts == null) {
            throw missing(view, id);
        }
        id = R.id.view_product_fade;
        View viewProductFade = ViewBindings.findChildViewById(view, id);
        if (viewProductFade == null) {
            throw missing(view, id);
        }
        id = R.id.tv_multi_price_label;
        TextView tvMultiPriceLabel = ViewBindings.findChildViewById(view, id);
        if (tvMultiPriceLabel == null) {
            throw missing(view, id);
        }
        id = R.id.tv_multi_price;
        TextView tvMultiPrice = ViewBindings.findChildViewById(view, id);
        if (tvMultiPrice == null) {
            throw missing(view, id);
        }
        id = R.id.tv_multi_quantity;
        TextView tvMultiQuantity = ViewBindings.findChildViewById(view, id);
        if (tvMultiQuantity == null) {
            throw missing(view, id);
        }
        id = R.id.tv_multi_refunded;
        TextView tvMultiRefunded = ViewBindings.findChildViewById(view, id);
        if (tvMultiRefunded == null) {
            throw missing(view, id);
        }
        id = R.id.layout_order_actions;
        View actions = ViewBindings.findChildViewById(view, id);
        if (actions == null) {
            throw missing(view, id);
        }
        return new OrderCardBinding((LinearLayout) view, layoutCardHeader, layoutShopHeader, ivShop, tvShopName, layoutPayCountdown, tvPayStatusLabel, tvPayCountdown, tvOrderStatus, layoutSingleProduct, ivProduct, layoutSingleProductInfo, tvProductName, tvSpec, layoutTags, tvTag1, tvTag2, layoutSinglePrice, tvPriceLabel, tvSinglePrice, tvSingleQuantity, layoutMultiProduct, layoutMultiProductThumbs, rvOrderProducts, viewProductFade, tvMultiPriceLabel, tvMultiPrice, tvMultiQuantity, tvMultiRefunded, OrderCardActionsBinding.bind(actions));
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
