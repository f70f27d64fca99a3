package app.privatespace.group

internal object MembersRevisionCollector {
    /**
     * Suspends until memberDataRevision completes, calling refresh once for each emission.
     */
    internal suspend fun collect(holder: PrivateSpaceGroupMembersViewModel) {
        holder.repository.memberDataRevision.collect { holder.refresh() }
    }
}
