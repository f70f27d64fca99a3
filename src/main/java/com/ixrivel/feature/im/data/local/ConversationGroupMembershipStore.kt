package com.ixrivel.feature.im.data.local

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Tracks which existing direct-message conversations the user has attached to a
 * group, so the IM conversation list can collapse those DM rows into a single
 * group row.
 *
 * This is client-local UI state kept in memory only.
 */
class ConversationGroupMembershipStore {

    /**
     * Empty for every new instance; nothing is persisted.
     */
    private val _membersByGroupId = MutableStateFlow<Map<String, Set<String>>>(emptyMap())
    val membersByGroupId: StateFlow<Map<String, Set<String>>> = _membersByGroupId.asStateFlow()

    /** Union of the conversation ids assigned to any group, recomputed on every change. */
    private val _assignedConversationIds = MutableStateFlow<Set<String>>(emptySet())
    val assignedConversationIds: StateFlow<Set<String>> = _assignedConversationIds.asStateFlow()

    /**
     * A conversation can only belong to one group, so claiming one under a new
     * group first evicts it from any previous group.
     */
    fun assign(conversationId: String, groupId: String) {
        val cid = conversationId.trim()
        val gid = groupId.trim()
        if (cid.isEmpty() || gid.isEmpty()) return
        val next = _membersByGroupId.value.toMutableMap()
        // Iterates over a copy because next is modified inside the loop.
        for ((existingGroupId, members) in next.toList()) {
            if (existingGroupId != gid && cid in members) {
                val updated = members - cid
                // Empty groups are removed, so every key present has at least one member.
                if (updated.isEmpty()) {
                    next.remove(existingGroupId)
                } else {
                    next[existingGroupId] = updated
                }
            }
        }
        // Assigning a conversation to the group it is already in changes nothing.
        next[gid] = (next[gid] ?: emptySet()) + cid
        publish(next)
    }

    fun unassign(conversationId: String, groupId: String? = null) {
        val cid = conversationId.trim()
        if (cid.isEmpty()) return
        // A null or blank groupId removes the conversation from every group.
        val gidFilter = groupId?.trim().orEmpty()
        val next = _membersByGroupId.value.toMutableMap()
        val targets = when {
            gidFilter.isEmpty() -> next.keys.toList()
            else -> listOf(gidFilter)
        }
        for (gid in targets) {
            val members = next[gid] ?: continue
            if (cid in members) {
                val updated = members - cid
                if (updated.isEmpty()) {
                    next.remove(gid)
                } else {
                    next[gid] = updated
                }
            }
        }
        publish(next)
    }

    fun membersOf(groupId: String): Set<String> =
        _membersByGroupId.value[groupId.trim()].orEmpty()

    /** The group a conversation is assigned to, or null if it is in none. */
    fun groupIdOf(conversationId: String): String? {
        val cid = conversationId.trim()
        if (cid.isEmpty()) return null
        // Both assign and replaceMembers keep each conversation in at most one group, so at most
        // one entry matches.
        return _membersByGroupId.value.entries.firstOrNull { cid in it.value }?.key
    }

    fun replaceMembers(groupId: String, conversationIds: Collection<String>) {
        val gid = groupId.trim()
        if (gid.isEmpty()) return
        val nextIds = conversationIds
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toSet()
        // The new members are also removed from other groups. With A={c1,c2} and B={c3},
        // replaceMembers("B", [c1]) leaves A={c2} and B={c1}.
        val next = _membersByGroupId.value.mapValuesTo(mutableMapOf()) { (existingGroupId, members) ->
            if (existingGroupId == gid) {
                nextIds
            } else {
                members - nextIds
            }
        }.filterTo(mutableMapOf()) { it.value.isNotEmpty() }
        // An empty list deletes the group instead of keeping an empty set.
        if (nextIds.isEmpty()) {
            next.remove(gid)
        } else {
            next[gid] = nextIds
        }
        publish(next)
    }

    /** Drops the whole group bucket. */
    fun removeGroup(groupId: String) {
        val gid = groupId.trim()
        if (gid.isEmpty() || gid !in _membersByGroupId.value) return
        val next = _membersByGroupId.value.toMutableMap()
        next.remove(gid)
        publish(next)
    }

    private fun publish(next: Map<String, Set<String>>) {
        _membersByGroupId.value = next
        // The union is rebuilt from the whole map and set after membersByGroupId.
        _assignedConversationIds.value = next.values.flatMapTo(mutableSetOf()) { it }
    }
}
