/*
 * Passes each dissolveEventFlow value to a GroupStateObserver built with 2; suspends until
 * cancelled.
 */
package app.groupmanagement

internal suspend fun collectInputsEffect(owner: GroupManagementPresenter): Nothing {
    owner.viewModel.dissolveEventFlow.collect(GroupStateObserver(owner, 2))
}
