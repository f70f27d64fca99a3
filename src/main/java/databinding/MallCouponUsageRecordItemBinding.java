package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Coupon usage record row (mall_item_coupon_usage_record), found and checked by
 * MallCouponUsageRecordAdapter.onCreateBinding: amount, rule, status pill, title and validity.
 */
public final class MallCouponUsageRecordItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView amount;
    public final TextView rule;
    public final TextView statusPill;
    public final TextView title;
    public final TextView validity;

    public MallCouponUsageRecordItemBinding(LinearLayout rootView, TextView amount, TextView rule,
            TextView statusPill, TextView title, TextView validity) {
        this.rootView = rootView;
        this.amount = amount;
        this.rule = rule;
        this.statusPill = statusPill;
        this.title = title;
        this.validity = validity;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
