/*
 * Collects one-shot UI events from the onboarding flow and acts on each as soon as it arrives.
 * Pending-review notices and plain messages both show a toast through ToastHelper, with the
 * activity as context. The two navigation singletons open the workbench route or the application
 * route through Router. Any other event is ignored, and emit always returns Unit without
 * suspending.
 */
package app.mall.spirit;

import app.location2.ToastHelper;

import app.util3.Router;

import com.ixrivel.feature.mall.model.MallSpiritOnboardUiEvent;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritOnboardActivity;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallSpiritOnboardActivity activity;

    public OnboardEventCollector(MallSpiritOnboardActivity mallSpiritOnboardActivity) {
        this.activity = mallSpiritOnboardActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // An object that is not a MallSpiritOnboardUiEvent makes this cast throw, which fails the
        // collecting coroutine.
        MallSpiritOnboardUiEvent mallSpiritOnboardUiEvent = (MallSpiritOnboardUiEvent) obj;
        if (mallSpiritOnboardUiEvent instanceof MallSpiritOnboardUiEvent.ShowPendingReview) {
            WeakReference lastToast = ToastHelper.currentToast;
            ToastHelper.showMessage(this.activity, ((MallSpiritOnboardUiEvent.ShowPendingReview) mallSpiritOnboardUiEvent).getMessage());
        } else if (Intrinsics.areEqual(mallSpiritOnboardUiEvent, MallSpiritOnboardUiEvent.NavigateWorkbench.INSTANCE)) {
            Router.navigateTo("/mall/spirit_workbench");
        } else if (Intrinsics.areEqual(mallSpiritOnboardUiEvent, MallSpiritOnboardUiEvent.NavigateApply.INSTANCE)) {
            Router.navigateTo("/mall/spirit_onboard/apply");
        } else if (mallSpiritOnboardUiEvent instanceof MallSpiritOnboardUiEvent.ShowMessage) {
            WeakReference lastToast = ToastHelper.currentToast;
            ToastHelper.showMessage(this.activity, ((MallSpiritOnboardUiEvent.ShowMessage) mallSpiritOnboardUiEvent).getMessage());
        }
        return kotlin.Unit.INSTANCE;
    }
}
