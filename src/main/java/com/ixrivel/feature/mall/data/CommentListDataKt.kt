/*
 * Paging helper that returns the list's has_more flag unchanged.
 */
@file:JvmName("CommentListDataKt")

package com.ixrivel.feature.mall.data

fun CommentListData.hasMoreForPaging(): Boolean {
    return has_more
}
