package com.ixrivel.feature_feed.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixrivel.R;

/**
 * Product row of the publish link-product picker (item_feed_publish_product): image, name, price
 * and the mark of the picked row.
 */
public final class ItemFeedPublishProductBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView ivProductImage;

    public final TextView tvProductName;

    public final TextView tvProductPrice;

    public final ImageView ivProductCheck;

    public ItemFeedPublishProductBinding(LinearLayout rootView, ImageView ivProductImage, TextView tvProductName,
            TextView tvProductPrice, ImageView ivProductCheck) {
        this.rootView = rootView;
        this.ivProductImage = ivProductImage;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.ivProductCheck = ivProductCheck;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemFeedPublishProductBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_feed_publish_product, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemFeedPublishProductBinding((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.iv_product_image),
                ViewBindings.findChildViewById(view, R.id.tv_product_name),
                ViewBindings.findChildViewById(view, R.id.tv_product_price),
                ViewBindings.findChildViewById(view, R.id.iv_product_check));
    }
}
