/*
 * Applies shipping-address UI events from a flow to a MallShippingAddressActivity. Loaded rows are
 * rendered, and load, set-default and delete failures show the event's message through
 * ToastHelper. When setting a default or deleting succeeds, the list is reloaded through the
 * activity's view model for the id from AuthSession. emit finishes without suspending and does not
 * use its continuation.
 */
package app.mall.address2;

import app.util3.AuthSession;
import app.location2.ToastHelper;
import com.ixrivel.feature.mall.model.MallShippingAddressUiEvent;
import com.ixrivel.feature.mall.model.MallShippingAddressViewModel;
import com.ixrivel.feature.mall.ui.address.MallShippingAddressActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ShippingAddressEventCollector2 implements kotlinx.coroutines.flow.FlowCollector {
    /**
     * The activity this collector updates. The collector holds it, so it lives as long as the
     * collection does.
     */
    public final MallShippingAddressActivity activity;

    public ShippingAddressEventCollector2(MallShippingAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        MallShippingAddressUiEvent event = (MallShippingAddressUiEvent) value;
        // An event that matches no branch is ignored. Every path returns the same kotlin.Unit.INSTANCE.
        if (event instanceof MallShippingAddressUiEvent.AddressLoaded) {
            activity.renderAddressRows(((MallShippingAddressUiEvent.AddressLoaded) event).getRows());
        } else if (event instanceof MallShippingAddressUiEvent.AddressLoadFailed) {
            ToastHelper.showMessage(activity, ((MallShippingAddressUiEvent.AddressLoadFailed) event).getMessage());
        } else if (event instanceof MallShippingAddressUiEvent.SetDefaultSuccess) {
            // Setting a default shows a confirmation first, then reloads, so the default marker in
            // the list is refreshed.
            activity.showDefaultSavedToast();
            MallShippingAddressViewModel viewModel = activity.getViewModel();
            String userId = AuthSession.getUserIdString();
            if (userId.length() == 0) {
                userId = "";
            }
            // The reload's result comes back later as a further event on this flow, such as
            // AddressLoaded or AddressLoadFailed.
            viewModel.loadShippingAddressList(userId);
        } else if (event instanceof MallShippingAddressUiEvent.SetDefaultFailed) {
            ToastHelper.showMessage(activity, ((MallShippingAddressUiEvent.SetDefaultFailed) event).getMessage());
        } else if (Intrinsics.areEqual(event, MallShippingAddressUiEvent.DeleteAddressSuccess.INSTANCE)) {
            MallShippingAddressViewModel viewModel2 = activity.getViewModel();
            String userId2 = AuthSession.getUserIdString();
            if (userId2.length() == 0) {
                userId2 = "";
            }
            viewModel2.loadShippingAddressList(userId2);
        } else {
            if (event instanceof MallShippingAddressUiEvent.DeleteAddressFailed) {
                ToastHelper.showMessage(activity, ((MallShippingAddressUiEvent.DeleteAddressFailed) event).getMessage());
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
