/*
 * Models contact-list rows as a closed set of letter headers, groups and friends, so a when over
 * the type can cover every case without an else branch.
 */
package com.ixrivel.feature.im.privatespace.model

sealed class PrivateSpaceContactItem {

    /**
     * A header row that carries only its letter.
     */
    data class SectionHeader(
        val letter: String
    ) : PrivateSpaceContactItem()

    /**
     * memberCount is required, while the remark, the single avatarUrl and the member avatar list
     * all default to empty.
     */
    data class Group(
        val id: Long,
        val name: String,
        val remark: String = "",
        val memberCount: Int,
        val avatarUrl: String = "",
        val memberAvatarUrls: List<String> = emptyList()
    ) : PrivateSpaceContactItem()

    /**
     * A friend row always carries an initial and a fallback resource, and its avatar URL may be
     * left empty.
     */
    data class Friend(
        val id: Long,
        val name: String,
        val remark: String = "",
        val avatarUrl: String = "",
        val initial: String,
        val avatarFallbackRes: Int
    ) : PrivateSpaceContactItem()
}
