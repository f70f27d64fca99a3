package com.ixrivel.feature.mall.data

/** 上班状态：上班 */
internal const val SPIRIT_NEARBY_WORK_STATUS_OPEN: Int = 1

/** 上班状态：休息 */
internal const val SPIRIT_NEARBY_WORK_STATUS_REST: Int = 0

/** 上班状态是否偏离「全部」默认（含休息/上班） */
internal val SpiritNearbyFilters.isWorkStatusChipActive: Boolean
    get() = workStatus != null

/** 仅 score>0 时综合评分芯片才视为激活；全部排序（score≤0）与默认一致 */
internal val SpiritNearbyFilters.isScoreChipActive: Boolean
    get() = score != null && score > 0.0

/** 合并位置与本机筛选 */
internal fun SpiritNearbyFilters.toApiQuery(
    lng: Double,
    lat: Double,
    pageNo: Int,
    pageSize: Int,
    city: String? = null,
): SpiritNearbyQuery =
    SpiritNearbyQuery(
        lng = lng,
        lat = lat,
        pageNo = pageNo,
        pageSize = pageSize,
        city = city?.trim()?.takeIf { it.isNotEmpty() },
        keyword = keyword?.trim()?.takeIf { it.isNotEmpty() },
    )
