/*
 * Runs the list view model's hidden-group id sync as a suspending job.
 */
package app.im.conversationgroup

internal suspend fun invokeGroupLoad(presenter: ConversationListViewModel) {
    presenter.syncHiddenGroupIds()
}
