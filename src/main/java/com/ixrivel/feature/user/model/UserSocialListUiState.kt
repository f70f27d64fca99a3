/*
 * Holds a paged social list screen's state: the items, first-screen and pull-refresh flags,
 * whether more pages exist, and an optional error message.
 */
package com.ixrivel.feature.user.model

import com.ixrivel.feature.user.data.UserSocialListItem

data class UserSocialListUiState(
    val list: List<UserSocialListItem> = emptyList(),
    val firstScreenSettled: Boolean = false,
    val hasMore: Boolean = false,
    val isPullRefreshing: Boolean = false,
    /** 上一次追加页失败 */
    val loadMoreFailed: Boolean = false,
    val errorToast: String? = null,
)
