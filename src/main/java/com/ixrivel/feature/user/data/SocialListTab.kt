package com.ixrivel.feature.user.data

/**
 * 子 Tab：「关注」与「粉丝」。
 */
enum class SocialListTab {
    FOLLOWING,
    FANS;

    /**
     * True only for FOLLOWING; every other tab gives false.
     */
    val isFollowingTab: Boolean
        get() = this == FOLLOWING
}
