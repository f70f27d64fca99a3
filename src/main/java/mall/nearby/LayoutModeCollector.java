/*
 * Flow collector that keeps MallNearbyActivity's layout-toggle icon in step with whichever nearby
 * tab is showing. Kind 0 receives MallSpiritNearbyUiState and applies its layout mode only while
 * the pager is on page 1. Any other kind receives MallPeopleNearbyUiState and applies it only on
 * page 0. States from the hidden tab are dropped, not queued.
 */
package mall.nearby;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

import com.ixrivel.feature.mall.model.MallPeopleNearbyUiState;
import com.ixrivel.feature.mall.model.MallSpiritNearbyUiState;
import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity;

public final class LayoutModeCollector implements FlowCollector {
    public final int kind;
    public final MallNearbyActivity activity;

    public LayoutModeCollector(MallNearbyActivity mallNearbyActivity, int kind) {
        this.kind = kind;
        this.activity = mallNearbyActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int kind = this.kind;
        MallNearbyActivity mallNearbyActivity = this.activity;
        switch (kind) {
            case 0:
                MallSpiritNearbyUiState uiState = (MallSpiritNearbyUiState)obj;
                if (mallNearbyActivity.getBinding().viewPagerNearby.getCurrentItem() == 1) {
                    mallNearbyActivity.applyLayoutToggleIcon(uiState.getLayoutMode());
                }
                break;
            default:
                MallPeopleNearbyUiState uiState2 = (MallPeopleNearbyUiState)obj;
                if (mallNearbyActivity.getBinding().viewPagerNearby.getCurrentItem() == 0) {
                    mallNearbyActivity.applyLayoutToggleIcon(uiState2.getLayoutMode());
                }
                break;
        }
        // Returns Unit at once, so collection never suspends here.
        return Unit.INSTANCE;
    }
}
