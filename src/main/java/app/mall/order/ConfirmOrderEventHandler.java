/*
 * Routes confirm-order UI events from a flow to the spirit confirm-order activity. Address results
 * re-render the address section, submit and pay events go to the activity's own handlers, and
 * error events become toasts. The checks run as one fixed instanceof chain, and an event that
 * matches none of them is ignored. Two messages get extra handling. A pay-prepare failure falls
 * back to a localized string when its trimmed text is blank. A coupon failure shows a toast only
 * when the event asks for it. emit returns Unit on every path without suspending.
 */
package app.mall.order;

import app.location2.ToastHelper;
import text.StringUtils;

import com.ixrivel.feature.mall.R;
import com.ixrivel.feature.mall.model.MallConfirmOrderUiEvent;
import com.ixrivel.feature.mall.ui.order.MallSpiritConfirmOrderActivity;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class ConfirmOrderEventHandler implements FlowCollector {
    public final MallSpiritConfirmOrderActivity activity;

    public ConfirmOrderEventHandler(MallSpiritConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The cast assumes the flow emits only MallConfirmOrderUiEvent values; any other type
        // throws ClassCastException.
        MallConfirmOrderUiEvent mallConfirmOrderUiEvent = (MallConfirmOrderUiEvent) obj;
        boolean z = mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.AddressLoaded;
        MallSpiritConfirmOrderActivity mallSpiritConfirmOrderActivity = this.activity;
        if (z) {
            // The loaded rows go straight to renderAddressSection. The second argument is true
            // here, the same as in the failure branch below.
            mallSpiritConfirmOrderActivity.renderAddressSection(((MallConfirmOrderUiEvent.AddressLoaded) mallConfirmOrderUiEvent).getRows(), true);
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.AddressLoadFailed) {
            // On failure the address section is still rendered, with an empty list, before the
            // error toast appears.
            mallSpiritConfirmOrderActivity.renderAddressSection(EmptyList.INSTANCE, true);
            WeakReference toastRef = ToastHelper.currentToast;
            ToastHelper.showMessage(mallSpiritConfirmOrderActivity, ((MallConfirmOrderUiEvent.AddressLoadFailed) mallConfirmOrderUiEvent).getMessage());
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.SubmitOrderSuccess) {
            mallSpiritConfirmOrderActivity.handleSubmitOrderSuccess(((MallConfirmOrderUiEvent.SubmitOrderSuccess) mallConfirmOrderUiEvent).getOrder());
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.PayLaunchReady) {
            // launchPay receives the mode carried by the event. This handler does not inspect it.
            mallSpiritConfirmOrderActivity.launchPay(((MallConfirmOrderUiEvent.PayLaunchReady) mallConfirmOrderUiEvent).getMode());
        } else if (Intrinsics.areEqual(mallConfirmOrderUiEvent, MallConfirmOrderUiEvent.PayUrlEmpty.INSTANCE)) {
            WeakReference toastRef = ToastHelper.currentToast;
            String string = mallSpiritConfirmOrderActivity.getString(R.string.mall_confirm_order_pay_url_empty);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ToastHelper.showMessage(mallSpiritConfirmOrderActivity, string);
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.PayPrepareFailed) {
            WeakReference toastRef = ToastHelper.currentToast;
            // Trimming comes first, so a whitespace-only message such as "   " becomes "" and is
            // replaced by the pay-failed string.
            String trim = StringUtils.trim(((MallConfirmOrderUiEvent.PayPrepareFailed) mallConfirmOrderUiEvent).getMessage()).toString();
            if (trim.length() == 0) {
                trim = mallSpiritConfirmOrderActivity.getString(R.string.mall_confirm_order_pay_failed);
                Intrinsics.checkNotNullExpressionValue(trim, "getString(...)");
            }
            ToastHelper.showMessage(mallSpiritConfirmOrderActivity, trim);
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.SubmitOrderFailed) {
            mallSpiritConfirmOrderActivity.handleSubmitOrderFailed((MallConfirmOrderUiEvent.SubmitOrderFailed) mallConfirmOrderUiEvent);
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.OrderCouponsReady) {
            // The first available coupon's promo is applied on every OrderCouponsReady event. The
            // promo dialog opens afterwards, and only when getOpenPromoDialog is true.
            mallSpiritConfirmOrderActivity.applyPromoFromFirstAvailableCoupon();
            if (((MallConfirmOrderUiEvent.OrderCouponsReady) mallConfirmOrderUiEvent).getOpenPromoDialog()) {
                mallSpiritConfirmOrderActivity.showPromoDialogAfterCouponsLoaded();
            }
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.OrderCouponsFailed) {
            MallConfirmOrderUiEvent.OrderCouponsFailed orderCouponsFailed = (MallConfirmOrderUiEvent.OrderCouponsFailed) mallConfirmOrderUiEvent;
            // A coupon failure is silent unless the event's showToast flag is set.
            if (orderCouponsFailed.getShowToast()) {
                WeakReference toastRef = ToastHelper.currentToast;
                ToastHelper.showMessage(mallSpiritConfirmOrderActivity, orderCouponsFailed.getMessage());
            }
        } else if (mallConfirmOrderUiEvent instanceof MallConfirmOrderUiEvent.SpiritProfileLoaded) {
            mallSpiritConfirmOrderActivity.bindSpiritHeaderFromProfile(((MallConfirmOrderUiEvent.SpiritProfileLoaded) mallConfirmOrderUiEvent).getData());
        }
        return Unit.INSTANCE;
    }
}
