package com.ixrivel.feature.user.data

/** 是否「我的」列表。 */
enum class SocialListScope {
    /**
     * SELF marks the viewer's own list; OTHER marks another user's list.
     */
    SELF,
    OTHER
}
