/*
 * Turns onboarding-apply UI events from a flow into actions on MallSpiritOnboardApplyActivity. An
 * instanceof chain picks the handler: upload results update slots, submit success navigates and
 * finishes, face events open verification or the fail page, and failures show toasts. Event types
 * not matched fall through with no action.
 */
package app.mall.spirit;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrivel.feature.mall.model.MallSpiritOnboardApplyUiEvent;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardApplyActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import app.location2.ToastHelper;

public final class SpiritOnboardApplyUiEventCollector implements FlowCollector {
    public final MallSpiritOnboardApplyActivity activity;

    public SpiritOnboardApplyUiEventCollector(MallSpiritOnboardApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object emit(Object p0, Continuation p1) {
        MallSpiritOnboardApplyUiEvent event = (MallSpiritOnboardApplyUiEvent) p0;
        MallSpiritOnboardApplyActivity activity = this.activity;
        if (event instanceof MallSpiritOnboardApplyUiEvent.UploadSucceeded) {
            activity.onUploadSucceeded((MallSpiritOnboardApplyUiEvent.UploadSucceeded) event);
        } else if (event instanceof MallSpiritOnboardApplyUiEvent.UploadFailed) {
            MallSpiritOnboardApplyUiEvent.UploadFailed failed = (MallSpiritOnboardApplyUiEvent.UploadFailed) event;
            // The event's slot is mapped to the activity's local slot before that slot is reset,
            // then the failure message is toasted.
            activity.resetUploadSlot(activity.toLocalSlot(failed.getSlot()));
            ToastHelper.show(activity, failed.getMessage());
        } else if (event instanceof MallSpiritOnboardApplyUiEvent.SubmitSucceeded) {
            String successMessage = activity.resolveSubmitSuccessMessage((MallSpiritOnboardApplyUiEvent.SubmitSucceeded) event);
            // Builds an ARouter postcard for "/mall/merchant_onboard/sole/success" with
            // merchant_entity_type set to 3.
            Postcard postcard = ARouter.getInstance()
                    .build("/mall/merchant_onboard/sole/success")
                    .withInt("merchant_entity_type", 3);
            // The message extra is added only when non-null and non-blank after trimming;
            // otherwise the destination gets no message extra.
            if (successMessage != null) {
                String trimmed = StringsKt.trim((CharSequence) successMessage).toString();
                if (trimmed.length() > 0) {
                    postcard.withString("merchant_onboard_success_message", trimmed);
                }
            }
            postcard.navigation(activity);
            // Finishing after navigation removes this form from the back stack.
            activity.finish();
        } else if (event instanceof MallSpiritOnboardApplyUiEvent.FaceVerifyRequired) {
            activity.launchFaceVerify((MallSpiritOnboardApplyUiEvent.FaceVerifyRequired) event);
        } else if (event instanceof MallSpiritOnboardApplyUiEvent.NavigateFaceFail) {
            MallSpiritOnboardApplyUiEvent.NavigateFaceFail fail = (MallSpiritOnboardApplyUiEvent.NavigateFaceFail) event;
            // The mode and today's remaining count are passed straight through to the fail page.
            activity.openFaceFailPage(fail.getMode(), fail.getTodayRemainingCount());
        } else {
            String message;
            if (event instanceof MallSpiritOnboardApplyUiEvent.SubmitFailed) {
                message = ((MallSpiritOnboardApplyUiEvent.SubmitFailed) event).getMessage();
                ToastHelper.show(activity, message);
            } else if (event instanceof MallSpiritOnboardApplyUiEvent.PrefillFailed) {
                message = ((MallSpiritOnboardApplyUiEvent.PrefillFailed) event).getMessage();
                // Only an empty message is replaced by the string resource. Whitespace-only text
                // is shown as it is, and submit failures always show their own message.
                if (message.length() == 0) {
                    message = activity.getString(2131954622);
                }
                ToastHelper.show(activity, message);
            }
        }
        // Returns Unit without suspending, whichever branch ran.
        return Unit.INSTANCE;
    }
}
