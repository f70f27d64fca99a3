package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/** Points-gift product card, found and checked by EvteLioGiftProductAdapter. */
public final class EvteLioGiftProductBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView actionView;
    public final ImageView ivProduct;
    public final LinearLayout tagContainer;
    public final TextView pointsLabel;
    public final TextView price;
    public final TextView soldLabel;
    public final TextView tag2;
    public final TextView tag1;
    public final TextView name;

    public EvteLioGiftProductBinding(ConstraintLayout rootView, TextView actionView, ImageView ivProduct,
            LinearLayout tagContainer, TextView pointsLabel, TextView price, TextView soldLabel, TextView tag2,
            TextView tag1, TextView name) {
        this.rootView = rootView;
        this.actionView = actionView;
        this.ivProduct = ivProduct;
        this.tagContainer = tagContainer;
        this.pointsLabel = pointsLabel;
        this.price = price;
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
