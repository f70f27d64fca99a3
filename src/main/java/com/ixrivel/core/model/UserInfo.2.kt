package com.ixrivel.core.model

/**
 * A present followStatus wins; otherwise isFollowed true gives 1, and false or null gives 0.
 */
fun UserInfo.effectiveFollowStatus(): Int =
    followStatus?.toInt() ?: if (isFollowed == true) 1 else 0

// A known follow status (1 or 2 means followed) takes precedence over the isFollowed flag.
fun resolveIsFollowed(followStatus: Int?, isFollowed: Boolean = false): Boolean =
    if (followStatus != null) followStatus == 1 || followStatus == 2 else isFollowed

fun UserInfo.isAlreadyFriend(): Boolean = isFriend == true

/**
 * A null, zero or negative code gives an empty string.
 */
fun UserInfo.yopuCodeText(): String = yopuCode?.takeIf { it > 0L }?.toString().orEmpty()
