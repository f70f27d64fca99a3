/*
 * Holds a user's profile as one immutable record and adds small helpers that turn its nullable
 * follow, friendship and code fields into plain values. The follow helpers read followStatus first
 * and fall back to the isFollowed flag when it is null.
 */
package com.ixrivel.core.model

/**
 * Every property has a default, so a record can be built from any subset of fields; absent text
 * and flags stay null, absent counts and ids are zero.
 */
data class UserInfo(
    val userId: Long = 0,
    val phone: String? = null,
    val areaCode: String? = null,
    val registerTime: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val signature: String? = null,
    val gender: Int = 0,
    val birthday: String? = null,
    val constellation: String? = null,
    val age: Int = 0,
    val occupation: String? = null,
    val hobbies: String? = null,
    val height: Int = 0,
    val weight: Int = 0,
    val styleTag: String? = null,
    val education: Int = 0,
    val teaWineTagIds: String? = null,
    val teaWineCustom: String? = null,
    val hobbyTagIds: String? = null,
    val hobbyCustom: String? = null,
    val careerTagIds: String? = null,
    val careerCustom: String? = null,
    val drinkingCapacity: String? = null,
    val vipLevel: String? = null,
    val vipType: String? = null,
    val followCount: Int = 0,
    val fansCount: Int = 0,
    val likeCount: Int = 0,
    val followStatus: Int? = null,
    val isFriend: Boolean? = null,
    val isFollowed: Boolean? = null,
    val topVideoId: Long = 0,
    val topVideoStatus: Int = 0,
    val province: String? = null,
    val city: String? = null,
    val district: String? = null,
    val coverBackground: String? = null,
    val showVideoUrl: String? = null,
    val remark: String? = null,
    val yopuCode: Long? = null,
    val isSpiritVerified: Boolean = false,
    val isMerchant: Boolean = false,
    val realnameStatus: Int = 0,
    val merchantApplyStatus: Int = 0,
    val displayTags: List<String> = emptyList(),
    val hasPassword: Boolean? = null,
    val hasPayPassword: Boolean? = null,
    val balance: Double = 0.0,
    val points: Double = 0.0,
    val couponCount: Int = 0
)


/**
 * Returns followStatus when present; otherwise isFollowed true gives 1, and false or null gives 0,
 * so followStatus 2 stays 2.
 */
fun UserInfo.effectiveFollowStatus(): Int =
    followStatus?.toInt() ?: if (isFollowed == true) 1 else 0

// A known follow status (1 or 2 means followed) takes precedence over the isFollowed flag.
fun resolveIsFollowed(followStatus: Int?, isFollowed: Boolean = false): Boolean =
    if (followStatus != null) followStatus == 1 || followStatus == 2 else isFollowed

/**
 * A null isFriend counts as not a friend.
 */
fun UserInfo.isAlreadyFriend(): Boolean = isFriend == true

/**
 * A null, zero or negative yopuCode yields an empty string; 1234 yields "1234".
 */
fun UserInfo.yopuCodeText(): String = yopuCode?.takeIf { it > 0L }?.toString().orEmpty()
