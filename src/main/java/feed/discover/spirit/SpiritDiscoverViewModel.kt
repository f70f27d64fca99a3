package feed.discover.spirit

import com.ixrivel.core.base.BaseViewModel
import app.util3.Router
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.FeedDiscoverSpiritRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/**
 * The spirit section of the discover tab (FeedDiscoverSpiritHostFragment): one discover load for
 * the location the fragment sets, with the operation ads, as a FeedDiscoverSpiritHostUiState.
 */
class SpiritDiscoverViewModel(
    val repository: FeedDiscoverSpiritRepository,
) : BaseViewModel() {

    val mutableState = MutableStateFlow(
        FeedDiscoverSpiritHostUiState(0, emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), false, false, false, 0),
    )
    val state: StateFlow<FeedDiscoverSpiritHostUiState> = mutableState.asStateFlow()

    var longitude: Double? = null
    var latitude: Double? = null
    var cityName: String? = null
    /** The discover session token of the last load; the fragment clears it before a reload. */
    var cursor: String? = null
    var isLoading = false
    /** A refresh asked for while a load runs; it runs once that load ends. */
    var pendingRefresh = false
    /** Set by the fragment while an apply request runs, so repeated taps send it once. */
    var isApplying = false

    /**
     * The apply button of a located user (the fragment asks for the location first): it opens the
     * spirit onboarding entry, which checks the application status itself; no endpoint takes the
     * coordinates. The flag is cleared once the entry has been opened.
     */
    suspend fun requestSpiritApply(longitude: Double, latitude: Double) {
        try {
            withContext(Dispatchers.Main) { Router.navigateTo("/mall/spirit_onboard") }
        } finally {
            isApplying = false
        }
    }

    /**
     * Without coordinates nothing loads. Each successful load bumps discoverRefreshKey, which sends
     * the lists back to their start and reloads the ads; a failure keeps the shown content.
     */
    fun refresh() {
        val lng = longitude
        val lat = latitude
        if (lng == null || lat == null || isLoading) return
        isLoading = true
        val city = cityName
        launchSilent {
            // No area code: the server's default slots.
            val ads = repository.loadAdSlots("")
            when (val result = repository.loadDiscover(lng, lat, city)) {
                is Resource.Success -> {
                    val page = result.data
                    cursor = page.sessionToken
                    mutableState.update {
                        FeedDiscoverSpiritHostUiState(
                            page.onlineCount, page.nearbyOnline, page.recommend, page.more, ads,
                            false, it.locationReady, true, it.discoverRefreshKey + 1,
                        )
                    }
                }
                is Resource.Error -> {
                    // Mask 0x14F keeps everything but the ads, isPullRefreshing and firstScreenSettled.
                    mutableState.update { FeedDiscoverSpiritHostUiState.`copy$default`(it, 0, null, null, null, ads, false, false, true, 0, 0x14F) }
                    showError(result.msg.orEmpty())
                }
                Resource.Loading -> Unit
            }
            isLoading = false
            if (pendingRefresh) {
                pendingRefresh = false
                refresh()
            }
        }
    }
}
