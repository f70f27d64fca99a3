/*
 * Collects merchant profile UI events and applies each to the activity: a loaded profile goes to
 * applyUserProfile, a failure may show a toast, and a dismiss event stops the swipe-refresh
 * spinner. Any other event type is ignored, and emit never suspends, returning Unit at once.
 */
package app.mall2;

import app.location2.ToastHelper;

import com.ixrivel.feature.mall.model.MallMerchantProfileUiEvent;
import com.ixrivel.feature.mall.ui.mine.MallMerchantProfileActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MerchantProfileUiEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallMerchantProfileActivity activity;

    public MerchantProfileUiEventCollector(MallMerchantProfileActivity mallMerchantProfileActivity) {
        this.activity = mallMerchantProfileActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation $completion) {
        MallMerchantProfileUiEvent mallMerchantProfileUiEvent = (MallMerchantProfileUiEvent) obj;
        boolean z = mallMerchantProfileUiEvent instanceof MallMerchantProfileUiEvent.ProfileLoaded;
        MallMerchantProfileActivity mallMerchantProfileActivity = this.activity;
        if (z) {
            mallMerchantProfileActivity.applyUserProfile(((MallMerchantProfileUiEvent.ProfileLoaded) mallMerchantProfileUiEvent).getProfile());
        } else if (mallMerchantProfileUiEvent instanceof MallMerchantProfileUiEvent.ProfileFailed) {
            String message = ((MallMerchantProfileUiEvent.ProfileFailed) mallMerchantProfileUiEvent).getMessage();
            // A null or empty failure message shows no toast; a message of only spaces is not
            // empty and is still shown.
            if (message != null) {
                if (message.length() <= 0) {
                    message = null;
                }
                if (message != null) {
                    ToastHelper.showMessage(mallMerchantProfileActivity, message);
                }
            }
        } else if (Intrinsics.areEqual(mallMerchantProfileUiEvent, MallMerchantProfileUiEvent.DismissSwipeRefresh.INSTANCE)) {
            // Dismiss is matched with equals against its singleton INSTANCE, and turning
            // refreshing off also works when no refresh is running.
            mallMerchantProfileActivity.getBinding().refreshLayout.setRefreshing(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
