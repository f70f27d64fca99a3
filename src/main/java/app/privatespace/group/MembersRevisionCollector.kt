/*
 * Reloads the group with the holder's labelId, groupId and true on every memberDataRevision
 * emission, with no lifecycle gating.
 */
package app.privatespace.group

internal object MembersRevisionCollector {
    suspend fun collect(holder: PrivateSpaceGroupMembersViewModel) {
        holder.repository.memberDataRevision.collect { holder.loadGroup(holder.labelId, holder.groupId, true) }
    }
}
