package app.privatespace.album

import android.content.Context
import android.net.Uri
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumPhotoStore
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumStore
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceMediaType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 相册详情页 ViewModel：维护页面状态流，处理媒体导入、选择模式等交互逻辑
 */
class AlbumDetailViewModel(
    internal val appContext: Context,
    internal val photoStore: PrivateSpaceAlbumPhotoStore,
    internal val albumStore: PrivateSpaceAlbumStore,
) : BaseViewModel() {
    /**
     * albumId starts blank, so importMedia and deleteAlbum return early until a real id is set.
     */
    internal val uiState = MutableStateFlow(
        AlbumDetailUiState("", "", false, emptyList(), emptyList(), true, false, emptySet())
    )
    val observableState = uiState.asStateFlow()

    /**
     * Set only after the store accepts a rename.
     */
    internal var albumRenamed = false

    fun importMedia(uris: List<Uri>, videoFlags: List<Boolean>?) {
        val albumId = uiState.value.albumId
        // An empty uri list is a no-op.
        if (albumId.isBlank() || uris.isEmpty()) return
        // A null videoFlags gives null mediaTypes rather than defaulting every item to an image.
        val mediaTypes = videoFlags?.map { flag ->
            if (flag) PrivateSpaceMediaType.VIDEO else PrivateSpaceMediaType.IMAGE
        }
        launchSilent { AddPhotosContinuation(albumId, uris, mediaTypes) }
    }

    fun clearSelection() {
        // Leaving selection mode always clears the selected ids in the same update.
        while (true) {
            val old = uiState.value
            val newState = old.copy(selectionMode = false, selectedIds = emptySet())
            if (uiState.compareAndSet(old, newState)) return
        }
    }

    fun deleteAlbum() {
        val albumId = uiState.value.albumId
        if (albumId.isBlank()) return
        launchSilent { LoadPhotosContinuation(albumId) }
    }
}
