/*
 * A selectable group entry with two optional avatar sources, unselected by default.
 */
package com.ixrivel.feature.im.model

data class ConversationGroupItem(
    val id: String,
    val name: String,
    val avatarUrl: String? = null,
    val avatarUri: String? = null,
    val selected: Boolean = false,
)
