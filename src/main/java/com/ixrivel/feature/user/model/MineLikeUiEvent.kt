/*
 * Event type with one object, MinePageRefreshComplete, for one-shot UI signals.
 */
package com.ixrivel.feature.user.model

sealed class MineLikeUiEvent {
    data object MinePageRefreshComplete : MineLikeUiEvent()
}
