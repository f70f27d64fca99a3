package chatinfo

import kotlinx.coroutines.flow.drop

/**
 * Suspends while the flow stays active; cancelling the caller stops it.
 */
internal suspend fun ObserveMemberRevisions(viewModel: ChatInfoViewModel) {
    // Skip the first emission and react only to later revisions.
    viewModel.privateSpaceRepository.getMemberDataRevision()
        .drop(1)
        .collect(MemberRevisionCollector(viewModel, 0))
}
