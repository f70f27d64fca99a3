/*
 * Collects the view model's state until cancelled; an Archived state leads to no action.
 */
package app.privatespace.group

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceGroupChatInfoActivity

suspend fun PrivateSpaceGroupChatInfoActivity.observeChatInfo() {
    viewModel.state.collect { state ->
        when (state) {
            is PrivateSpaceGroupChatInfoUiState.Archived -> {}
        }
    }
}
