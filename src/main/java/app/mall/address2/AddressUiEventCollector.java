/*
 * Consumes UI events from the address-entry screen's flow and turns each into a toast and, on
 * success, a finished activity. Success events show a string-resource toast, set RESULT_OK (-1)
 * and fall through to the shared finish(). Failure events only toast and return, leaving the
 * screen open. A successful add also packs the pending address into the result Intent, and events
 * of any other type are ignored.
 */
package app.mall.address2;

import android.content.Intent;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.location2.ToastHelper;
import text.StringUtils;

import com.ixrivel.feature.mall.R;
import com.ixrivel.feature.mall.model.MallAddShippingAddressUiEvent;
import com.ixrivel.feature.mall.ui.address.MallAddShippingAddressActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class AddressUiEventCollector implements FlowCollector {
    public final MallAddShippingAddressActivity activity;

    public AddressUiEventCollector(MallAddShippingAddressActivity mallAddShippingAddressActivity) {
        this.activity = mallAddShippingAddressActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        String message;
        MallAddShippingAddressUiEvent mallAddShippingAddressUiEvent = (MallAddShippingAddressUiEvent) obj;
        if (Intrinsics.areEqual(mallAddShippingAddressUiEvent, MallAddShippingAddressUiEvent.AddAddressSuccess.INSTANCE)) {
            WeakReference currentToast = ToastHelper.currentToast;
            String string = this.activity.getString(R.string.mall_address_added);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ToastHelper.showMessage(this.activity, string);
            // pendingAddResult is read from the activity at emit time; if it is null the activity
            // still finishes, but this branch sets no result, so the caller gets whatever was set
            // before, RESULT_CANCELED by default.
            PendingAddressResult pendingAddressResult = this.activity.pendingAddResult;
            if (pendingAddressResult != null) {
                Intent intent = new Intent();
                // These extra keys are what the launching screen reads back, so renaming one
                // breaks it; isDefault goes in as an int extra and the rest as strings.
                intent.putExtra("address_id", pendingAddressResult.addressId);
                intent.putExtra("receiver_name", pendingAddressResult.receiverName);
                intent.putExtra("receiver_phone", pendingAddressResult.receiverPhone);
                intent.putExtra("province_id", pendingAddressResult.provinceId);
                intent.putExtra("city_id", pendingAddressResult.cityId);
                intent.putExtra("district_id", pendingAddressResult.districtId);
                intent.putExtra("address_detail", pendingAddressResult.addressDetail);
                intent.putExtra("is_default", pendingAddressResult.isDefault);
                intent.putExtra("receiver_region", pendingAddressResult.regionText);
                this.activity.setResult(-1, intent);
            }
        } else {
            if (Intrinsics.areEqual(mallAddShippingAddressUiEvent, MallAddShippingAddressUiEvent.UpdateAddressSuccess.INSTANCE)) {
                WeakReference currentToast2 = ToastHelper.currentToast;
                String string = this.activity.getString(R.string.mall_address_saved);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ToastHelper.showMessage(this.activity, string);
                // Update success returns RESULT_OK with no data Intent.
                this.activity.setResult(-1);
            } else if (mallAddShippingAddressUiEvent instanceof MallAddShippingAddressUiEvent.AddAddressFailed) {
                WeakReference currentToast3 = ToastHelper.currentToast;
                message = ((MallAddShippingAddressUiEvent.AddAddressFailed) mallAddShippingAddressUiEvent).getMessage();
                // The event's message is shown unchanged and the screen is not finished.
                ToastHelper.showMessage(this.activity, message);
                return Unit.INSTANCE;
            } else if (mallAddShippingAddressUiEvent instanceof MallAddShippingAddressUiEvent.UpdateAddressFailed) {
                WeakReference currentToast4 = ToastHelper.currentToast;
                message = ((MallAddShippingAddressUiEvent.UpdateAddressFailed) mallAddShippingAddressUiEvent).getMessage();
                ToastHelper.showMessage(this.activity, message);
                return Unit.INSTANCE;
            } else if (Intrinsics.areEqual(mallAddShippingAddressUiEvent, MallAddShippingAddressUiEvent.OrderAddressUpdateSuccess.INSTANCE)) {
                WeakReference currentToast5 = ToastHelper.currentToast;
                String string = this.activity.getString(R.string.mall_address_order_update_success);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ToastHelper.showMessage(this.activity, string);
                this.activity.setResult(-1);
            } else if (mallAddShippingAddressUiEvent instanceof MallAddShippingAddressUiEvent.OrderAddressUpdateFailed) {
                WeakReference currentToast6 = ToastHelper.currentToast;
                // Only the order-update failure trims its message and falls back to a default
                // string resource when nothing remains; a message of three spaces, for example,
                // shows the default text.
                message = StringUtils.trim(((MallAddShippingAddressUiEvent.OrderAddressUpdateFailed) mallAddShippingAddressUiEvent).getMessage()).toString();
                if (message.length() == 0) {
                    message = this.activity.getString(R.string.mall_address_order_update_failed);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                }
                ToastHelper.showMessage(this.activity, message);
                return Unit.INSTANCE;
            } else {
                // Unrecognised events are dropped without feedback.
                return Unit.INSTANCE;
            }
        }
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
