package app.privatespace2

import com.ixrivel.feature.im.privatespace.model.PrivateSpaceAlbumItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reads the saved albums into the view model's state, with the create-album placeholder at the
 * end while fewer than 20 albums exist. The completion slot is unused.
 */
class LoadAlbumsAction(
    private val viewModel: PrivateSpaceViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.albumsState.value = viewModel.albumsState.value.copy(isLoading = true)
        val albums = viewModel.albumStore.readAlbums()
        val shown = if (albums.size < 20) albums + PrivateSpaceAlbumItem.createAlbumPlaceholder() else albums
        viewModel.albumsState.value = SpaceUiState(false, shown)
    }
}
