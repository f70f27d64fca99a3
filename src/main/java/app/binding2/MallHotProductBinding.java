package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Hot product card (mall_item_hot_product), found and checked by MallHotProductAdapter: image,
 * action button, price, tags, sold label and name.
 */
public final class MallHotProductBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView ivProduct;
    public final TextView actionView;
    public final TextView price;
    public final LinearLayout tagContainer;
    public final TextView soldLabel;
    public final TextView tag2;
    public final TextView tag1;
    public final TextView name;

    public MallHotProductBinding(LinearLayout rootView, ImageView ivProduct, TextView actionView, TextView price,
            LinearLayout tagContainer, TextView soldLabel, TextView tag2, TextView tag1, TextView name) {
        this.rootView = rootView;
        this.ivProduct = ivProduct;
        this.actionView = actionView;
        this.price = price;
        this.tagContainer = tagContainer;
        this.soldLabel = soldLabel;
        this.tag2 = tag2;
        this.tag1 = tag1;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
