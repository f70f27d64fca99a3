/*
 * Passes each dissolveState value to a GroupStateObserver built with 0; suspends until cancelled.
 */
package app.groupmanagement

internal suspend fun collectSettingsEffect(owner: GroupManagementPresenter): Nothing {
    owner.viewModel.dissolveState.collect(GroupStateObserver(owner, 0))
}
