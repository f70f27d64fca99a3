package util

import com.ixrivel.feature.im.data.dto.SocialGroupMemberData

/**
 * Members whose user id has a local friend remark show that remark; the others keep what the
 * server sent.
 */
fun List<SocialGroupMemberData>.applyRemarkOfRemarkRules(remarks: Map<Long, String>): List<SocialGroupMemberData> =
    if (remarks.isEmpty()) this else map { member -> remarks[member.resolvedUserIdLong()]?.let { member.copy(remark = it) } ?: member }
