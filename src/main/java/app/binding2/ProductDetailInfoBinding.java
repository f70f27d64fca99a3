package app.binding2;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The product info block of the product detail layout. */
public final class ProductDetailInfoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView bgImageDiscountLimtedPrice;
    public final ImageView bgImageTitlePriceLeft;
    public final ImageView crop;
    public final ImageView imageFlashSlantFront;
    public final ImageView imageFlashESlantFront2;
    public final ImageView layoutProductProperty;
    public final TextView subTitleDescription;
    public final TextView subTitleDescription1;
    public final TextView tagsPrice;
    public final TextView textBottomMainDiscountLimitedPrice;
    public final TextView textCheckIn;
    public final TextView ctaTitleDiscountLimitedPrice;
    public final TextView ctaTitleDiscountLimitedPrice2;

    public ProductDetailInfoBinding(ConstraintLayout root, ImageView bgImageDiscountLimtedPrice, ImageView bgImageTitlePriceLeft, ImageView crop, ImageView imageFlashSlantFront, ImageView imageFlashESlantFront2, ImageView layoutProductProperty, TextView subTitleDescription, TextView subTitleDescription1, TextView tagsPrice, TextView textBottomMainDiscountLimitedPrice, TextView textCheckIn, TextView ctaTitleDiscountLimitedPrice, TextView ctaTitleDiscountLimitedPrice2) {
        this.root = root;
        this.bgImageDiscountLimtedPrice = bgImageDiscountLimtedPrice;
        this.bgImageTitlePriceLeft = bgImageTitlePriceLeft;
        this.crop = crop;
        this.imageFlashSlantFront = imageFlashSlantFront;
        this.imageFlashESlantFront2 = imageFlashESlantFront2;
        this.layoutProductProperty = layoutProductProperty;
        this.subTitleDescription = subTitleDescription;
        this.subTitleDescription1 = subTitleDescription1;
        this.tagsPrice = tagsPrice;
        this.textBottomMainDiscountLimitedPrice = textBottomMainDiscountLimitedPrice;
        this.textCheckIn = textCheckIn;
        this.ctaTitleDiscountLimitedPrice = ctaTitleDiscountLimitedPrice;
        this.ctaTitleDiscountLimitedPrice2 = ctaTitleDiscountLimitedPrice2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
