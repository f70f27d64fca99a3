/*
 * Holds the album detail state in a MutableStateFlow that is exposed read-only as uiState, while
 * handlers in this package also write mutableState directly. Import, load and delete read the
 * current albumId or state and hand the work to continuation blocks run through launchSilent.
 * Selection and rename change the state in place through compare-and-set retries or update. While
 * albumId is blank, importMedia and loadPhotos do nothing.
 */
package app.privatespace.album

import android.content.Context
import android.net.Uri
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumPhotoStore
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumStore
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceMediaType
import com.ixrivel.feature.im.privatespace.model.PrivateSpacePhotoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 相册详情页 ViewModel：维护页面状态流，处理媒体导入、选择模式等交互逻辑
 */
class AlbumDetailViewModel(
    @JvmField internal val appContext: Context,
    @JvmField internal val photoStore: PrivateSpaceAlbumPhotoStore,
    internal val albumStore: PrivateSpaceAlbumStore,
) : BaseViewModel() {
    /**
     * Initial state, in constructor order: blank id and name, not default, no photos or grouped
     * items, showEmpty true, selection mode off and nothing selected.
     */
    @JvmField internal val mutableState = MutableStateFlow(
        AlbumDetailUiState("", "", false, emptyList<Any>(), emptyList<Any>(), true, false, emptySet<Any>())
    )
    val uiState = mutableState.asStateFlow()

    /**
     * Set to true after a successful rename, both here and in the rename branch of
     * AlbumDetailActionHandler2, and never reset in this class.
     */
    @JvmField internal var albumRenamed = false

    fun importMedia(uris: List<Uri>, videoFlags: List<Boolean>?) {
        val albumId = mutableState.value.albumId
        // A blank id or an empty uri list returns before anything is launched.
        if (albumId.isBlank() || uris.isEmpty()) return
        // A null flag list gives null media types. Otherwise each flag maps in order, so [true,
        // false] becomes [VIDEO, IMAGE].
        val mediaTypes = videoFlags?.map { flag ->
            if (flag) PrivateSpaceMediaType.VIDEO else PrivateSpaceMediaType.IMAGE
        }
        launchSilent(block = AddPhotosContinuation(this, albumId, uris, mediaTypes, null) as suspend CoroutineScope.() -> Unit)
    }

    fun clearSelection() {
        // Retries until the compare-and-set succeeds against the value just read, so the new state
        // is always built from the latest one.
        while (true) {
            val old = mutableState.value
            val newState = AlbumDetailUiState.`copy$default`(old, null, null, false, null, null, false, false, emptySet<Any>(), 63)
            if (mutableState.compareAndSet(old, newState)) return
        }
    }

    fun loadPhotos() {
        val albumId = mutableState.value.albumId
        if (albumId.isBlank()) return
        // The album id is read here and passed to the load, so the load does not read it again
        // later.
        launchSilent(block = LoadPhotosContinuation(this, albumId, null) as suspend CoroutineScope.() -> Unit)
    }

    fun toggleSelection(item: PrivateSpacePhotoItem) {
        // Only in selection mode; a second tap on the same item deselects it.
        mutableState.update { state ->
            if (!state.selectionMode) state
            else state.copy(selectedIds = if (item.id in state.selectedIds) state.selectedIds - item.id else state.selectedIds + item.id)
        }
    }

    fun deleteSelectedPhotos() {
        val state = mutableState.value
        // With no selected ids nothing is launched. Otherwise the whole current state is passed
        // along as a snapshot.
        if (state.selectedIds.isEmpty()) return
        launchSilent(block = RemovePhotosContinuation(this, state.albumId, state, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Stores the trimmed name; a blank name or a refused rename only shows a toast. */
    fun renameAlbum(name: String) {
        val trimmed = name.trim()
        if (trimmed.isEmpty()) return showToast(R.string.private_space_album_rename_empty)
        // The store is asked before the state changes, so a refused rename leaves albumRenamed and
        // albumName as they were.
        if (!albumStore.renameAlbum(mutableState.value.albumId, trimmed)) return showToast(R.string.private_space_album_rename_failed)
        albumRenamed = true
        mutableState.update { it.copy(albumName = trimmed) }
    }
}

/** The data-class copy of the Java state: each field keeps its value unless given. */
fun AlbumDetailUiState.copy(
    albumId: String = this.albumId,
    albumName: String = this.albumName,
    isDefault: Boolean = isDefaultAlbum,
    photos: List<PrivateSpacePhotoItem> = this.photos,
    groupedItems: List<DisplayItem> = this.groupedItems,
    showEmpty: Boolean = this.showEmpty,
    selectionMode: Boolean = this.selectionMode,
    selectedIds: Set<String> = this.selectedIds,
) = AlbumDetailUiState(albumId, albumName, isDefault, photos, groupedItems, showEmpty, selectionMode, selectedIds)
