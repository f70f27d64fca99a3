/*
 * One-shot outcomes that the region edit screen receives: the region tree loaded with its country
 * and provinces or failed, and a save succeeded with display text or failed.
 */
package com.ixrivel.feature.user.model

import com.ixrivel.core.region.ChinaRegionNode

sealed interface UserEditProfileRegionUiEvent {
    data class RegionTreeLoaded(
        val countryName: String?,
        val provinces: List<ChinaRegionNode>
    ) : UserEditProfileRegionUiEvent

    data class RegionTreeLoadFailed(val message: String) : UserEditProfileRegionUiEvent

    data class SaveSucceeded(val displayRegion: String) : UserEditProfileRegionUiEvent

    data class SaveFailed(val message: String) : UserEditProfileRegionUiEvent
}
