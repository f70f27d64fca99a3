/*
 * Cleans decoded category items and derives the paging flag. Each with-method first runs
 * withGsonSafeStrings, so its override lands on cleaned strings, zero-defaulted prices and a
 * non-null service list. hasMoreForPaging hands the flag, page size and item count to
 * resolveHasMoreForPaging.
 */
@file:JvmName("CategoryProductDataKt")

package com.ixrivel.core.model.mall

import app.format2.NumberFormatter
import helpers.gsonSafe as sanitize
import java.math.BigDecimal

/** Gson 可能将缺失字段注入 null，此处统一清洗 */
fun CategoryProductItem.withGsonSafeStrings(): CategoryProductItem {
    return copy(
        productId = productId,
        shopId = shopId,
        productName = productName.sanitize(),
        shopName = shopName?.sanitize()?.ifEmpty { null },
        specAttr = specAttr.sanitize(),
        primaryImageUrl = primaryImageUrl.sanitize(),
        salePrice = salePrice.orZero(),
        originPrice = originPrice.orZero(),
        totalSales = totalSales,
        stockQty = stockQty,
        soldQty = soldQty,
        cornerTag = cornerTag,
        serviceLabel = serviceLabel ?: emptyList(),
        jumpUrl = jumpUrl.sanitize(),
        invalid = invalid,
        available = available,
        pointsGain = pointsGain,
        subsidyAmount = subsidyAmount,
        showcaseItemId = showcaseItemId,
        priceText = priceText.sanitize().ifEmpty { null }
            ?: salePrice.orZero().let { NumberFormatter.formatMoney(it) },
        deliveryFeeType = deliveryFeeType,
    )
}

/**
 * Negative stock is clamped, so withStockQty(-3) stores 0.
 */
fun CategoryProductItem.withStockQty(stockQty: Int): CategoryProductItem =
    withGsonSafeStrings().copy(stockQty = stockQty.coerceAtLeast(0))

fun List<CategoryProductItem>.withGsonSafeStrings(): List<CategoryProductItem> =
    map { it.withGsonSafeStrings() }

fun CategoryProductData.hasMoreForPaging(pageSize: Int): Boolean =
    resolveHasMoreForPaging(hasMore, pageSize, products.size)

fun CategoryProductItem.withDeliveryFeeType(deliveryFeeType: Int): CategoryProductItem =
    withGsonSafeStrings().copy(deliveryFeeType = deliveryFeeType)

/**
 * True when invalid is set or available is explicitly false. A null available counts as available.
 */
fun CategoryProductItem.isFavoriteListUnavailable(): Boolean = invalid || available == false

private fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO
