/*
 * Helpers that turn a list of business categories into comma-joined ids, codes or names, check
 * whether any category needs a qualification upload, and parse an id string back into a set. Ids
 * and codes are trimmed, blanks are dropped and duplicates removed before joining, so
 * parseBizCategoryIds reads joinBizCategoryIds output back without loss.
 */
@file:JvmName("BizCategoryKt")

package com.ixrivel.feature.mall.data

const val MERCHANT_SOLE_MAX_BIZ_CATEGORIES = 5

/** 以 [resolvedBizCategoryId] 去重后逗号拼接。 */
fun List<BizCategory>.joinBizCategoryIds(): String =
    map { it.resolvedBizCategoryId() }.filter { it.isNotEmpty() }.distinct().joinToString(",")

/** 以 [resolvedCategoryCode] 去重后逗号拼接。 */
fun List<BizCategory>.joinCategoryCodes(): String =
    map { it.resolvedCategoryCode() }.filter { it.isNotEmpty() }.distinct().joinToString(",")

/**
 * Unlike the id and code joins, names keep duplicates.
 */
fun List<BizCategory>.joinCategoryNames(separator: String = "、"): String =
    map { it.categoryName.trim() }.filter { it.isNotEmpty() }.joinToString(separator)

/** 列表中任一品类需特殊资质上传。 */
fun List<BizCategory>.requiresSpecialQualificationUpload(): Boolean =
    any { it.qualificationRequired == 1 }

fun BizCategory.resolvedBizCategoryId(): String = bizCategoryId.trim()

/** 无编码时用 bizCategoryId。 */
fun BizCategory.resolvedCategoryCode(): String {
    val code = categoryCode.trim()
    // For example, code " " with id "12" yields "12".
    return code.ifEmpty { bizCategoryId.trim() }
}

/** 逗号分隔的 bizCategoryIds 解析为集合 */
fun parseBizCategoryIds(csv: String?): Set<String> =
    (csv ?: "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
