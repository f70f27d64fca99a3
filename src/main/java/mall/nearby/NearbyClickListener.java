/*
 * Click listener for MallNearbyActivity whose kind picks the handler: 0 back, 1 people tab, 2
 * spirit header tab, 3 people header tab, 4 spirit tab. Any other kind, such as 5 or -1, falls
 * through to the layout-toggle handler, so no kind value is ignored.
 */
package mall.nearby;

import android.view.View;

import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity;

public final class NearbyClickListener implements View.OnClickListener {
    public final int kind;
    public final MallNearbyActivity activity;

    /**
     * The kind is fixed at construction, so each instance serves a single action.
     */
    public NearbyClickListener(MallNearbyActivity mallNearbyActivity, int kind) {
        this.kind = kind;
        this.activity = mallNearbyActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        MallNearbyActivity mallNearbyActivity = this.activity;
        switch (i) {
            case 0:
                MallNearbyActivity.onBackClick(mallNearbyActivity, view);
                break;
            case 1:
                MallNearbyActivity.onPeopleTabClick(mallNearbyActivity, view);
                break;
            case 2:
                MallNearbyActivity.onSpiritHeaderTabClick(mallNearbyActivity, view);
                break;
            case 3:
                MallNearbyActivity.onPeopleHeaderTabClick(mallNearbyActivity, view);
                break;
            case 4:
                MallNearbyActivity.onSpiritTabClick(mallNearbyActivity, view);
                break;
            default:
                MallNearbyActivity.onLayoutToggleClick(mallNearbyActivity, view);
                break;
        }
    }
}
