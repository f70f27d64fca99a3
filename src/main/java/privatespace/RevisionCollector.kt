/*
 * Collects member data revisions through a LimitedCollector, built with a fresh counter and 1,
 * that forwards to ObserverDispatcher(24, viewModel).
 */
package privatespace

import app.common.flow.LimitedCollector
import app.main.ObserverDispatcher
import kotlin.jvm.internal.Ref

internal suspend fun collectRevisions(viewModel: PrivateSpaceViewModel) {
    viewModel.repository.getMemberDataRevision().collect(LimitedCollector<Int>(Ref.IntRef(), 1, ObserverDispatcher(24, viewModel)))
}
