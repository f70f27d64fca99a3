package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.chat.ChatInfoActivity

/** Runs [ChatInfoCollector] while the activity is at least started. */
internal suspend fun ChatInfoLifecycleCollector(activity: ChatInfoActivity): Unit = activity.repeatOnLifecycle(Lifecycle.State.STARTED) { ChatInfoCollector(activity = activity) }
