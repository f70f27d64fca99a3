package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import u2.a_2;

/**
 * The private-space contacts tab's header row (SearchListBinding.headerHolder): an icon, the group
 * count and filter texts, and the add-friend and import-group buttons. b() returns the row.
 */
public final class ContactsItemBinding implements a_2 {
    public final ImageView icon;

    public final LinearLayout rootView;

    public final TextView groupCount;

    public final TextView groupFilterToggle;

    public final TextView leftButton;

    public final TextView rightButton;

    /** The checkout product row (type 2, CheckoutProductAdapter2): image, price, quantity, spec, title. */
    public final LinearLayout root;

    public final ImageView ivProduct;

    public final TextView tvPrice;

    public final TextView tvQuantity;

    public final TextView tvSpec;

    public final TextView tvTitle;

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
        this.ivProduct = null;
        this.tvPrice = null;
        this.tvQuantity = null;
        this.tvSpec = null;
        this.tvTitle = null;
    }

    public ContactsItemBinding(LinearLayout root, ImageView ivProduct, TextView tvPrice, TextView tvQuantity,
            TextView tvSpec, TextView tvTitle, int type) {
        this.root = root;
        this.rootView = root;
        this.ivProduct = ivProduct;
        this.tvPrice = tvPrice;
        this.tvQuantity = tvQuantity;
        this.tvSpec = tvSpec;
        this.tvTitle = tvTitle;
        this.icon = null;
        this.groupCount = null;
        this.groupFilterToggle = null;
        this.leftButton = null;
        this.rightButton = null;
    }

    @Override
    public View b() {
        return rootView;
    }
}
