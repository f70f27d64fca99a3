package com.ixrivel.feature.mall.data

import com.ixrivel.core.model.mall.resolveHasMoreForPaging

/** 是否还有下一页 */
fun WalletTransactionPageData.hasMoreForPaging(pageSize: Int): Boolean =
    resolveHasMoreForPaging(hasMore, pageSize, records.size)
