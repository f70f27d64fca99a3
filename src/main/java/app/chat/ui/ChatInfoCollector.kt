package app.chat.ui

import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

/** Collects the chat info view model's flow into the activity; never returns. */
internal suspend fun ChatInfoCollector(activity: ChatInfoActivity): Nothing = activity.viewModel.avatars.collect(ChatInfoAction(activity, 7))
