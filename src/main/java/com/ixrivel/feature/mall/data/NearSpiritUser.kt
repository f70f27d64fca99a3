package com.ixrivel.feature.mall.data

/**
 * One nearby spirit merchant of the spirit list. workStatus 1 means working (shown as online).
 */
data class NearSpiritUser(
    val userId: Long = 0L,
    val nickname: String? = null,
    val avatar: String? = null,
    val coverBackground: String? = null,
    val occupation: String? = null,
    val workStatus: Int = 0,
    val heatScore: Int = 0,
    val distance: Double = 0.0,
    val cityName: String? = null,
    /** The city the list page was asked for, shown on each card. */
    val displayCity: String? = null,
    val displayTags: List<String>? = null,
)
