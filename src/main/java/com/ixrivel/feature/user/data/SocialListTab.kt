package com.ixrivel.feature.user.data

/** Which list the social-list screen shows. */
enum class SocialListTab {
    FOLLOWING, FANS;

    val isFollowingTab: Boolean get() = this == FOLLOWING
}
