/*
 * Handles clicks for the nearby activity by action: 0 calls onBackClicked and any other value
 * calls onSearchClicked, each receiving the activity and the clicked view.
 */
package app.mall.spirit;

import android.view.View;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyActivity;

public final class NearbyClickListener implements View.OnClickListener {
    public final int action;
    public final MallSpiritNearbyActivity activity;

    public NearbyClickListener(MallSpiritNearbyActivity mallSpiritNearbyActivity, int action) {
        this.action = action;
        this.activity = mallSpiritNearbyActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MallSpiritNearbyActivity.onBackClicked(this.activity, view);
                break;
            default:
                MallSpiritNearbyActivity.onSearchClicked(this.activity, view);
                break;
        }
    }
}
