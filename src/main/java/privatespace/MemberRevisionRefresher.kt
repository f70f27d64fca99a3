package privatespace

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.drop

internal suspend fun CoroutineScope.MemberRevisionRefresher(
    viewModel: PrivateSpaceViewModel,
) {
    // The first revision is the current one; only later changes trigger a refresh.
    viewModel.memberService.getMemberDataRevision()
        .drop(1)
        .collect {
            val refreshJob: Deferred<*> = viewModel.refreshCurrentMessages()
            refreshJob.await()
        }
}
