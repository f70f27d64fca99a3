/*
 * Collects publish events into a handler only while the activity is started, relaunching
 * collection after each restart.
 */
package app.feed.publish

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.feed.ui.publish.FeedPublishVideoDetailActivity

suspend fun collect(activity: FeedPublishVideoDetailActivity) = activity.repeatOnLifecycle(Lifecycle.State.STARTED) { activity.viewModel.publishEvents.collect(VideoDetailEventHandler(activity)) }
