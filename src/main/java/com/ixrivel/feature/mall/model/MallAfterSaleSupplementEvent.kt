/*
 * Result of submitting an after-sale supplement: success, or failure carrying a nullable message.
 */
package com.ixrivel.feature.mall.model

sealed interface MallAfterSaleSupplementEvent {
    data object Success : MallAfterSaleSupplementEvent

    data class Failed(
        val message: String?,
    ) : MallAfterSaleSupplementEvent
}
