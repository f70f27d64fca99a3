package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of mall_item_shipping_address.xml, found and checked by MallShippingAddressAdapter in the
 * order of its constructor; the card root comes twice (item view and bordered card).
 */
public final class ShippingAddressItemBinding implements ViewBinding {
    public final MaterialCardView cardRoot;
    public final View bottomDivider;
    public final View bannerContainer;
    public final View badgeView;
    public final View imageView;
    public final View rootView;
    public final TextView labelPrice;
    public final View footerLayout;
    public final View cardView;
    public final View secondCardView;
    public final View moreView;
    public final TextView titleView;
    public final TextView rightView;
    public final View topDivider;

    public ShippingAddressItemBinding(MaterialCardView cardRoot, MaterialCardView card, View defaultToggle,
            View defaultDot, FrameLayout defaultFrame, ImageView defaultCheck, LinearLayout actions,
            TextView defaultTag, TextView defaultText, TextView delete, TextView copy, TextView edit,
            TextView name, TextView addressLine, TextView note, View phone) {
        this.cardRoot = cardRoot;
        this.bottomDivider = card;
        this.bannerContainer = defaultToggle;
        this.badgeView = defaultDot;
        this.imageView = defaultCheck;
        this.rootView = actions;
        this.labelPrice = defaultTag;
        this.footerLayout = defaultText;
        this.cardView = delete;
        this.secondCardView = copy;
        this.moreView = edit;
        this.titleView = name;
        this.rightView = addressLine;
        this.topDivider = phone;
    }

    @Override
    public MaterialCardView getRoot() {
        return cardRoot;
    }
}
