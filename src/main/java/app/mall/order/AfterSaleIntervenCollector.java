/*
 * Toasts the result of an intervention request raised from MallAfterSaleDetailActivity. Success
 * shows a fixed string resource. Failed shows the event's message, or a fallback resource when
 * that message is null or empty. Unlike the cancel collector, the activity stays open on success.
 * Other values are ignored and emit returns Unit immediately.
 */
package app.mall.order;

import android.content.Context;

import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallAfterSaleInterveneEvent;
import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class AfterSaleIntervenCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final MallAfterSaleDetailActivity activity;

    public AfterSaleIntervenCollector(MallAfterSaleDetailActivity mallAfterSaleDetailActivity) {
        this.activity = mallAfterSaleDetailActivity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        MallAfterSaleInterveneEvent mallAfterSaleInterveneEvent = (MallAfterSaleInterveneEvent) obj;
        boolean areEqual = Intrinsics.areEqual(mallAfterSaleInterveneEvent, MallAfterSaleInterveneEvent.Success.INSTANCE);
        // Only the Context side of the activity is used, since this collector shows toasts and
        // reads strings but never finishes the screen.
        Context context = this.activity;
        if (areEqual) {
            WeakReference weakReference = ToastHelper.currentToast;
            String string = context.getString(2131953513);
            ToastHelper.showMessage(context, string);
        } else if (mallAfterSaleInterveneEvent instanceof MallAfterSaleInterveneEvent.Failed) {
            WeakReference weakReference2 = ToastHelper.currentToast;
            String message = ((MallAfterSaleInterveneEvent.Failed) mallAfterSaleInterveneEvent).getMessage();
            // Example: a message of "" becomes null and is then replaced by the fallback; a null
            // message goes straight to the else branch with the same result.
            if (message != null) {
                message = message.length() > 0 ? message : null;
                if (message == null) {
                    message = context.getString(2131953512);
                }
            } else {
                message = context.getString(2131953512);
            }
            ToastHelper.showMessage(context, message);
        }
        return kotlin.Unit.INSTANCE;
    }
}
