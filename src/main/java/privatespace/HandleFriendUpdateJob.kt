package privatespace

import kotlinx.coroutines.flow.drop

/** Reloads the private-space members on every member data change after the current one. */
internal class HandleFriendUpdateJob(private val viewModel: PrivateSpaceViewModel2) {
    suspend fun invoke() {
        viewModel.privateSpaceRepository.memberDataRevision
            .drop(1)
            .collect { viewModel.reloadMembers() }
    }
}
