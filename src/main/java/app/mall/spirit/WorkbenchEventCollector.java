/*
 * Handles the workbench's one-off UI events by showing a toast for ShowMessage through
 * ToastHelper, with the activity as context. Every other event type passes through with no effect,
 * and emit returns Unit without suspending.
 */
package app.mall.spirit;

import app.location2.ToastHelper;

import com.ixrivel.feature.mall.model.MallSpiritWorkbenchUiEvent;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritWorkbenchActivity;

import java.lang.ref.WeakReference;

public final class WorkbenchEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallSpiritWorkbenchActivity activity;

    public WorkbenchEventCollector(MallSpiritWorkbenchActivity mallSpiritWorkbenchActivity) {
        this.activity = mallSpiritWorkbenchActivity;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        // An object that is not a MallSpiritWorkbenchUiEvent fails this cast and throws inside the
        // collecting coroutine.
        MallSpiritWorkbenchUiEvent mallSpiritWorkbenchUiEvent = (MallSpiritWorkbenchUiEvent) obj;
        if (mallSpiritWorkbenchUiEvent instanceof MallSpiritWorkbenchUiEvent.ShowMessage) {
            WeakReference lastToast = ToastHelper.currentToast;
            ToastHelper.showMessage(this.activity, ((MallSpiritWorkbenchUiEvent.ShowMessage) mallSpiritWorkbenchUiEvent).getMessage());
        }
        return kotlin.Unit.INSTANCE;
    }
}
