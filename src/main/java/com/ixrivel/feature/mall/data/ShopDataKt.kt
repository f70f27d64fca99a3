/*
 * Extension helpers for paging continuation, unavailable favorite shops and ownership by the
 * logged-in user.
 */
package com.ixrivel.feature.mall.data

import app.util3.CurrentUserHolder
import com.ixrivel.core.model.mall.resolveHasMoreForPaging

fun ProductPageData.hasMoreForPaging(pageSize: Int): Boolean =
    resolveHasMoreForPaging(hasMore, pageSize, records.size)

fun ShopFavoriteData.hasMoreForPaging(pageSize: Int): Boolean =
    resolveHasMoreForPaging(hasMore, pageSize, records.size)

/**
 * A null available is not unavailable; only an explicit false or invalid counts.
 */
fun ShopData.isFavoriteShopUnavailable(): Boolean = invalid || available == false

/** 识别店铺是否属于当前登录用户 */
fun ShopData.isOwnedByCurrentUser(): Boolean {
    val currentUserId = CurrentUserHolder.getUserId()
    // Requiring both ids positive stops two unset zero ids from matching.
    return currentUserId > 0 && userId > 0 && currentUserId == userId
}
