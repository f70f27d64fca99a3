/*
 * Runs the favorites event collection only while the activity is at least started.
 */
package addfriend.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.contact.MessageFavoritesActivity
import kotlinx.coroutines.CoroutineScope

class MessageFavoritesLifecycleCollector(val activity: MessageFavoritesActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each return to STARTED launches a fresh MessageFavoritesEventCollector, and dropping
        // below STARTED cancels it, so values are not handled while the screen is stopped.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, MessageFavoritesEventCollector(activity))
    }
}
