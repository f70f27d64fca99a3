/*
 * Collects the address view model's events without end: Finish closes the activity, and ShowError
 * passes its type and detail to showError.
 */
package app.mall.address2

import com.ixrivel.feature.mall.ui.address.MallAddShippingAddressActivity

suspend fun collectAddressEvents(activity: MallAddShippingAddressActivity) {
    activity.viewModel.events.collect { event ->
        when (event) {
            is AddressUiEvent.Finish -> activity.finish()
            is AddressUiEvent.ShowError -> activity.showError(event.type, event.detail)
        }
    }
}
