/*
 * Results a shipping address screen reacts to: loaded address rows, a successful delete or default
 * change (the latter naming the address id), and failures carrying a message to show.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.AddressData

sealed interface MallShippingAddressUiEvent {
    data class AddressLoaded(val rows: List<AddressData>) : MallShippingAddressUiEvent

    data class AddressLoadFailed(val message: String) : MallShippingAddressUiEvent

    data object DeleteAddressSuccess : MallShippingAddressUiEvent

    data class DeleteAddressFailed(val message: String) : MallShippingAddressUiEvent

    data class SetDefaultSuccess(val addressId: String) : MallShippingAddressUiEvent

    data class SetDefaultFailed(val message: String) : MallShippingAddressUiEvent
}
