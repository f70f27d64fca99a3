/*
 * Integer codes for follow state, from not following to mutual.
 */
package com.ixrivel.core.model

object FollowStatus {
    /** 0 = 未关注 */
    const val NOT_FOLLOWING = 0

    /** 1 = 已关注（单向） */
    const val FOLLOWING = 1

    /** 2 = 互关 */
    const val MUTUAL = 2
}
