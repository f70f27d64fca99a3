/*
 * Holds a paged list of spirits, either nearby or ranked by category, built from the list type,
 * coordinates and city read from saved state. Every load goes through requestLoad. It checks the
 * coordinates, blocks a second load while isLoading is set, asks the repository that matches
 * listType, and ends in applyPage or applyError. selectCategory changes the rank category and,
 * while a load is running, leaves the reload in pendingLoad for that load to start when it ends.
 * The screen reads the list only through the state flow.
 */
package feed.discover.spirit

import app.SpiritListLayoutMode
import androidx.lifecycle.SavedStateHandle
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.R
import com.ixrivel.feature.feed.data.FeedDiscoverSpiritRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SpiritListViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: FeedDiscoverSpiritRepository
) : BaseViewModel() {

    /**
     * A missing or unknown value falls back to NEARBY.
     */
    internal val listType: SpiritListType = savedStateHandle.get<String>("spirit_list_type").let { value ->
        SpiritListType.entries.firstOrNull { it.apiValue == value }
    } ?: SpiritListType.NEARBY
    // Coordinates may arrive either as a Double or as a String.
    private val lng: Double? = savedStateHandle.get<Any>("lng") as? Double
        ?: (savedStateHandle.get<Any>("lng") as? String)?.toDoubleOrNull()
    private val lat: Double? = savedStateHandle.get<Any>("lat") as? Double
        ?: (savedStateHandle.get<Any>("lat") as? String)?.toDoubleOrNull()
    /**
     * A blank city, such as "  ", becomes null.
     */
    private val cityName: String? =
        savedStateHandle.get<String>("city_name")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }

    /**
     * Only the RANK list has categories. For other lists this is empty, so the selected category
     * starts as null.
     */
    private val categories: List<SpiritRankCategory> =
        if (listType == SpiritListType.RANK) RankCategories.categories as List<SpiritRankCategory> else emptyList()

    /**
     * The first rank category, if any, starts selected, with a grid layout and no items.
     */
    internal val _state = MutableStateFlow(
        FeedDiscoverSpiritListUiState(
            listType,
            SpiritListLayoutMode.GRID,
            categories,
            categories.firstOrNull()?.categoryId,
            emptyList<FeedDiscoverSpiritItemUi>(),
            false,
            false,
            false,
            false,
            null,
        )
    )
    val state: StateFlow<FeedDiscoverSpiritListUiState> = _state.asStateFlow()

    /**
     * Holds the last page that was applied. It changes only when a page is applied or the list
     * goes back to page 1.
     */
    internal var page = 1
    internal var isLoading = false
    // True while a refresh was requested but deferred because a page was in flight; the in-flight
    // load drains this by issuing one fresh page-1 request once it settles.
    internal var pendingLoad = false

    /**
     * A tapped rank category. A new selection clears the shown items and loads the category's
     * first page; while a page is in flight the reload is left pending for that load to issue.
     */
    fun selectCategory(category: SpiritRankCategory) {
        // Tapping the category that is already selected does nothing.
        if (_state.value.selectedCategoryId == category.categoryId) return
        // Mask 0x1C2 keeps the layout mode and the loading, refreshing and settled flags.
        _state.update {
            FeedDiscoverSpiritListUiState.copy(it, null, category.categoryId, emptyList<FeedDiscoverSpiritItemUi>(), false, false, false, false, 0x1C2)
        }
        page = 1
        if (isLoading) pendingLoad = true else requestLoad(1, append = false, showLoading = false)
    }

    /**
     * With append, the page is added after the shown items. showLoading is passed to the
     * pull-refresh spinner flag.
     */
    fun requestLoad(targetPage: Int, append: Boolean, showLoading: Boolean) {
        val currentLng = lng
        val currentLat = lat
        // Without both coordinates, no request is sent: the state is updated and a location-error
        // toast is shown. isLoading, page and pendingLoad are left untouched.
        if (currentLng == null || currentLat == null) {
            _state.update { FeedDiscoverSpiritListUiState.copy(it, null, null, null, false, false, false, true, 0x3A) }
            showToast(resId = R.string.discover_spirit_location_error)
            return
        }
        // A call made while another load runs is dropped, not queued. Only selectCategory queues a
        // reload.
        if (isLoading) return
        isLoading = true
        launchSilent {
            // Only a first, non-pull load of an empty list shows the `loading` indicator.
            _state.update {
                FeedDiscoverSpiritListUiState.copy(it, null, null, null, false, !showLoading && !append && it.items.isEmpty(), showLoading, false, 0x13A)
            }
            when (listType) {
                SpiritListType.NEARBY -> {
                    when (
                        val result = repository.loadNearbyList(
                            lng = currentLng,
                            lat = currentLat,
                            city = cityName,
                            pageNo = targetPage,
                            keyword = _state.value.keyword,
                        )
                    ) {
                        is Resource.Success -> applyPage(result.data.items, result.data.hasMore, targetPage, append)
                        is Resource.Error -> applyError(result.msg)
                        Resource.Loading -> Unit
                    }
                }

                SpiritListType.RANK -> {
                    // The category is captured before the request so that a change during the
                    // request can be detected afterwards.
                    val requestedCategoryId = _state.value.selectedCategoryId
                    // An id with no matching category sends a null tag.
                    val categoryApiValue = requestedCategoryId?.let { categoryId ->
                        categories.firstOrNull { it.categoryId == categoryId }?.apiValue
                    }
                    when (
                        val result = repository.loadRecommendList(
                            lng = currentLng,
                            lat = currentLat,
                            city = cityName,
                            pageNo = targetPage,
                            recommendTag = categoryApiValue,
                        )
                    ) {
                        is Resource.Success -> if (_state.value.selectedCategoryId == requestedCategoryId) {
                            // A page for a category the user has since left is dropped. For
                            // example, if the request is for A and B is tapped meanwhile, A's page
                            // is discarded and the pending reload fetches B.
                            applyPage(result.data.items, result.data.hasMore, targetPage, append)
                        }
                        is Resource.Error -> applyError(result.msg)
                        // Loading results are ignored, as in the nearby branch.
                        Resource.Loading -> Unit
                    }
                }
            }
            // The flag is cleared before the pending check, so the reload below gets past the
            // guard.
            isLoading = false
            if (pendingLoad) {
                pendingLoad = false
                page = 1
                // A deferred pull refresh of shown items keeps its spinner; a cleared list shows
                // the loading indicator instead.
                requestLoad(1, append = false, showLoading = _state.value.items.isNotEmpty())
            }
        }
    }

    private fun applyPage(items: List<FeedDiscoverSpiritItemUi>, hasMore: Boolean, targetPage: Int, append: Boolean) {
        // page advances only on success, so a failed request for page 3 leaves page at 2.
        page = targetPage
        _state.update { current ->
            FeedDiscoverSpiritListUiState.copy(current, null, null, if (append) current.items + items else items, hasMore, false, false, true, 0xA)
        }
    }

    private fun applyError(message: String?) {
        // The state update matches the one for missing coordinates. A null message is shown as an
        // empty string.
        _state.update { FeedDiscoverSpiritListUiState.copy(it, null, null, null, false, false, false, true, 0x3A) }
        showError(message.orEmpty())
    }
}
