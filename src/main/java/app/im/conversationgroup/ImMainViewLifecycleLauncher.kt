package app.im.conversationgroup

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import badge.BadgeCount
import com.ixrivel.feature.im.publicspace.home.ImMainFragment

suspend fun ImMainViewLifecycleLauncher(fragment: ImMainFragment) {
        // Uses the view lifecycle, so collection stops when the fragment's view is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.uiState.collect {
                // New contact requests show on the tab bar's red badge; the other counts are shown
                // by the message list header.
                val count = (it as? BadgeCount)?.contactCount ?: 0
                fragment.binding.tabHolder.numRed.isVisible = count > 0
                fragment.binding.tabHolder.numRed.text = count.toString()
            }
        }
    }
