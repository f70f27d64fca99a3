/*
 * Feeds remarkEntryState into a RemarkStateCollector built with 0, collecting only while the
 * remark activity is at least STARTED and collecting again after each restart.
 */
package app.privatespace.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceRemarkActivity
import kotlinx.coroutines.launch

fun PrivateSpaceRemarkActivity.observeEntryState() {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.remarkEntryState.collect(RemarkStateCollector(this@observeEntryState, 0))
        }
    }
}
