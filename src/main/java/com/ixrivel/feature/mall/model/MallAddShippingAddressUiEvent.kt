/*
 * Defines the outcomes of address operations a shipping address screen reacts to: each operation
 * has a success object and a failure class carrying a message.
 */
package com.ixrivel.feature.mall.model

/** 收货地址新增/更新及订单收货地址更新的 UI 事件 */
sealed interface MallAddShippingAddressUiEvent {
    data object OrderAddressUpdateSuccess : MallAddShippingAddressUiEvent
    data class OrderAddressUpdateFailed(val message: String) : MallAddShippingAddressUiEvent
    data object AddAddressSuccess : MallAddShippingAddressUiEvent
    data class AddAddressFailed(val message: String) : MallAddShippingAddressUiEvent
    data object UpdateAddressSuccess : MallAddShippingAddressUiEvent
    data class UpdateAddressFailed(val message: String) : MallAddShippingAddressUiEvent
}
