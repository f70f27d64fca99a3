/*
 * Immutable row state for choosing users to add to the private space.
 */
package com.ixrivel.feature.im.privatespace.model

data class PrivateSpaceAddFriendCandidateItem(
    val userId: Long,
    val displayName: String,
    val avatarUrl: String,
    val subtitle: String,
    val alreadyAdded: Boolean,
    val selected: Boolean
) {
    /**
     * Derived on each read: a row is selectable only if it is not already added and its userId is
     * positive, so userId 0 gives false.
     */
    val selectable: Boolean
        get() = !alreadyAdded && userId > 0L
}
