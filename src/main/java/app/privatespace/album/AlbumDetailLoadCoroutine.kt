package app.privatespace.album

import app.main.ObserverDispatcher
import com.ixrivel.feature.im.privatespace.ui.album.PrivateSpaceAlbumDetailActivity

/**
 * Suspends for as long as the collection of uiState continues.
 */
suspend fun loadAlbumDetail(activity: PrivateSpaceAlbumDetailActivity) {
    val viewModel = activity.viewModel
    viewModel.uiState.collect(ObserverDispatcher(9, activity))
}
