/*
 * Collects cart UI events from a Kotlin flow and applies each one to the cart activity. A load
 * binds the data; list, checked-state and delete failures show the message as a toast; a failed
 * quantity update toasts and restores the earlier quantity; an adjusted quantity is applied with
 * its stock and announced; a successful delete removes the line locally. Event types not matched
 * here are dropped without effect.
 */
package mall.cart.view;

import com.ixrivel.feature.mall.model.MallCartUiEvent;
import com.ixrivel.feature.mall.ui.cart.MallCartActivity;

import app.location2.ToastHelper;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import java.lang.ref.WeakReference;

import kotlin.Unit;

public final class CartUiEventCollector implements FlowCollector {
    public final MallCartActivity activity;

    public CartUiEventCollector(MallCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MallCartUiEvent event = (MallCartUiEvent) obj;
        boolean loaded = event instanceof MallCartUiEvent.CartLoaded;
        MallCartActivity activity = this.activity;
        if (loaded) {
            activity.bindCartData(((MallCartUiEvent.CartLoaded) event).getData());
        } else if (event instanceof MallCartUiEvent.CartFailed) {
            WeakReference ref = ToastHelper.currentToast;
            MallCartUiEvent.CartFailed failed = (MallCartUiEvent.CartFailed) event;
            ToastHelper.show(activity, failed.getMessage());
            // A failed list load, unlike the other failures, also switches the screen to its
            // failed-list state using the same message.
            activity.applyCartListFailedUi(failed.getMessage());
        } else {
            String message;
            if (event instanceof MallCartUiEvent.UpdateCheckedFailed) {
                WeakReference ref = ToastHelper.currentToast;
                message = ((MallCartUiEvent.UpdateCheckedFailed) event).getMessage();
                ToastHelper.show(activity, message);
            } else if (event instanceof MallCartUiEvent.UpdateQuantityFailed) {
                WeakReference ref = ToastHelper.currentToast;
                MallCartUiEvent.UpdateQuantityFailed failed = (MallCartUiEvent.UpdateQuantityFailed) event;
                ToastHelper.show(activity, failed.getMessage());
                // Puts back the quantity carried by the event for that cart line, so the shown
                // count no longer reflects the rejected edit.
                activity.restoreProductQuantity(failed.getCartId(), failed.getQuantityToRestore());
            } else if (event instanceof MallCartUiEvent.UpdateQuantityAdjusted) {
                MallCartUiEvent.UpdateQuantityAdjusted adjusted = (MallCartUiEvent.UpdateQuantityAdjusted) event;
                // Applies the adjusted quantity and stock to the line first, then toasts the new
                // quantity.
                activity.applyAdjustedQuantity(adjusted.getCartId(), adjusted.getQuantity(), adjusted.getStockQty());
                activity.toastQtyAdjusted(adjusted.getQuantity());
            } else if (event instanceof MallCartUiEvent.DeleteCartSucceeded) {
                activity.removeLocalCartLine(((MallCartUiEvent.DeleteCartSucceeded) event).getCartId());
            } else if (event instanceof MallCartUiEvent.DeleteCartFailed) {
                WeakReference ref = ToastHelper.currentToast;
                message = ((MallCartUiEvent.DeleteCartFailed) event).getMessage();
                ToastHelper.show(activity, message);
            }
        }
        return Unit.INSTANCE;
    }
}
