package databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Coupon list section header (mall_item_coupon_section_header), found and checked by
 * MallCouponListAdapter: platform icon or shop dot, the title and the expand/collapse action.
 */
public final class SectionHeaderBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View flPlatformIcon;
    public final TextView tvSectionAction;
    public final TextView title;
    public final View vShopDot;

    public SectionHeaderBinding(LinearLayout rootView, View flPlatformIcon, TextView tvSectionAction,
            TextView title, View vShopDot) {
        this.rootView = rootView;
        this.flPlatformIcon = flPlatformIcon;
        this.tvSectionAction = tvSectionAction;
        this.title = title;
        this.vShopDot = vShopDot;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
