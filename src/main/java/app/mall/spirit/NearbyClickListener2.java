/*
 * Click listener for MallSpiritNearbyFragment that passes the fragment and the clicked view to a
 * static handler chosen by actionId: 0 picks onCreateClickListener$lambda$4, and any other value
 * picks onCreateClickListener$lambda$5.
 */
package app.mall.spirit;

import android.view.View;

import com.ixrivel.feature.mall.ui.spirit.MallSpiritNearbyFragment;

public final class NearbyClickListener2 implements View.OnClickListener {
    public final int actionId;
    public final MallSpiritNearbyFragment fragment;

    public NearbyClickListener2(MallSpiritNearbyFragment mallSpiritNearbyFragment, int actionId) {
        this.actionId = actionId;
        this.fragment = mallSpiritNearbyFragment;
    }

    @Override
    public final void onClick(View view) {
        MallSpiritNearbyFragment mallSpiritNearbyFragment = this.fragment;
        // Every actionId other than 0, negatives included, takes the second handler.
        switch (this.actionId) {
            case 0:
                MallSpiritNearbyFragment.onCreateClickListener$lambda$4(mallSpiritNearbyFragment, view);
                return;
            default:
                MallSpiritNearbyFragment.onCreateClickListener$lambda$5(mallSpiritNearbyFragment, view);
                return;
        }
    }
}
