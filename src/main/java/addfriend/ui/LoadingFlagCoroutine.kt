/*
 * Sets the view model's loading flag around one GroupListReloadCoroutine run; the finally clears
 * it even when the reload fails or is cancelled.
 */
package addfriend.ui

import kotlinx.coroutines.coroutineScope

class LoadingFlagCoroutine(
	private val viewModel: GroupListViewModel
) {
	suspend fun run() {
		viewModel.loading.value = true
		try {
			coroutineScope { GroupListReloadCoroutine(viewModel).run() }
		} finally {
			viewModel.loading.value = false
		}
	}
}
