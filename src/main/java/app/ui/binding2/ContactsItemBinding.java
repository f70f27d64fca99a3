package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The private-space contacts tab's header row (SearchListBinding.headerHolder): an icon, the group
 * count and filter texts, and the add-friend and import-group buttons. getRoot() returns the row.
 */
public final class ContactsItemBinding implements ViewBinding {
    public final ImageView icon;

    public final LinearLayout rootView;

    public final TextView groupCount;

    public final TextView groupFilterToggle;

    public final TextView leftButton;

    public final TextView rightButton;

    /** The checkout product row (type 2, CheckoutProductAdapter2): image, price, quantity, spec, title. */
    public final LinearLayout root;

    public ImageView ivProduct;

    public TextView tvPrice;

    public TextView tvQuantity;

    public TextView tvSpec;

    public TextView tvTitle;

    /** Arguments in ContactsBindingInflater's order; stored without checks. */
    public ContactsItemBinding(
            ImageView icon,
            LinearLayout rootView,
            TextView groupCount,
            TextView groupFilterToggle,
            TextView leftButton,
            TextView rightButton) {
        this.icon = icon;
        this.rootView = rootView;
        this.groupCount = groupCount;
        this.groupFilterToggle = groupFilterToggle;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.root = rootView;
    }

    public int type;

    public View itemView;

    public ImageView checkIcon;

    public TextView nameText;

    public TextView expireText;

    public TextView discountText;

    public TextView promoText;

    /**
     * Type 1: a coupon row (mall_item_order_coupon): check icon, then name, expiry, discount and rule texts. Type 2: the
     * checkout product row in the same slots: image, price, quantity, spec, title.
     */
    public ContactsItemBinding(LinearLayout rootView, ImageView checkIcon, TextView nameText, TextView expireText, TextView discountText, TextView promoText, int type) {
        this(checkIcon, rootView, nameText, expireText, discountText, promoText);
        this.type = type;
        this.itemView = rootView;
        this.checkIcon = checkIcon;
        this.nameText = nameText;
        this.expireText = expireText;
        this.discountText = discountText;
        this.promoText = promoText;
        this.ivProduct = checkIcon;
        this.tvPrice = nameText;
        this.tvQuantity = expireText;
        this.tvSpec = discountText;
        this.tvTitle = promoText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
