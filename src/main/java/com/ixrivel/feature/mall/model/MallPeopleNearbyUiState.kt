/*
 * Immutable snapshot of the nearby-people screen, replaced whole rather than mutated. The defaults
 * describe the state before any load: an empty list with no further pages, list layout, no
 * coordinates, and locationReady false. The errorToast field is null when there is no message to
 * show.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.feature.mall.data.NearPeopleUser
import com.ixrivel.feature.mall.data.PeopleNearbyFilters
import com.ixrivel.feature.mall.data.SpiritNearbyLayoutMode

data class MallPeopleNearbyUiState(
    val list: List<NearPeopleUser> = emptyList(),
    val filters: PeopleNearbyFilters = PeopleNearbyFilters(),
    val occupationOptions: List<String> = emptyList(),
    val layoutMode: SpiritNearbyLayoutMode = SpiritNearbyLayoutMode.LIST,
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val isPullRefreshing: Boolean = false,
    val loadMoreFailed: Boolean = false,
    val errorToast: String? = null,
    val lng: Double? = null,
    val lat: Double? = null,
    val locationReady: Boolean = false,
)
