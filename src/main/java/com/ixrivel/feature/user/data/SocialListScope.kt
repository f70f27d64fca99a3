package com.ixrivel.feature.user.data

/** Whether the social list belongs to the signed-in user or to another user. */
enum class SocialListScope { SELF, OTHER }
