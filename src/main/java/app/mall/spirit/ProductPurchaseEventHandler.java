/*
 * Collects UI events from the product purchase flow and turns each one into an action on the
 * activity: opening the spec dialog, showing a toast, or refreshing the cart badge. Events are
 * tested in sequence and the first matching branch handles them; any other event is ignored. Every
 * branch returns Unit without suspending.
 */
package app.mall.spirit;

import app.location2.ToastHelper;
import app.util3.SafeDisplayName;

import com.ixrivel.feature.mall.R;
import com.ixrivel.feature.mall.model.MallSpiritProductPurchaseUiEvent;
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProductPurchaseEventHandler implements FlowCollector {

    public final MallSpiritProductPurchaseActivity activity;

    public ProductPurchaseEventHandler(MallSpiritProductPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        MallSpiritProductPurchaseUiEvent event = (MallSpiritProductPurchaseUiEvent) value;
        MallSpiritProductPurchaseActivity activity = this.activity;
        // PrepareAddCartSpec carries the user id and product data that the spec dialog needs for
        // adding to the cart.
        if (event instanceof MallSpiritProductPurchaseUiEvent.PrepareAddCartSpec) {
            MallSpiritProductPurchaseUiEvent.PrepareAddCartSpec prepareAddCartSpec = (MallSpiritProductPurchaseUiEvent.PrepareAddCartSpec) event;
            activity.showAddCartSpecDialog(prepareAddCartSpec.getUserId(), prepareAddCartSpec.getProductData());
            return Unit.INSTANCE;
        }
        // PrepareAddCartNoSku is a single instance, so it is matched by equality instead of
        // instanceof.
        if (Intrinsics.areEqual(event, MallSpiritProductPurchaseUiEvent.PrepareAddCartNoSku.INSTANCE)) {
            String string = activity.getString(R.string.mall_product_purchase_no_sku);
            ToastHelper.showMessage(activity, string);
            return Unit.INSTANCE;
        }
        if (event instanceof MallSpiritProductPurchaseUiEvent.PrepareAddCartError) {
            // resolveNameOrDefault receives the failure string resource, the event's message and
            // the activity; a failed AddCartDone below makes the same call, so both failure paths
            // show the same kind of toast.
            String string2 = SafeDisplayName.resolveNameOrDefault(R.string.mall_product_purchase_add_cart_failed, ((MallSpiritProductPurchaseUiEvent.PrepareAddCartError) event).getMessage(), activity);
            ToastHelper.showMessage(activity, string2);
            return Unit.INSTANCE;
        }
        if (!(event instanceof MallSpiritProductPurchaseUiEvent.AddCartDone)) {
            return Unit.INSTANCE;
        }
        MallSpiritProductPurchaseUiEvent.AddCartDone addCartDone = (MallSpiritProductPurchaseUiEvent.AddCartDone) event;
        // Only a successful add refreshes the cart badge; a failure leaves it unchanged and shows
        // a toast built from the event's message.
        if (addCartDone.getSuccess()) {
            String string3 = activity.getString(R.string.mall_product_purchase_added_to_cart);
            ToastHelper.showMessage(activity, string3);
            activity.refreshCartBadge();
            return Unit.INSTANCE;
        }
        String customErrorMessage = addCartDone.getMessage();
        String string4 = SafeDisplayName.resolveNameOrDefault(R.string.mall_product_purchase_add_cart_failed, customErrorMessage, activity);
        ToastHelper.showMessage(activity, string4);
        return Unit.INSTANCE;
    }
}
