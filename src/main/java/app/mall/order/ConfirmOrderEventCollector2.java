/*
 * Receives the confirm-order screen's UI events from a flow and turns each into a call on the
 * MallConfirmOrderActivity it holds. These calls render address rows, show toasts, hand off submit
 * results, launch payment and apply coupon promotions. Events are told apart by type checks in a
 * fixed order, and the pay-URL-empty case is compared against its single instance.
 * SpiritProfileLoaded, or a type matching no branch, does nothing, and emit returns Unit directly.
 */
package app.mall.order;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import com.ixrivel.feature.mall.model.MallConfirmOrderUiEvent;
import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import text.StringUtils;
import app.location2.ToastHelper;
import kotlin.Unit;

public final class ConfirmOrderEventCollector2 implements FlowCollector {
    public final MallConfirmOrderActivity activity;

    public ConfirmOrderEventCollector2(MallConfirmOrderActivity bVar) {
        this.activity = bVar;
    }

    /**
     * Casts the emitted value to MallConfirmOrderUiEvent; any other type throws
     * ClassCastException.
     */
    @Override
    public Object emit(Object obj, Continuation continuation) {
        MallConfirmOrderUiEvent mallConfirmOrderUiEvent = (MallConfirmOrderUiEvent) obj;
        if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.AddressLoaded) {
            // The loaded and failed branches both pass true. The failed branch passes an empty
            // list, so the section is rendered with no rows.
            this.activity.renderAddressSection(((MallConfirmOrderUiEvent.AddressLoaded) mallConfirmOrderUiEvent).getRows(), true);
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.AddressLoadFailed) {
            this.activity.renderAddressSection(EmptyList.INSTANCE, true);
            WeakReference currentToast = ToastHelper.currentToast;
            MallConfirmOrderActivity bVar = this.activity;
            String message = ((MallConfirmOrderUiEvent.AddressLoadFailed) mallConfirmOrderUiEvent).getMessage();
            // The failure message is shown as it arrives, with no fallback when it is empty.
            ToastHelper.show(bVar, message);
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.SubmitOrderSuccess) {
            this.activity.handleSubmitOrderSuccess(((MallConfirmOrderUiEvent.SubmitOrderSuccess) mallConfirmOrderUiEvent).getOrder());
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.PayLaunchReady) {
            MallConfirmOrderActivity bVar2 = this.activity;
            bVar2.launchPay(((MallConfirmOrderUiEvent.PayLaunchReady) mallConfirmOrderUiEvent).getMode());
        } else if (Intrinsics.areEqual(mallConfirmOrderUiEvent, MallConfirmOrderUiEvent.PayUrlEmpty.INSTANCE)) {
            WeakReference currentToast = ToastHelper.currentToast;
            MallConfirmOrderActivity bVar3 = this.activity;
            String string = bVar3.getString(2131954185);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ToastHelper.show(bVar3, string);
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.PayPrepareFailed) {
            WeakReference currentToast = ToastHelper.currentToast;
            MallConfirmOrderActivity bVar4 = this.activity;
            // Trims first, so a message of only spaces counts as empty and falls back to the
            // string resource.
            String obj2 = StringUtils.trim(((MallConfirmOrderUiEvent.PayPrepareFailed) mallConfirmOrderUiEvent).getMessage()).toString();
            if (obj2.length() == 0) {
                obj2 = this.activity.getString(2131954184);
                Intrinsics.checkNotNullExpressionValue(obj2, "getString(...)");
            }
            ToastHelper.show(bVar4, obj2);
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.SubmitOrderFailed) {
            // Passes the whole failure event, so the activity can read every field it needs.
            this.activity.handleSubmitOrderFailed((MallConfirmOrderUiEvent.SubmitOrderFailed) mallConfirmOrderUiEvent);
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.OrderCouponsReady) {
            // The first available coupon is applied on every coupons-ready event. The promo dialog
            // opens only when the event's flag asks for it.
            this.activity.applyPromoFromFirstAvailableCoupon();
            if (((MallConfirmOrderUiEvent.OrderCouponsReady) mallConfirmOrderUiEvent).getOpenPromoDialog()) {
                this.activity.showPromoDialogAfterCouponsLoaded();
            }
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.OrderCouponsFailed) {
            MallConfirmOrderUiEvent.OrderCouponsFailed failed = (MallConfirmOrderUiEvent.OrderCouponsFailed) mallConfirmOrderUiEvent;
            // Coupon failures stay silent unless the event's showToast flag is set.
            if (failed.getShowToast()) {
                WeakReference currentToast = ToastHelper.currentToast;
                MallConfirmOrderActivity bVar5 = this.activity;
                String message2 = failed.getMessage();
                ToastHelper.show(bVar5, message2);
            }
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.SpiritProfileLoaded) {
        }
        return Unit.INSTANCE;
    }
}
