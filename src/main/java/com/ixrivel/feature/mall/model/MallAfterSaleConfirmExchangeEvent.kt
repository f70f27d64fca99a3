/*
 * Two-case exchange-confirmation outcome: Success, or Failed with an optional message.
 */
package com.ixrivel.feature.mall.model

sealed interface MallAfterSaleConfirmExchangeEvent {
	data object Success : MallAfterSaleConfirmExchangeEvent
	data class Failed(val message: String?) : MallAfterSaleConfirmExchangeEvent
}
