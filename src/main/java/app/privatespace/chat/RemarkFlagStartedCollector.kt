/*
 * Same pattern for remarkFlagState with a RemarkStateCollector built with 1; each call launches
 * its own coroutine, so repeated calls add parallel collections.
 */
package app.privatespace.chat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceRemarkActivity
import kotlinx.coroutines.launch

fun PrivateSpaceRemarkActivity.observeFlagState() {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.remarkFlagState.collect(RemarkStateCollector(this@observeFlagState, 1))
        }
    }
}
