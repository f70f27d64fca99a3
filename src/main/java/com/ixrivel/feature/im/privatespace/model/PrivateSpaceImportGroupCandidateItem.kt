/*
 * Describes one group offered for import, along with whether it has already been imported and
 * whether it is selected.
 */
package com.ixrivel.feature.im.privatespace.model

data class PrivateSpaceImportGroupCandidateItem(
    val groupId: Long,
    val groupName: String,
    val avatarUrl: String,
    val subtitle: String,
    val alreadyImported: Boolean,
    val selected: Boolean
) {
    /**
     * True only when the group is not already imported and its id is positive, so an id of 0 is
     * never selectable.
     */
    val selectable: Boolean
        get() = !alreadyImported && groupId > 0L
}
