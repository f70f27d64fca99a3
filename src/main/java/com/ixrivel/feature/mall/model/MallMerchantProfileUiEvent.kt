/*
 * Sealed set of merchant profile screen events: a loaded profile, a failure with a nullable
 * message, or swipe-refresh dismissal.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.core.model.UserInfo

sealed interface MallMerchantProfileUiEvent {
    data class ProfileLoaded(val profile: UserInfo) : MallMerchantProfileUiEvent
    data class ProfileFailed(val message: String?) : MallMerchantProfileUiEvent
    data object DismissSwipeRefresh : MallMerchantProfileUiEvent
}
