/*
 * Passes each resultFlow value to a GroupStateObserver built with 1; never returns normally.
 */
package app.groupmanagement

internal suspend fun collectEventsEffect(owner: GroupManagementPresenter): Nothing {
    owner.viewModel.resultFlow.collect(GroupStateObserver(owner, 1))
}
