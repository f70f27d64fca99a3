package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Coupon row of the coupon list (mall_item_coupon_list), found and checked by
 * MallCouponListAdapter: the use button, price, rule, name and expiry.
 */
public final class ConversationRepository implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView clickArea;
    public final TextView price;
    public final TextView promo;
    public final TextView name;
    public final TextView expire;

    public ConversationRepository(LinearLayout rootView, TextView clickArea, TextView price, TextView promo,
            TextView name, TextView expire) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.price = price;
        this.promo = promo;
        this.name = name;
        this.expire = expire;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
