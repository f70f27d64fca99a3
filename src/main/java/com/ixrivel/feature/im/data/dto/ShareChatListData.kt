/*
 * Bundles recent chats, contacts and groups for sharing, and each list may be null.
 */
package com.ixrivel.feature.im.data.dto

data class ShareChatListData(
    val recentChats: List<ShareRecentChatData>? = null,
    val contacts: List<ShareContactData>? = null,
    val groups: List<ShareGroupData>? = null
)
