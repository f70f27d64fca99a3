/*
 * Loads private-space members through PrivateSpaceRepository and turns a successful result into
 * contact list items, while error and loading states pass through. Members are filtered by id and
 * name and sorted into raw friend or raw group entries. Both lists then go to
 * PrivateSpaceContactsListBuilder.build, which produces the final list.
 */
package com.ixrivel.feature.im.privatespace.domain

import com.ixrivel.core.model.Resource
import com.ixrivel.feature.im.privatespace.domain.builder.PrivateSpaceContactsListBuilder
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceContactItem

class PrivateSpaceContactsRepository(
    private val privateSpaceRepository: PrivateSpaceRepository,
) {
    /**
     * A null data payload on success is treated as an empty member list, and an Error is returned
     * as the same object.
     */
    suspend fun loadContacts(): Resource<List<PrivateSpaceContactItem>> =
        when (val r = privateSpaceRepository.fetchMembers()) {
            is Resource.Success -> Resource.Success(mapMembers(r.data.orEmpty()))
            is Resource.Error -> r
            Resource.Loading -> Resource.Loading
        }

    private fun mapMembers(members: List<PrivateSpaceMemberDto>): List<PrivateSpaceContactItem> {
        val friends = ArrayList<PrivateSpaceContactsListBuilder.RawFriend>()
        val groups = ArrayList<PrivateSpaceContactsListBuilder.RawGroup>()
        for (member in members) {
            val tid = member.targetId
            // Members with a zero or negative targetId are dropped.
            if (tid <= 0) continue

            // Trimming makes a whitespace-only name count as empty: remark "  " with nickname
            // "Ann" gives displayName "Ann".
            val nickname = member.nickname?.trim().orEmpty()
            val remark = member.remark?.trim().orEmpty()
            // The remark wins over the nickname; members without any name are skipped.
            val displayName = remark.ifEmpty { nickname }
            if (displayName.isEmpty()) continue

            // isGroup is checked first, so a member flagged as both goes to groups, and one
            // flagged as neither is dropped.
            when {
                member.isGroup -> {
                    groups.add(
                        PrivateSpaceContactsListBuilder.RawGroup(
                            id = tid,
                            name = nickname,
                            remark = remark,
                            memberCount = member.memberCount.coerceAtLeast(0),
                            avatarUrl = member.avatarUrl.orEmpty(),
                        )
                    )
                }
                member.isFriend -> {
                    friends.add(
                        PrivateSpaceContactsListBuilder.RawFriend(
                            id = tid,
                            name = nickname,
                            remark = remark,
                            avatarUrl = member.avatarUrl.orEmpty(),
                            avatarFallbackRes = avatarFallbackRes(displayName),
                        )
                    )
                }
            }
        }
        return PrivateSpaceContactsListBuilder.build(friends, groups)
    }

    private fun avatarFallbackRes(name: String): Int {
        return R.drawable.ic_default_avatar
    }
}
