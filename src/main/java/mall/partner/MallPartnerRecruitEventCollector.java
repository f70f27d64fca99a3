/*
 * Flow collector for recruit-screen UI events. A ShowMessage event shows its text as a toast. A
 * SubmitSucceeded event shows its text and then clears the form. Any other event type is ignored.
 * Each emit completes at once and returns Unit without suspending.
 */
package mall.partner;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.location2.ToastHelper;

import com.ixrivel.feature.mall.model.MallPartnerRecruitUiEvent;
import com.ixrivel.feature.mall.ui.partner.MallPartnerRecruitActivity;

import java.lang.ref.WeakReference;

public final class MallPartnerRecruitEventCollector implements FlowCollector {
    public final MallPartnerRecruitActivity activity;

    public MallPartnerRecruitEventCollector(final MallPartnerRecruitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        // The cast requires every emitted value to be a MallPartnerRecruitUiEvent; anything else
        // throws here.
        final MallPartnerRecruitUiEvent mallPartnerRecruitUiEvent = (MallPartnerRecruitUiEvent) o;
        if (mallPartnerRecruitUiEvent instanceof MallPartnerRecruitUiEvent.ShowMessage) {
            final MallPartnerRecruitActivity activity = this.activity;
            final WeakReference toastRef = ToastHelper.currentToast;
            ToastHelper.showMessage(activity, ((MallPartnerRecruitUiEvent.ShowMessage) mallPartnerRecruitUiEvent).getMessage());
        } else if (mallPartnerRecruitUiEvent instanceof MallPartnerRecruitUiEvent.SubmitSucceeded) {
            final MallPartnerRecruitActivity activity2 = this.activity;
            final WeakReference toastRef2 = ToastHelper.currentToast;
            ToastHelper.showMessage(activity2, ((MallPartnerRecruitUiEvent.SubmitSucceeded) mallPartnerRecruitUiEvent).getMessage());
            // The form is cleared only on success, and after the message is shown; a ShowMessage
            // event leaves the entered data in place.
            activity2.clearForm();
        }
        return Unit.INSTANCE;
    }
}
