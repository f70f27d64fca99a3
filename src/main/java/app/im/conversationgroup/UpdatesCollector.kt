package app.im.conversationgroup

import app.chat.ui.ImUiStateHandler

suspend fun updatesCollector(presenter: FeedInteractionViewModel) {
        // Suspends for as long as the updates flow stays uncompleted.
        presenter.applyBadgeRefreshNotifier.notifier.collect(ImUiStateHandler(26, presenter))
    }
