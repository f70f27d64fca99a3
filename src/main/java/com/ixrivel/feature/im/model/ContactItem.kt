/*
 * Models contact list rows as a sealed hierarchy of category entries with icon, title and badge
 * count, letter section headers and friend rows.
 */
package com.ixrivel.feature.im.model

sealed class ContactItem {
    data class Category(
        val titleRes: Int,
        val iconRes: Int,
        val badgeCount: Int = 0
    ) : ContactItem()

    data class SectionHeader(val letter: String) : ContactItem()
    data class Friend(
        val friendUserId: Long,
        val name: String,
        val avatarUrl: String = "",
        val initial: String,
        val isSpirit: Boolean = false
    ) : ContactItem()
}
