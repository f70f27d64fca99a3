/*
 * Holds the display data for one album tile. The companion factory builds a sentinel item that
 * marks the create-album entry instead of a real album, flagged by isCreateAlbumPlaceholder.
 */
package com.ixrivel.feature.im.privatespace.model

data class PrivateSpaceAlbumItem(
    val id: String,
    val name: String,
    val coverUrl: String,
    val photoCount: Int,
    val lastUpdateTime: String = "",
    val lastUpdatedAtMillis: Long = 0L,
    val isDefault: Boolean = false,
    val isCreateAlbumPlaceholder: Boolean = false
) {
    companion object {
        /**
         * All fields are fixed, so every call returns an item equal to the others under data-class
         * equality.
         */
        fun createAlbumPlaceholder(): PrivateSpaceAlbumItem {
            return PrivateSpaceAlbumItem(
                id = "__create_album__",
                name = "",
                coverUrl = "",
                photoCount = 0,
                isCreateAlbumPlaceholder = true
            )
        }
    }
}
