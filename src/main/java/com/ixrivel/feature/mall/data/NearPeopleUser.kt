package com.ixrivel.feature.mall.data

/**
 * One nearby user of the people list. onlineStatus 1 means online (see [isOnline]).
 */
data class NearPeopleUser(
    val userId: Long = 0L,
    val nickname: String? = null,
    val avatar: String? = null,
    val coverBackground: String? = null,
    val gender: Int = 0,
    val age: Int = 0,
    val occupation: String? = null,
    val signature: String? = null,
    val hobbyTags: List<String>? = null,
    val distanceDesc: String? = null,
    val onlineStatus: Int = 0,
)
