/*
 * Collects the view model's searchResults into an ObserverDispatcher bound to this activity;
 * repeatOnLifecycle cancels collection below STARTED and starts it again when the activity
 * restarts.
 */
package app.privatespace.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.main.ObserverDispatcher
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatHistorySearchActivity
import kotlinx.coroutines.launch

fun PrivateSpaceChatHistorySearchActivity.observeSearchResults() {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.searchResults.collect(ObserverDispatcher(11, this@observeSearchResults))
        }
    }
}
