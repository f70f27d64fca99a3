/*
 * Keeps the album list as a state flow backed by PrivateSpaceAlbumStore and starts a load when
 * created. canCreateAlbum caps the stored albums at 20 and shows a toast when the cap is reached.
 * handleCreateAlbum checks the cap again, trims and validates the name, and appends a new album
 * with a random UUID. It then saves the list to the store and pushes it to the state with a create
 * placeholder while below the cap.
 */
package app.privatespace2

import android.content.Context
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceAlbumStore
import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAlbumItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.util.UUID

/**
 * 私密空间多相册页ViewModel
 */
class PrivateSpaceViewModel(
    private val appContext: Context,
    internal val albumStore: PrivateSpaceAlbumStore
) : BaseViewModel() {
    /**
     * Mutable and internal so that the load action, which is given this view model, can publish
     * results into it.
     */
    internal val albumsState = MutableStateFlow(SpaceUiState(false, emptyList()))
    val albumsFlow: StateFlow<SpaceUiState> = albumsState.asStateFlow()

    init {
        launchSilent(block = LoadAlbumsAction(this, null))
    }

    /**
     * 检查是否可以创建新相册
     * @return true 可以创建，false 已达到上限
     */
    fun canCreateAlbum(): Boolean {
        val currentAlbums = albumStore.readAlbums()
        val userAlbumCount = currentAlbums.size
        // Counts every stored album, so with 20 stored albums the toast shows and creation is
        // refused.
        if (userAlbumCount >= 20) {
            showToast(appContext.getString(R.string.privatespace_fea_8, 20))
            return false
        }
        return true
    }

    /**
     * 创建新相册，名称为空或与已有相册重名时提示
     */
    fun handleCreateAlbum(name: String) {
        // Checked again because albums may have been added between opening the input sheet and
        // confirming it.
        if (!canCreateAlbum()) {
            return
        }
        val albumName = name.trim()
        val messageRes: Int
        if (albumName.isNotEmpty()) {
            val albums = albumStore.readAlbums()
            // The name comparison is exact and case-sensitive on the trimmed name, so "Trip" and
            // "trip" can coexist.
            if (albums.any { it.name == albumName }) {
                messageRes = 2131953050
            } else {
                val newAlbum = PrivateSpaceAlbumItem(
                    UUID.randomUUID().toString(),
                    albumName,
                    "",
                    0,
                    lastUpdatedAtMillis = System.currentTimeMillis(),
                    isDefault = false
                )
                val updatedAlbums = albums + newAlbum
                albumStore.saveAlbums(updatedAlbums)
                albumsState.update { state ->
                    // 未达上限时在列表末尾保留“创建相册”占位项
                    state.copy(
                        albums = if (updatedAlbums.size < 20) {
                            updatedAlbums + PrivateSpaceAlbumItem.createAlbumPlaceholder()
                        } else {
                            updatedAlbums
                        }
                    )
                }
                // A successful create returns here, so the toast below runs only for a duplicate
                // or empty name.
                return
            }
        } else {
            messageRes = 2131953051
        }
        showToast(appContext.getString(messageRes))
    }
}
