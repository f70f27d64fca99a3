/*
 * Holds one page of social-list rows and whether another page exists.
 */
package com.ixrivel.feature.user.data

data class SocialListPage(
    val items: List<UserSocialListItem>,
    val hasMore: Boolean
)
