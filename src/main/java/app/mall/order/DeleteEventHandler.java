/*
 * Turns order-deletion results collected from a flow into toasts on the order list fragment.
 * Success shows the localized delete-success string. Failed shows the event's message, falling
 * back to the delete-failed string when the message is null or empty. Any other event value does
 * nothing. Both branches call requireContext, so events must arrive while the fragment is
 * attached.
 */
package app.mall.order;

import android.content.Context;

import app.location2.ToastHelper;
import hashing.HashUtils;

import com.ixrivel.feature.mall.R;
import com.ixrivel.feature.mall.model.MallOrderListDeleteEvent;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class DeleteEventHandler implements FlowCollector {
    public final MallOrderListFragment fragment;

    public DeleteEventHandler(MallOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The unchecked cast limits this collector to flows of MallOrderListDeleteEvent; other
        // types throw ClassCastException.
        MallOrderListDeleteEvent mallOrderListDeleteEvent = (MallOrderListDeleteEvent) obj;
        // Success is a singleton, compared by equality.
        boolean z = Intrinsics.areEqual(mallOrderListDeleteEvent, MallOrderListDeleteEvent.Success.INSTANCE);
        MallOrderListFragment fragment = this.fragment;
        if (z) {
            WeakReference toastRef = ToastHelper.currentToast;
            Context context = fragment.requireContext();
            ToastHelper.showMessage(context, HashUtils.getStringFromFragment(context, "requireContext(...)", fragment, R.string.mall_order_delete_success, "getString(...)"));
        } else if (mallOrderListDeleteEvent instanceof MallOrderListDeleteEvent.Failed) {
            WeakReference toastRef = ToastHelper.currentToast;
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            String message = ((MallOrderListDeleteEvent.Failed) mallOrderListDeleteEvent).getMessage();
            if (message != null) {
                // Empty text counts as missing. A message of "" is set to null so the user sees
                // the localized failure string, not a blank toast.
                if (message.length() <= 0) {
                    message = null;
                }
                if (message != null) {
                    ToastHelper.showMessage(requireContext, message);
                } else {
                    String string = fragment.getString(R.string.mall_order_delete_failed);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.showMessage(requireContext, string);
                }
            } else {
                String string2 = fragment.getString(R.string.mall_order_delete_failed);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                ToastHelper.showMessage(requireContext, string2);
            }
        }
        // emit returns Unit without suspending.
        return Unit.INSTANCE;
    }
}
