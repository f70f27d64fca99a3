package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.ChatHistorySearchActivity

/** Runs [ChatHistorySearchCollector] while the activity is at least started. */
internal suspend fun ChatHistorySearchLifecycleCollector(activity: ChatHistorySearchActivity): Unit = activity.repeatOnLifecycle(Lifecycle.State.STARTED) { ChatHistorySearchCollector(activity = activity) }
