package app.privatespace.group

import com.ixrivel.core.model.Resource

/**
 * Sets the user's nickname in a private-space group (labelId) and reports the outcome on the view
 * model's saveResult; a failure also shows the server's message, or a generic one.
 */
suspend fun saveGroupNick(viewModel: PrivateSpaceViewModel, labelId: Long, nick: String) {
    viewModel.showLoading()
    val result = try {
        viewModel.repository.setGroupNick(labelId, nick)
    } finally {
        viewModel.hideLoading()
    }
    when (result) {
        is Resource.Success -> viewModel.saveResult.emit(true)
        is Resource.Error -> {
            viewModel.showError(result.msg ?: "")
            viewModel.saveResult.emit(false)
        }
        Resource.Loading -> Unit
    }
}
