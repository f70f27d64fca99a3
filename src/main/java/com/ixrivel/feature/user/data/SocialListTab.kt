package com.ixrivel.feature.user.data

/** Which list the social-list screen shows. */
enum class SocialListTab { FOLLOWING, FANS }
