/*
 * One-shot favorites-page event signalling that the mine page finished refreshing.
 */
package com.ixrivel.feature.user.model

sealed class MineFavoriteUiEvent {
    data object MinePageRefreshComplete : MineFavoriteUiEvent()
}
