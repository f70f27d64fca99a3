/*
 * Holds one phone contact matched to a user: id, names, avatar and two flags.
 */
package com.ixrivel.feature.im.model

data class PhoneContactFriendItem(
    val userId: Long,
    val contactName: String,
    val nickname: String,
    val avatarUrl: String,
    val isFriend: Boolean,
    val isSpirit: Boolean = false,
)
