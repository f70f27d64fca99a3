/*
 * Lists the one-shot outcomes the sole-proprietor onboarding screen receives: loaded category
 * rows, a failure message, or a successful code send.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.BizCategory

sealed interface MallMerchantSoleOnboardUiEvent {
    data class BizCategoriesLoaded(val rows: List<BizCategory>) : MallMerchantSoleOnboardUiEvent
    data class RequestFailed(val message: String) : MallMerchantSoleOnboardUiEvent
    data object SendCodeSucceeded : MallMerchantSoleOnboardUiEvent
}
