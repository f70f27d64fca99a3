@file:JvmName("SocialFriendDataKt")

package com.ixrivel.feature.im.data.dto

/** 好友显示名称：备注优先于昵称 */
fun SocialFriendData.displayName(): String =
    remark?.trim().takeIf { !it.isNullOrEmpty() }
        ?: nickname?.trim().orEmpty()
