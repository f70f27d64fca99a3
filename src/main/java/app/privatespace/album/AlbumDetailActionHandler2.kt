/*
 * Dispatches one-argument callbacks from the album detail activity, choosing the action by the
 * factor fixed at construction: 0 handles back, 1 fills a popup menu, 2 opens that menu from an
 * anchor view, 3 and 4 handle a photo tap, and any other value renames the album from a string.
 * Each branch casts its argument to the type it expects, so a handler built with one factor must
 * only receive that branch's argument type. State is read from the activity's view model and
 * written through compare-and-set retry loops on its mutable state flow.
 */
package app.privatespace.album

import android.app.Activity
import android.view.View
import app.base.PopMenuBuilder
import app.util3.PopupHelper
import com.ixrivel.feature.im.privatespace.model.PrivateSpacePhotoItem
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumDetailActivity
import com.ixrivel.feature_im.R

/** 相册详情页的单参数回调：返回键、更多菜单、照片点击与相册重命名 */
class AlbumDetailActionHandler2(
    private val `$receiver`: PrivateSpaceAlbumDetailActivity,
    private val `factor`: Int,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (factor) {
            0 -> {
                // 选择模式下返回键先退出选择，否则带结果关闭页面
                if (`$receiver`.viewModel.uiState.value.selectionMode) {
                    `$receiver`.viewModel.clearSelection()
                } else {
                    `$receiver`.finishWithResult()
                }
            }

            1 -> {
                val popup = p1 as PopMenuBuilder
                // The state is read once, so the menu reflects the album as it is when the menu is
                // built.
                val state = `$receiver`.viewModel.uiState.value
                popup.addItem(
                    `$receiver`.getString(R.string.private_space_album_add_photos),
                    null,
                    AlbumDetailActionHandler(
                        `$receiver`,
                        2
                    )
                )
                popup.addItem(
                    `$receiver`.getString(R.string.private_space_album_detail_pick_cover),
                    null,
                    AlbumDetailActionHandler(
                        `$receiver`,
                        3
                    )
                )
                // The delete entry is added only when isDefaultAlbum is false, so a default album
                // gets just the add and cover entries.
                if (!state.isDefaultAlbum) {
                    popup.addItem(
                        `$receiver`.getString(R.string.private_space_album_detail_delete_album),
                        null,
                        AlbumDetailActionHandler(
                            `$receiver`,
                            4
                        )
                    )
                }
            }

            2 -> {
                val anchor = p1 as View
                if (!`$receiver`.viewModel.uiState.value.selectionMode) {
                    // In selection mode no menu is shown; otherwise the menu's contents come from
                    // a new handler with factor 1, which receives the PopMenuBuilder.
                    PopupHelper.showDefaultPopup(anchor, AlbumDetailActionHandler2(`$receiver`, 1))
                }
            }

            // Both factors go through onPhotoClick, which branches on the same factor again.
            3, 4 -> {
                val item = p1 as PrivateSpacePhotoItem
                onPhotoClick(item)
            }

            else -> {
                val newName = p1 as String
                val detailViewModel = `$receiver`.viewModel
                // Example: "  Trip " becomes "Trip", while a name of only spaces trims to empty
                // and stops here with a toast.
                val trimmed = newName.trim()
                if (trimmed.isEmpty()) {
                    detailViewModel.showToast(detailViewModel.appContext.getString(R.string.private_space_album_rename_empty))
                    return
                }
                // The store is asked before any state change, so a refused rename leaves the flag,
                // the state and the activity result untouched.
                if (!detailViewModel.albumStore.renameAlbum(detailViewModel.mutableState.value.albumId, trimmed)) {
                    detailViewModel.showToast(detailViewModel.appContext.getString(R.string.private_space_album_rename_failed))
                    return
                }
                detailViewModel.albumRenamed = true
                // Retries the copy until compareAndSet succeeds against the value just read, so a
                // concurrent state change is not overwritten.
                while (true) {
                    val old = detailViewModel.mutableState.value
                    if (detailViewModel.mutableState.compareAndSet(old, old.copy(albumName = trimmed))) {
                        break
                    }
                }
                // RESULT_OK is set only after a successful rename, and the activity is not
                // finished here.
                `$receiver`.setResult(Activity.RESULT_OK)
            }
        }
    }

    /**
     * Factor 3 opens the preview in any mode, while factor 4 acts only in selection mode and
     * otherwise does nothing.
     */
    private fun onPhotoClick(item: PrivateSpacePhotoItem) {
        when (factor) {
            3 -> `$receiver`.openMediaPreview(item)
            else -> {
                val photoId = item.id
                val detailViewModel = `$receiver`.viewModel
                // 仅在选择模式下切换该照片的选中状态
                if (detailViewModel.mutableState.value.selectionMode) {
                    // Example: with selectedIds {a, b}, tapping b gives {a} and tapping c gives
                    // {a, b, c}. The set is copied on each try, so the old state is not changed
                    // when compareAndSet fails.
                    while (true) {
                        val old = detailViewModel.mutableState.value
                        val selectedIds = old.selectedIds.toMutableSet()
                        if (selectedIds.contains(photoId)) selectedIds.remove(photoId) else selectedIds.add(photoId)
                        val new = old.copy(selectedIds = selectedIds)
                        if (detailViewModel.mutableState.compareAndSet(old, new)) {
                            break
                        }
                    }
                }
            }
        }
    }
}
