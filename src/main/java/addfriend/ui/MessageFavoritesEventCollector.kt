/*
 * Collects the favorites view model's mutableState and passes each value to a step object built
 * with the activity.
 */
package addfriend.ui

import app.ui.events.MessageFavoritesEventStep
import com.ixrivel.feature.im.publicspace.contact.MessageFavoritesActivity
import kotlinx.coroutines.CoroutineScope

class MessageFavoritesEventCollector(val activity: MessageFavoritesActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the coroutine is cancelled.
        activity.viewModel.mutableState.collect(MessageFavoritesEventStep(11, activity))
    }
}
