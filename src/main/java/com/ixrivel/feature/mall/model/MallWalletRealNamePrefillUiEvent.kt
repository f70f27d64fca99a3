/*
 * Events for the real-name prefill screen: a failed load, or an account that is not verified.
 */
package com.ixrivel.feature.mall.model

sealed interface MallWalletRealNamePrefillUiEvent {
    data class LoadFailed(val message: String?) : MallWalletRealNamePrefillUiEvent
    data object NotVerified : MallWalletRealNamePrefillUiEvent
}
