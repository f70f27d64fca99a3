package app.privatespace.album

import android.content.Context
import android.net.Uri
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumPhotoStore
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumStore
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceMediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 相册详情页 ViewModel：维护页面状态流，处理媒体导入、选择模式等交互逻辑
 */
class AlbumDetailViewModel(
    @JvmField internal val appContext: Context,
    @JvmField internal val photoStore: PrivateSpaceAlbumPhotoStore,
    internal val albumStore: PrivateSpaceAlbumStore,
) : BaseViewModel() {
    /**
     * albumId starts blank, so importMedia and deleteAlbum return early until a real id is set.
     */
    @JvmField internal val mutableState = MutableStateFlow(
        AlbumDetailUiState("", "", false, emptyList<Any>(), emptyList<Any>(), true, false, emptySet<Any>())
    )
    val observableState = mutableState.asStateFlow()

    /**
     * Set only after the store accepts a rename.
     */
    @JvmField internal var albumRenamed = false

    fun importMedia(uris: List<Uri>, videoFlags: List<Boolean>?) {
        val albumId = mutableState.value.albumId
        // An empty uri list is a no-op.
        if (albumId.isBlank() || uris.isEmpty()) return
        // A null videoFlags gives null mediaTypes rather than defaulting every item to an image.
        val mediaTypes = videoFlags?.map { flag ->
            if (flag) PrivateSpaceMediaType.VIDEO else PrivateSpaceMediaType.IMAGE
        }
        launchSilent(block = AddPhotosContinuation(this, albumId, uris, mediaTypes, null) as suspend CoroutineScope.() -> Unit)
    }

    fun clearSelection() {
        // Leaving selection mode always clears the selected ids in the same update.
        while (true) {
            val old = mutableState.value
            val newState = AlbumDetailUiState.`copy$default`(old, null, null, false, null, null, false, false, emptySet<Any>(), 63)
            if (mutableState.compareAndSet(old, newState)) return
        }
    }

    fun deleteAlbum() {
        val albumId = mutableState.value.albumId
        if (albumId.isBlank()) return
        launchSilent(block = LoadPhotosContinuation(this, albumId, null) as suspend CoroutineScope.() -> Unit)
    }
}
