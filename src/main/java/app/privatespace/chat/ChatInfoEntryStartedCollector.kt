/*
 * Collects chatInfoEntryState while the activity is at least STARTED, handing each value to a
 * ChatInfoStateCollector built with 0, unlike the header observer's 1.
 */
package app.privatespace.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity
import kotlinx.coroutines.launch

fun PrivateSpaceChatInfoActivity.observeEntryState() {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.chatInfoEntryState.collect(ChatInfoStateCollector(this@observeEntryState, 0))
        }
    }
}
