package app.im.conversationgroup

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.chat.ui.ImUiStateHandler
import com.ixrivel.feature.im.publicspace.home.ImMainFragment

suspend fun ImMainViewLifecycleLauncher(fragment: ImMainFragment) {
        // Uses the view lifecycle, so collection stops when the fragment's view is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.uiState.collect(ImUiStateHandler(25, fragment))
        }
    }
