/*
 * Click listener shared by shop home views. It forwards each click to a static handler on the
 * activity, chosen by an action code.
 */
package app.mall.shop;

import android.view.View;

import com.ixrivel.feature.mall.ui.shop.MallShopHomeActivity;

public final class ShopHomeClickListener implements View.OnClickListener {
    public final int action;
    public final MallShopHomeActivity activity;

    public ShopHomeClickListener(MallShopHomeActivity mallShopHomeActivity, int i) {
        this.action = i;
        this.activity = mallShopHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MallShopHomeActivity mallShopHomeActivity = this.activity;
        // Action 0 calls onBackClick. Any other value, not only 1, calls onFollowClick.
        switch (i) {
            case 0:
                MallShopHomeActivity.onBackClick(mallShopHomeActivity, view);
                break;
            default:
                MallShopHomeActivity.onFollowClick(mallShopHomeActivity, view);
                break;
        }
    }
}
