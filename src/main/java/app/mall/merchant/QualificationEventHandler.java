/*
 * Collects UI events from the qualification screen's flow and applies each one to the activity.
 * Upload success saves a draft and shows a string-resource toast, and upload failure resets the
 * named slot and shows the event's message. Submit success clears a static slot cache, opens the
 * success screen through ARouter and finishes; submit failure shows its message. Any other event
 * is ignored.
 */
package app.mall.merchant;

import com.ixrivel.feature.mall.data.MallMerchantSoleBasicInfo;
import com.ixrivel.feature.mall.model.MallMerchantSoleQualificationUiEvent;
import com.ixrivel.feature.mall.ui.merchant.MallMerchantSoleQualificationActivity;

import app.location2.ToastHelper;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

import app.util3.SlotTypeFilter;
import com.alibaba.android.arouter.launcher.ARouter;

public final class QualificationEventHandler implements FlowCollector {
    public final MallMerchantSoleQualificationActivity activity;

    public QualificationEventHandler(MallMerchantSoleQualificationActivity mallMerchantSoleQualificationActivity) {
        this.activity = mallMerchantSoleQualificationActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MallMerchantSoleQualificationUiEvent event = (MallMerchantSoleQualificationUiEvent) obj;
        if (event instanceof MallMerchantSoleQualificationUiEvent.UploadSucceeded) {
            this.activity.saveQualificationDraft();
            String string = this.activity.getString(2131953912);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ToastHelper.showMessage(this.activity, string);
        } else if (event instanceof MallMerchantSoleQualificationUiEvent.UploadFailed) {
            // The event's type selects which upload slot is reset.
            this.activity.resetUploadSlot(((MallMerchantSoleQualificationUiEvent.UploadFailed) event).getType());
            ToastHelper.showMessage(this.activity, ((MallMerchantSoleQualificationUiEvent.UploadFailed) event).getMessage());
        } else if (event instanceof MallMerchantSoleQualificationUiEvent.SubmitSucceeded) {
            // cachedSlotConfig is static, so it outlives this activity. It is cleared here, before
            // leaving the screen after a successful submit.
            SlotTypeFilter.cachedSlotConfig = null;
            MallMerchantSoleBasicInfo mallMerchantSoleBasicInfo = this.activity.getBasicInfo();
            // Defaults to 1 when basic info is missing. Otherwise the stored value is passed
            // through unchanged; for example, basic info with type 2 sends merchant_entity_type=2.
            int i = 1;
            if (mallMerchantSoleBasicInfo != null) {
                i = mallMerchantSoleBasicInfo.getMerchantEntityType();
            }
            Intrinsics.checkNotNullParameter(this.activity, "host");
            ARouter.getInstance().getClass();
            // navigation gets the activity as its context, and finish then removes the
            // qualification screen so Back does not return to it.
            ARouter.getInstance().build("/mall/merchant_onboard/sole/success").withInt("merchant_entity_type", i).navigation(this.activity);
            this.activity.finish();
        } else if (event instanceof MallMerchantSoleQualificationUiEvent.SubmitFailed) {
            ToastHelper.showMessage(this.activity, ((MallMerchantSoleQualificationUiEvent.SubmitFailed) event).getMessage());
        }
        // Returning Unit rather than COROUTINE_SUSPENDED means collecting an event never suspends.
        return Unit.INSTANCE;
    }
}
