/*
 * Loads one page for the view model's current source and, on success, hands the data to
 * applyDiscoverPage together with the refresh flag. The source's ordinal picks the request: 0 asks
 * for a nearby feed with coordinates and the cursor, 1 for a recommend feed, 2 for a user's video
 * feed from the moment repository. Error results are dropped without any state change.
 */
package feed.discover.spirit

import com.ixrivel.core.model.Resource
import kotlinx.coroutines.CoroutineScope

class LoadFeedPageTask(
    private val viewModel: FeedDiscoverViewModel,
    private val refresh: Boolean,
    private val showLoading: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Any other ordinal makes no request but still passes through the finally block.
            when (viewModel.source.ordinal) {
                0 -> {
                    val latitude = viewModel.latitude
                    // Missing latitude or longitude ends the task with no request; the finally
                    // block still runs.
                    if (latitude == null) {
                        return
                    }
                    val longitude = viewModel.longitude
                    if (longitude == null) {
                        return
                    }
                    val result = viewModel.discoverRepository.loadNearbyFeed(
                        viewModel.pageNumber,
                        latitude,
                        longitude,
                        viewModel.cursor
                    )
                    when (result) {
                        is Resource.Success -> viewModel.applyDiscoverPage(refresh, result.data)
                        is Resource.Error -> {}
                        Resource.Loading -> {}
                    }
                }
                
                1 -> {
                    val result = viewModel.discoverRepository.loadRecommendFeed(viewModel.pageNumber)
                    when (result) {
                        is Resource.Success -> viewModel.applyDiscoverPage(refresh, result.data)
                        is Resource.Error -> {}
                        Resource.Loading -> {}
                    }
                }
                
                2 -> {
                    val result = viewModel.momentRepository.loadUserYouvisionVideoFeed(
                        viewModel.userId,
                        viewModel.pageNumber
                    )
                    when (result) {
                        is Resource.Success -> viewModel.applyDiscoverPage(refresh, result.data)
                        is Resource.Error -> {}
                        Resource.Loading -> {}
                    }
                }
            }
        } finally {
            // Runs on every exit, including the early returns and exceptions, so pageRequested
            // never stays set after this task; the loading flag is cleared only when this task was
            // started with showLoading.
            viewModel.pageRequested = false
            if (showLoading) {
                viewModel.loadingState.value = false
            }
        }
    }
}
