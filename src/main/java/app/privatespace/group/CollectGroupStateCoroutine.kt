/*
 * Collects the friend repository's groups flow, as wrapped by Sb.r_2, into a dispatcher bound to
 * the view model.
 */
package app.privatespace.group

import app.main.ObserverDispatcher

suspend fun CollectGroupStateCoroutine(viewModel: PrivateSpaceGroupViewModel) {
    val transformed = Sb.r_2(viewModel.friendRepository.groupsFlow(), SuspendFlowCollector(0, null))
    transformed.collect(ObserverDispatcher(21, viewModel))
}
