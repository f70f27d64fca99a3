/*
 * Outcomes of an after-sale submission. Most are fixed validation or upload results; the failure
 * and disabled-type cases carry text.
 */
package com.ixrivel.feature.mall.model

sealed interface MallOrderAfterSaleEvent {
    data object Success : MallOrderAfterSaleEvent
    data object AmountInvalid : MallOrderAfterSaleEvent
    data object AmountExceed : MallOrderAfterSaleEvent
    data object ReasonRequired : MallOrderAfterSaleEvent
    data object UploadFailed : MallOrderAfterSaleEvent
    data object ParamInvalid : MallOrderAfterSaleEvent
    /**
     * The message is nullable, so a failure may come without any text.
     */
    data class Failed(val message: String?) : MallOrderAfterSaleEvent
    data class TypeDisabled(val reason: String) : MallOrderAfterSaleEvent
}
