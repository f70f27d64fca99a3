/*
 * Decides whether paging should continue.
 */
package com.ixrivel.core.model.mall

fun resolveHasMoreForPaging(hasMore: Boolean?, pageSize: Int, itemCount: Int): Boolean {
    val totalHasMore = itemCount >= pageSize
    return when (hasMore) {
        true -> true
        // A full page overrides false: with pageSize 20 and 20 items, the result is true.
        false -> totalHasMore
        null -> totalHasMore
    }
}
