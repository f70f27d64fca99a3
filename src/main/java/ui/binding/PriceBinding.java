package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Has no lookup of its own. The constructor stores the two price labels it is given without any
 * check.
 */
public final class PriceBinding implements u2.a_2 {
    public final LinearLayout root;
    public final TextView tvPrice;
    public final TextView tvOriginalPrice;

    public PriceBinding(LinearLayout root, TextView tvPrice, TextView tvOriginalPrice) {
        this.root = root;
        this.tvPrice = tvPrice;
        this.tvOriginalPrice = tvOriginalPrice;
    }

    @Override
    public final View b() {
        return root;
    }
}
