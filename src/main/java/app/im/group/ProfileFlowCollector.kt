/*
 * Collects the view model's uiState into an ImUiStateHandler created with this activity.
 */
package app.im.group

import app.chat.ui.ImUiStateHandler
import com.ixrivel.feature.im.publicspace.group.GroupProfileActivity

suspend fun GroupProfileActivity.collectProfileFlow() {
    viewModel.uiState.collect(ImUiStateHandler(21, this))
}
