/*
 * Runs one badge-count sync per notifier emission, sequentially, until the notifier completes.
 */
package app.im.conversationgroup

suspend fun updatesCollector(presenter: FeedInteractionViewModel) {
        presenter.applyBadgeRefreshNotifier.notifier.collect { requestSyncOnce(presenter) }
    }
