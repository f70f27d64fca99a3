package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatHistorySearchActivity

/** Collects the chat history search view model's flow into the activity; never returns. */
internal suspend fun ChatHistorySearchCollector(activity: ChatHistorySearchActivity): Nothing = activity.viewModel.state.collect { activity.render(it) }
