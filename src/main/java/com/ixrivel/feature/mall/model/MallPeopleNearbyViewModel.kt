/*
 * Drives a paged nearby-people list from coordinates, filters and keyword, all held in one
 * StateFlow of MallPeopleNearbyUiState. Location calls store coordinates and go through
 * loadFirstPage to reload, which bumps a session counter, resets paging and calls fetchPage.
 * fetchPage builds a query from the current state, asks the repository, turns media keys into
 * signed URLs, and then either replaces or appends the list. loadMore keeps paging only while
 * hasMore is true, nothing is in flight and no load-more failure is pending. Occupation options
 * load at construction, separately from the list.
 */
package com.ixrivel.feature.mall.model

import com.ixrivel.R
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.CoverBackgroundParser
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.NearPeopleUser
import com.ixrivel.feature.mall.data.PeopleNearbyFilters
import com.ixrivel.feature.mall.data.SpiritNearbyLayoutMode
import com.ixrivel.feature.mall.data.toApiQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.location2.LocationHelper
import app.mall.repository.MallRepository
import app.oss.SignedUrlResolver
import app.profile.UserProfileRepository
import kotlin.math.abs

/**
 * 附近的人：定位就绪前不请求接口。
 */
class MallPeopleNearbyViewModel(
    private val mallHomeRepository: MallRepository,
    private val ossMediaResolver: SignedUrlResolver,
    private val userProfileRepository: UserProfileRepository
) : BaseViewModel() {

    /**
     * update applies each change to the latest state, so fields set by other methods, such as
     * filters and layout mode, are kept.
     */
    private val _ui = MutableStateFlow(MallPeopleNearbyUiState())
    val ui: StateFlow<MallPeopleNearbyUiState> = _ui.asStateFlow()

    /**
     * Each reload increments this counter. fetchPage captures it before the request and drops any
     * response whose session no longer matches, so a page from before a refresh cannot overwrite
     * the new list.
     */
    private var loadSession = 0
    /**
     * Page the next load-more requests: set to 2 after a successful first page and incremented
     * only after a non-empty appended page.
     */
    private var nextPageNo = 1
    /**
     * Copied from the last successful response and forced to false by an empty appended page;
     * paging stops while it is false.
     */
    private var hasMore = false
    /**
     * Set just before launch and cleared in the coroutine's finally block; loadFirstPage,
     * reloadFromSwipe and loadMore all refuse to start while it is true.
     */
    private var inFlight = false

    init {
        loadOccupationOptions()
    }

    /**
     * All cover and non-blank avatar keys are first gathered in list order and signed in one
     * ensureSignedUrls batch; then each user is copied with values from resolveNullableUrl. Only
     * the first parsed cover entry is kept. Example: a user with cover c1 and avatar a1, plus a
     * user with no cover and a blank avatar, give the keys [c1, a1].
     */
    private suspend fun resolvePeopleMedia(items: List<NearPeopleUser>): List<NearPeopleUser> {
        if (items.isEmpty()) return items
        val orderedKeys = buildList {
            items.forEach { user ->
                addAll(
                    listOfNotNull(
                        CoverBackgroundParser.firstOrNull(user.coverBackground),
                        user.avatar?.takeIf { it.isNotBlank() }
                    )
                )
            }
        }
        // The batch call is skipped when no user has any key.
        if (orderedKeys.isNotEmpty()) ossMediaResolver.ensureSignedUrls(orderedKeys)
        return items.map { user ->
            val resolvedCoverBackground = ossMediaResolver.resolveNullableUrl(
                CoverBackgroundParser.firstOrNull(user.coverBackground)
            )
            val resolvedAvatar = ossMediaResolver.resolveNullableUrl(user.avatar)
            user.copy(
                avatar = resolvedAvatar,
                coverBackground = resolvedCoverBackground
            )
        }
    }

    /**
     * isLoadMore false requests page 1 and replaces the list; true requests nextPageNo and appends
     * to it. The method returns without a request when paging is exhausted, a request is running,
     * or a coordinate is missing.
     */
    private fun fetchPage(isLoadMore: Boolean) {
        if (isLoadMore && !hasMore) return
        if (isLoadMore && inFlight) return
        // Captured now so the response can be checked against any reload that happens while the
        // request is pending.
        val session = loadSession
        val pageNo = if (isLoadMore) nextPageNo else 1
        if (!isLoadMore) nextPageNo = 1

        val snap = _ui.value
        // A missing coordinate ends the call before inFlight is set, so no state is left changed.
        val lng = snap.lng ?: return
        val lat = snap.lat ?: return

        // Page size is fixed at 10, and filters and coordinates come from the same snapshot.
        val query = snap.filters.toApiQuery(
            lng = lng,
            lat = lat,
            pageNo = pageNo,
            pageSize = 10
        )
        inFlight = true
        launch(false, false) {
            try {
                when (val res = mallHomeRepository.fetchNearbyPeople(query)) {
                    is Resource.Success -> {
                        // A stale response is dropped before media resolution and before any state
                        // change.
                        if (session != loadSession) return@launch
                        val incoming = resolvePeopleMedia(res.data.list)
                        hasMore = res.data.hasMore
                        when {
                            !isLoadMore -> {
                                // Page 1 has just loaded, so the next load-more asks for page 2.
                                nextPageNo = 2
                                _ui.update {
                                    it.copy(
                                        list = incoming,
                                        firstScreenSettled = true,
                                        hasMore = hasMore,
                                        isPullRefreshing = false,
                                        loadMoreFailed = false,
                                        errorToast = null
                                    )
                                }
                            }

                            // An empty appended page ends paging whatever the server's flag says,
                            // and the list stays unchanged.
                            incoming.isEmpty() -> {
                                hasMore = false
                                _ui.update {
                                    it.copy(
                                        firstScreenSettled = true,
                                        hasMore = false,
                                        isPullRefreshing = false,
                                        loadMoreFailed = false,
                                        errorToast = null
                                    )
                                }
                            }

                            else -> {
                                // Example: after pages 1 and 2 are shown, nextPageNo is 3.
                                nextPageNo += 1
                                _ui.update {
                                    it.copy(
                                        list = it.list + incoming,
                                        firstScreenSettled = true,
                                        hasMore = hasMore,
                                        isPullRefreshing = false,
                                        loadMoreFailed = false,
                                        errorToast = null
                                    )
                                }
                            }
                        }
                    }

                    is Resource.Error -> {
                        if (session != loadSession) return@launch
                        // Blank or whitespace-only messages become null, so no empty toast is
                        // shown.
                        val msg = res.msg?.trim()?.takeIf { it.isNotEmpty() }
                        // A failed first page clears the list and shows the message. A failed
                        // load-more keeps the list and sets loadMoreFailed, which blocks loadMore
                        // until consumeErrorFeedback clears it.
                        if (!isLoadMore) {
                            _ui.update {
                                it.copy(
                                    list = emptyList(),
                                    firstScreenSettled = true,
                                    hasMore = false,
                                    isPullRefreshing = false,
                                    loadMoreFailed = false,
                                    errorToast = msg
                                )
                            }
                        } else {
                            _ui.update {
                                it.copy(
                                    isPullRefreshing = false,
                                    loadMoreFailed = true
                                )
                            }
                        }
                    }

                    Resource.Loading -> {}
                }
            } finally {
                // Runs on success, error, stale early return and exception alike, so later loads
                // are not blocked.
                inFlight = false
            }
        }
    }

    /**
     * Bumping the session invalidates any pending response. With resetList the list is cleared and
     * firstScreenSettled is reset; fromRefresh keeps the pull indicator on until a response
     * arrives.
     */
    private fun reload(resetList: Boolean, fromRefresh: Boolean) {
        loadSession += 1
        nextPageNo = 1
        hasMore = false
        if (resetList) {
            _ui.update {
                it.copy(
                    list = emptyList(),
                    firstScreenSettled = false,
                    hasMore = false,
                    isPullRefreshing = fromRefresh,
                    loadMoreFailed = false,
                    errorToast = null
                )
            }
        }
        fetchPage(false)
    }

    /**
     * Stores the filters only; the new filters take effect at the next load.
     */
    fun updateFilters(filters: PeopleNearbyFilters) {
        _ui.update { it.copy(filters = filters) }
    }

    /**
     * A location within 0.0005 of the stored one on both axes is ignored, so small fixes do not
     * reload. Example: a stored lng of 116.4000 and a new one of 116.4003 differ by 0.0003 and
     * count as the same.
     */
    fun applyLocationAndLoad(lng: Double, lat: Double) {
        val prev = _ui.value
        if (prev.locationReady && prev.lng != null && prev.lat != null &&
            isSameCoordinate(prev.lng, lng) && isSameCoordinate(prev.lat, lat)
        ) {
            return
        }
        _ui.update {
            it.copy(
                locationReady = true,
                lng = lng,
                lat = lat,
                errorToast = null
            )
        }
        // This may still skip the load if a request is in flight or both coordinates are exactly
        // 0.0.
        loadFirstPage()
    }

    /**
     * Keeps a stored location that is already valid; otherwise it applies fixed fallback
     * coordinates so the list can still load. The message argument is not used.
     */
    fun onLocationUnavailable(message: String) {
        val prev = _ui.value
        if (prev.locationReady && prev.lng != null && prev.lat != null &&
            LocationHelper.isValidCoordinate(prev.lat, prev.lng)
        ) {
            return
        }
        applyLocationAndLoad(116.4074, 39.9042)
    }

    /**
     * Needs a ready, non-null location and rejects the exact pair (0.0, 0.0). Returns silently
     * while a request is running.
     */
    fun loadFirstPage() {
        if (inFlight) return
        val s = _ui.value
        if (!s.locationReady || s.lng == null || s.lat == null) return
        if (s.lng == 0.0 && s.lat == 0.0) return
        reload(resetList = true, fromRefresh = false)
    }

    /**
     * Each early return clears isPullRefreshing so the swipe indicator does not stay on. Unlike
     * loadFirstPage, this method does not reject (0.0, 0.0).
     */
    fun reloadFromSwipe() {
        val s0 = _ui.value
        if (!s0.locationReady || s0.lng == null || s0.lat == null) {
            _ui.update { it.copy(isPullRefreshing = false) }
            return
        }
        if (inFlight) {
            _ui.update { it.copy(isPullRefreshing = false) }
            return
        }
        reload(resetList = true, fromRefresh = true)
    }

    fun loadMore() {
        if (inFlight || !hasMore) return
        // A pending load-more error must be cleared through consumeErrorFeedback before paging
        // resumes.
        if (_ui.value.loadMoreFailed) return
        fetchPage(true)
    }

    /**
     * Clearing loadMoreFailed here also lets loadMore work again.
     */
    fun consumeErrorFeedback() {
        _ui.update {
            it.copy(
                loadMoreFailed = false,
                errorToast = null
            )
        }
    }

    /**
     * Switches only the presentation mode and does not reload.
     */
    fun toggleLayoutMode() {
        _ui.update {
            it.copy(
                layoutMode = when (it.layoutMode) {
                    SpiritNearbyLayoutMode.GRID -> SpiritNearbyLayoutMode.LIST
                    SpiritNearbyLayoutMode.LIST -> SpiritNearbyLayoutMode.GRID
                }
            )
        }
    }

    fun updateKeyword(keyword: String?) {
        // Trims the keyword and turns a blank one into null, so null, empty and whitespace
        // keywords are all stored as null; this method does not reload.
        val normalized = keyword?.trim()?.takeIf { it.isNotEmpty() }
        _ui.update {
            it.copy(
                filters = it.filters.copy(keyword = normalized)
            )
        }
    }

    fun applyKeywordAndSearch(keyword: String?) {
        val normalized = keyword?.trim()?.takeIf { it.isNotEmpty() }
        // Compares normalized values, so resubmitting the same keyword with extra spaces does
        // nothing. If a request is in flight, the keyword is stored but loadFirstPage returns
        // without reloading.
        if (_ui.value.filters.keyword == normalized) return
        updateKeyword(normalized)
        loadFirstPage()
    }

    /**
     * Returns the same string resource whatever the filters are.
     */
    fun emptyMessageRes(): Int = R.string.mall_spirit_nearby_empty_paid

    /**
     * Applied to each axis separately; a difference of exactly 0.0005 does not count as the same.
     */
    private fun isSameCoordinate(current: Double, next: Double): Boolean {
        val delta = 0.0005
        return abs(current - next) < delta
    }

    /**
     * Keeps trimmed, non-empty tag names with duplicates removed, in first-seen order. Any result
     * that is not a success leaves the previous options unchanged.
     */
    fun loadOccupationOptions() {
        launchSilent {
            when (val result = userProfileRepository.getActiveTags(refresh = false)) {
                is Resource.Success -> {
                    val options = result.data
                        .map { it.tagName.trim() }
                        .filter { it.isNotEmpty() }
                        .distinct()

                    _ui.update {
                        it.copy(occupationOptions = options)
                    }
                }
                else -> Unit
            }
        }
    }
}
