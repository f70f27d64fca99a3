/*
 * Mirrors observeEntryState but collects chatInfoHeaderState into a ChatInfoStateCollector built
 * with 1, stopping below STARTED and starting a fresh collection each time the activity restarts.
 */
package app.privatespace.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity
import kotlinx.coroutines.launch

fun PrivateSpaceChatInfoActivity.observeHeaderState() {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.chatInfoHeaderState.collect(ChatInfoStateCollector(this@observeHeaderState, 1))
        }
    }
}
