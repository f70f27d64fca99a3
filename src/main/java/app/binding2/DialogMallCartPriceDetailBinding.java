package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of dialog_mall_cart_price_detail.xml, found and checked by DialogMallCartPriceDetailInflater.kt.
 */
public final class DialogMallCartPriceDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView closeButton;
    public final ImageView freightInfoIcon;
    public final LinearLayout freightInfoRow;
    public final LinearLayout rowDiscount;
    public final TextView discountText;
    public final TextView freightText;
    public final TextView goodsTotalText;
    public final TextView payableText;
    public final View bottomSpacer;

    public DialogMallCartPriceDetailBinding(LinearLayout rootView, ImageView closeButton, ImageView freightInfoIcon, LinearLayout freightInfoRow, LinearLayout rowDiscount, TextView discountText, TextView freightText, TextView goodsTotalText, TextView payableText, View bottomSpacer) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.freightInfoIcon = freightInfoIcon;
        this.freightInfoRow = freightInfoRow;
        this.rowDiscount = rowDiscount;
        this.discountText = discountText;
        this.freightText = freightText;
        this.goodsTotalText = goodsTotalText;
        this.payableText = payableText;
        this.bottomSpacer = bottomSpacer;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
