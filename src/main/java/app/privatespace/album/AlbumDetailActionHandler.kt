/*
 * Acts as a single callback for the album detail screen, and the mode fixed at construction picks
 * the action each invoke runs. Modes 0 and 2 and any other unlisted mode work on the view model's
 * state or stores directly. Modes 1, 3 and 4 hand off to activity methods.
 */
package app.privatespace.album

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumDetailActivity

class AlbumDetailActionHandler(
    private val activity: PrivateSpaceAlbumDetailActivity,
    private val mode: Int,
) : () -> Unit {
    private fun removePhotos() {
        val viewModel = activity.viewModel
        val currentState = viewModel.mutableState.value
        val photoIds = currentState.selectedIds
        // With no photos selected nothing is launched. Otherwise the state snapshot read above
        // goes along with its album ID.
        if (photoIds.isEmpty()) return

        viewModel.launchSilent(
            block = RemovePhotosContinuation(viewModel, currentState.albumId, currentState, null) as suspend CoroutineScope.() -> Unit,
        )
    }

    override fun invoke() {
        when (mode) {
            0 -> removePhotos()
            1 -> activity.onToolbarBack()
            2 -> {
                val uiState = activity.viewModel.mutableState
                if (uiState.value.photos.isNotEmpty()) {
                    // 进入选择模式并清空已选项，直到状态写入成功
                    while (true) {
                        val current = uiState.value
                        if (uiState.compareAndSet(current, current.copy(selectionMode = true, selectedIds = emptySet()))) {
                            break
                        }
                    }
                }
            }
            3 -> activity.showRenameSheet()
            4 -> activity.showDeleteAlbumSheet()
            else -> deleteCurrentAlbum()
        }
    }

    private fun deleteCurrentAlbum() {
        val viewModel = activity.viewModel
        val albumId = viewModel.mutableState.value.albumId
        val isDefaultAlbum = viewModel.mutableState.value.isDefaultAlbum
        // The default album is never deleted here, and the call returns with nothing changed.
        if (isDefaultAlbum) return

        // Photos are cleared first. Only a true result from deleteAlbum sets albumRenamed, reports
        // RESULT_OK and closes the screen.
        viewModel.photoStore.deleteAllPhotos(albumId)
        val deleted = viewModel.albumStore.deleteAlbum(albumId)
        if (deleted) {
            viewModel.albumRenamed = true
        }
        if (deleted) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
