/*
 * Models the rows of a home search list as section headers, contact rows and group rows, and
 * derives a contact row's subtitle from its remark and nickname.
 */
package com.ixrivel.feature.im.model

import com.ixrivel.feature.im.data.dto.SocialFriendData
import com.ixrivel.feature.im.data.dto.SocialGroupData

sealed class ImHomeSearchItem {
    data class SectionHeader(
        val title: String,
        val showMore: Boolean,
        val moreLabel: String?,
        val moreType: MoreType?
    ) : ImHomeSearchItem()

    data class Contact(val friend: SocialFriendData) : ImHomeSearchItem()
    data class Group(val group: SocialGroupData) : ImHomeSearchItem()

    enum class MoreType {
        CONTACTS,
        GROUPS
    }
}

/** 备注与昵称都非空且不同时，返回昵称作为副标题 */
fun SocialFriendData.homeSearchSubtitle(): String? {
    val remarkText = remark?.trim().orEmpty()
    val nicknameText = nickname?.trim().orEmpty()
    // Both values are trimmed first: remark "Al" with nickname " Alice " gives "Alice", while
    // remark "Al" with nickname "Al" gives null.
    return if (remarkText.isNotEmpty() && nicknameText.isNotEmpty() && remarkText != nicknameText) nicknameText else null
}
