/*
 * Two-case appeal outcome: Success, or Failed with an optional message.
 */
package com.ixrivel.feature.mall.model

sealed interface MallAfterSaleAppealEvent {
	data object Success : MallAfterSaleAppealEvent
	data class Failed(val message: String?) : MallAfterSaleAppealEvent
}
