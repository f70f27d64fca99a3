/*
 * Turns user-chosen nearby filters into a paged API query, filling a 10,000 radius when none is
 * set.
 */
package com.ixrivel.feature.mall.data

/** onlineStatus：1=在线 */
const val PEOPLE_NEARBY_ONLINE_STATUS_ONLINE = 1
const val PEOPLE_NEARBY_ONLINE_STATUS_OFFLINE = 0

/**
 * Any non-null status, including offline 0, marks the chip as active.
 */
fun PeopleNearbyFilters.isOnlineStatusChipActive(): Boolean = onlineStatus != null

/**
 * Only radius gets a default here, which also replaces the query's own 100; other nulls pass
 * through unchanged.
 */
fun PeopleNearbyFilters.toApiQuery(
    lng: Double,
    lat: Double,
    pageNo: Int,
    pageSize: Int,
): PeopleNearbyQuery = PeopleNearbyQuery(
    lng = lng,
    lat = lat,
    radius = radius ?: 10_000,
    minRadius = minRadius,
    gender = gender,
    minAge = minAge,
    maxAge = maxAge,
    onlineStatus = onlineStatus,
    keyword = keyword,
    occupation = occupation,
    pageNo = pageNo,
    pageSize = pageSize,
)
