/*
 * Turns confirm-receipt results collected from a flow into toasts on the order list fragment.
 * Success shows the localized receive-success string. Failed shows the event's message, or the
 * receive-failed string when that message is null or empty. Other event values are ignored. The
 * fragment must be attached when an event arrives, because both branches call requireContext.
 */
package app.mall.order;

import android.content.Context;

import app.location2.ToastHelper;
import hashing.HashUtils;

import com.ixrivel.feature.mall.R;
import com.ixrivel.feature.mall.model.MallOrderListConfirmReceiveEvent;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConfirmReceiveEventHandler implements FlowCollector {
    public final MallOrderListFragment fragment;

    public ConfirmReceiveEventHandler(MallOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The cast assumes the flow carries only MallOrderListConfirmReceiveEvent values; anything
        // else throws ClassCastException.
        MallOrderListConfirmReceiveEvent mallOrderListConfirmReceiveEvent = (MallOrderListConfirmReceiveEvent) obj;
        // Success is a singleton, so it is matched by equality rather than by type.
        boolean z = Intrinsics.areEqual(mallOrderListConfirmReceiveEvent, MallOrderListConfirmReceiveEvent.Success.INSTANCE);
        MallOrderListFragment fragment = this.fragment;
        if (z) {
            WeakReference toastRef = ToastHelper.currentToast;
            Context context = fragment.requireContext();
            ToastHelper.showMessage(context, HashUtils.getStringFromFragment(context, "requireContext(...)", fragment, R.string.mall_order_confirm_receive_success, "getString(...)"));
        } else if (mallOrderListConfirmReceiveEvent instanceof MallOrderListConfirmReceiveEvent.Failed) {
            WeakReference toastRef = ToastHelper.currentToast;
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            String message = ((MallOrderListConfirmReceiveEvent.Failed) mallOrderListConfirmReceiveEvent).getMessage();
            if (message != null) {
                // An empty message is handled like a null one. For example, "" is cleared here and
                // the localized receive-failed text is shown instead.
                if (message.length() <= 0) {
                    message = null;
                }
                if (message != null) {
                    ToastHelper.showMessage(requireContext, message);
                } else {
                    String string = fragment.getString(R.string.mall_order_confirm_receive_failed);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.showMessage(requireContext, string);
                }
            } else {
                String string2 = fragment.getString(R.string.mall_order_confirm_receive_failed);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                ToastHelper.showMessage(requireContext, string2);
            }
        }
        // No suspension occurs, so the next event is collected immediately.
        return Unit.INSTANCE;
    }
}
