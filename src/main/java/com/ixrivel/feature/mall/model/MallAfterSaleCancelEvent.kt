/*
 * Two-case cancel outcome: Success, or Failed with an optional message.
 */
package com.ixrivel.feature.mall.model

sealed interface MallAfterSaleCancelEvent {
	data object Success : MallAfterSaleCancelEvent
	data class Failed(val message: String?) : MallAfterSaleCancelEvent
}
