/*
 * One page of member change records, with hasMore telling whether more follow.
 */
package com.ixrivel.feature.im.data.dto

data class SocialGroupMemberChangeRecordsPage(
    val hasMore: Boolean = false,
    val records: List<SocialGroupMemberChangeRecordData>? = null
)
