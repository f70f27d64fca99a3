/*
 * One click-listener class shared by several views. The index given at construction selects which
 * static handler of MallHotProductActivity runs.
 */
package app.mall.hotproduct;

import com.ixrivel.feature.mall.ui.hotproduct.MallHotProductActivity;

public final class MallHotProductClickListener implements android.view.View.OnClickListener {
    // Selects which click handler of the activity runs.
    public final int index;

    public final MallHotProductActivity activity;

    public MallHotProductClickListener(MallHotProductActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        int idx = this.index;
        switch (idx) {
            case 0:
                MallHotProductActivity.onBackClicked(this.activity, view);
                break;
            case 1:
                MallHotProductActivity.onPlatformTabClicked(this.activity, view);
                break;
            case 2:
                MallHotProductActivity.onReputationTabClicked(this.activity, view);
                break;
            case 3:
                MallHotProductActivity.onSortDefaultClicked(this.activity, view);
                break;
            // Every index outside 0 to 3 lands here, negatives included. For example, index 7 runs
            // onSortSalesClicked.
            default:
                MallHotProductActivity.onSortSalesClicked(this.activity, view);
                break;
        }
    }
}
