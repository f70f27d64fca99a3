/*
 * One click listener class shared by several views of the merchant profile screen: each instance
 * carries a fixed index chosen at construction and forwards the click and the clicked view to the
 * matching static handler on the activity.
 */
package app.mall2;

import android.view.View;

import com.ixrivel.feature.mall.ui.mine.MallMerchantProfileActivity;

public final class MerchantProfileClickListener implements View.OnClickListener {
    /**
     * Values 0 to 9 select handleClick0 through handleClick9; every other value, negative or
     * larger, selects handleClick10.
     */
    public final int index;
    public final MallMerchantProfileActivity activity;

    public MerchantProfileClickListener(MallMerchantProfileActivity mallMerchantProfileActivity, int index) {
        this.index = index;
        this.activity = mallMerchantProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        MallMerchantProfileActivity mallMerchantProfileActivity = this.activity;
        // For example, index 3 calls handleClick3, while 10, 42 or -1 all fall to the default
        // branch and call handleClick10; each case breaks, so exactly one handler runs per click.
        switch (index) {
            case 0:
                MallMerchantProfileActivity.handleClick0(mallMerchantProfileActivity, view);
                break;
            case 1:
                MallMerchantProfileActivity.handleClick1(mallMerchantProfileActivity, view);
                break;
            case 2:
                MallMerchantProfileActivity.handleClick2(mallMerchantProfileActivity, view);
                break;
            case 3:
                MallMerchantProfileActivity.handleClick3(mallMerchantProfileActivity, view);
                break;
            case 4:
                MallMerchantProfileActivity.handleClick4(mallMerchantProfileActivity, view);
                break;
            case 5:
                MallMerchantProfileActivity.handleClick5(mallMerchantProfileActivity, view);
                break;
            case 6:
                MallMerchantProfileActivity.handleClick6(mallMerchantProfileActivity, view);
                break;
            case 7:
                MallMerchantProfileActivity.handleClick7(mallMerchantProfileActivity, view);
                break;
            case 8:
                MallMerchantProfileActivity.handleClick8(mallMerchantProfileActivity, view);
                break;
            case 9:
                MallMerchantProfileActivity.handleClick9(mallMerchantProfileActivity, view);
                break;
            default:
                MallMerchantProfileActivity.handleClick10(mallMerchantProfileActivity, view);
                break;
        }
    }
}
