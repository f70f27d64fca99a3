/*
 * A friend row for group creation whose selected and disabled flags default to false.
 */
package com.ixrivel.feature.im.model

data class CreateGroupChatFriendItem(
    val friendUserId: Long,
    val name: String,
    val avatarUrl: String = "",
    val selected: Boolean = false,
    val disabled: Boolean = false,
)
