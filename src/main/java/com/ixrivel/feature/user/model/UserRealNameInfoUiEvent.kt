/*
 * One-off events for the real-name info screen, currently only a load failure.
 */
package com.ixrivel.feature.user.model

sealed interface UserRealNameInfoUiEvent {
    data class LoadFailed(val message: String) : UserRealNameInfoUiEvent
}
