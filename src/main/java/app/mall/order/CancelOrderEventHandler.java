/*
 * Turns order-cancel results collected from a flow into toast messages on the order list fragment.
 * Success shows the localized cancel-success string. Failed shows the event's own message, or the
 * cancel-failed string when that message is null or empty. Any other event is ignored. Both
 * branches call requireContext, so the fragment must be attached whenever an event arrives.
 */
package app.mall.order;

import android.content.Context;

import app.location2.ToastHelper;
import hashing.HashUtils;

import com.ixrivel.feature.mall.R;
import com.ixrivel.feature.mall.model.MallOrderListCancelEvent;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class CancelOrderEventHandler implements FlowCollector {
    public final MallOrderListFragment fragment;

    public CancelOrderEventHandler(MallOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The unchecked cast means the flow may only carry MallOrderListCancelEvent values; any
        // other type throws ClassCastException here.
        MallOrderListCancelEvent mallOrderListCancelEvent = (MallOrderListCancelEvent) obj;
        // Success is a singleton, so an equality test is enough to recognise it.
        boolean z = Intrinsics.areEqual(mallOrderListCancelEvent, MallOrderListCancelEvent.Success.INSTANCE);
        MallOrderListFragment fragment = this.fragment;
        if (z) {
            WeakReference toastRef = ToastHelper.currentToast;
            Context context = fragment.requireContext();
            ToastHelper.showMessage(context, HashUtils.getStringFromFragment(context, "requireContext(...)", fragment, R.string.mall_order_cancel_success, "getString(...)"));
        } else if (mallOrderListCancelEvent instanceof MallOrderListCancelEvent.Failed) {
            WeakReference toastRef = ToastHelper.currentToast;
            Context requireContext = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            String message = ((MallOrderListCancelEvent.Failed) mallOrderListCancelEvent).getMessage();
            if (message != null) {
                // An empty message is treated like a missing one. For example, "" becomes null and
                // falls through to the localized fallback instead of showing a blank toast.
                if (message.length() <= 0) {
                    message = null;
                }
                if (message != null) {
                    ToastHelper.showMessage(requireContext, message);
                } else {
                    String string = fragment.getString(R.string.mall_order_cancel_failed);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    ToastHelper.showMessage(requireContext, string);
                }
            } else {
                String string2 = fragment.getString(R.string.mall_order_cancel_failed);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                ToastHelper.showMessage(requireContext, string2);
            }
        }
        // emit never suspends, so the collector moves on to the next event at once.
        return Unit.INSTANCE;
    }
}
