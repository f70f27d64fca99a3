/*
 * Carries one page of nearby users plus has-more and fallback flags.
 */
package com.ixrivel.feature.mall.data

data class PeopleNearData(
    val hasMore: Boolean = false,
    val list: List<NearPeopleUser> = emptyList(),
    val fallback: Boolean = false,
)
