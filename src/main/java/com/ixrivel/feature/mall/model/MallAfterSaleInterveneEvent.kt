/*
 * Two-case intervene outcome: Success, or Failed with an optional message.
 */
package com.ixrivel.feature.mall.model

sealed interface MallAfterSaleInterveneEvent {
	data object Success : MallAfterSaleInterveneEvent
	data class Failed(val message: String?) : MallAfterSaleInterveneEvent
}
