/*
 * Drives a paged list of nearby users. It keeps one UI state flow, takes location, keyword and
 * filter input, and fetches pages of users from the repository, plus ad slots when ads are
 * enabled. The location, swipe and search entry points lead to reload, which bumps a session
 * counter and resets paging, and then to fetchPage. fetchPage runs one request at a time under the
 * inFlight flag and drops results whose session is stale. Cover and avatar keys are turned into
 * signed URLs either before or after a page is shown. A swipe or location change that arrives
 * mid-request is queued and replayed when the request finishes.
 */
package com.ixrivel.feature.mall.model

import ads.OperationAd
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.CoverBackgroundParser
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.mall.data.NearSpiritUser
import com.ixrivel.feature.mall.data.SpiritNearbyFilters
import com.ixrivel.feature.mall.data.SpiritNearbyLayoutMode
import com.ixrivel.feature.mall.data.toApiQuery
import kotlin.math.abs
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.location2.LocationHelper
import app.oss.SignedUrlResolver
import app.mall.repository.MallRepository

class MallSpiritNearbyViewModel(
  private val mallHomeRepository: MallRepository,
  private val ossMediaResolver: SignedUrlResolver,
) : BaseViewModel() {
  private val _ui = MutableStateFlow(MallSpiritNearbyUiState())
  val ui: StateFlow<MallSpiritNearbyUiState> = _ui.asStateFlow()

  /**
   * The page number the next loadMore asks for. It is set to 2 after a successful first page and
   * goes up by one after each non-empty later page.
   */
  private var nextPageNo = 1
  private var hasMore = false
  /**
   * Set while a fetch owns the request. loadFirstPage and loadMore return early while it is set,
   * and reloadFromSwipe and applyLocationAndLoad queue their work through the pending flags below.
   */
  private var inFlight = false
  /**
   * Both pending flags are consumed in fetchPage's finally block. A queued swipe runs before a
   * queued location reload.
   */
  private var pendingSwipeRefresh = false
  private var pendingLocationReload = false
  /**
   * Incremented by every reload. Each fetch captures it, and any result that arrives after it has
   * changed is discarded.
   */
  private var loadSession = 0

  /**
   * If resolution throws, the raw list is returned, so the page still shows with unsigned keys.
   */
  private suspend fun resolveSpiritMedia(rawList: List<NearSpiritUser>): List<NearSpiritUser> =
    runCatching { resolveSpiritMediaUrls(rawList) }.getOrDefault(rawList)

  private suspend fun resolveSpiritMediaUrls(items: List<NearSpiritUser>): List<NearSpiritUser> {
    if (items.isEmpty()) return items
    // Per user, the first cover key and a non-blank avatar are deduplicated inside a set, but not
    // across users. All keys are then signed in one batch before the per-item lookups.
    val mediaKeys = buildList<String> {
      items.forEach { user ->
        addAll(
          buildSet {
            CoverBackgroundParser.firstOrNull(user.coverBackground)?.let(::add)
            user.avatar?.takeIf { it.isNotBlank() }?.let(::add)
          },
        )
      }
    }
    if (mediaKeys.isNotEmpty()) {
      ossMediaResolver.ensureSignedUrls(mediaKeys)
    }
    // When the first cover key resolves, coverBackground becomes that single URL. If it does not
    // resolve, the original string is kept, and avatars follow the same rule.
    return items.map { user ->
      val cover = ossMediaResolver.resolveNullableUrl(CoverBackgroundParser.firstOrNull(user.coverBackground))
        ?: user.coverBackground
      user.copy(
        avatar = ossMediaResolver.resolveNullableUrl(user.avatar) ?: user.avatar,
        coverBackground = cover,
      )
    }
  }

  fun reportAdClick(ad: OperationAd) {
    mallHomeRepository.reportSpiritAdClickFireAndForget(ad)
  }

  fun loadFirstPage() {
    val s = _ui.value
    if (inFlight) return
    // Nothing loads until a location has been applied. A point of exactly (0, 0) is treated as no
    // fix and sent to the fallback location.
    if (!s.locationReady) return
    val lng = s.lng ?: return
    val lat = s.lat ?: return
    if (lng == 0.0 && lat == 0.0) {
      onLocationUnavailable(null)
      return
    }
    reload(resetList = true, fromRefresh = false)
  }

  fun loadMore() {
    if (inFlight || !hasMore) return
    // After a failed load-more, paging stays blocked until consumeErrorFeedback clears
    // loadMoreFailed.
    if (_ui.value.loadMoreFailed) return
    fetchPage(isLoadMore = true)
  }

  fun reloadFromSwipe() {
    val s = _ui.value
    if (!s.locationReady || s.lng == null || s.lat == null) {
      _ui.update { it.copy(isPullRefreshing = false) }
      return
    }
    // During a fetch the swipe is only remembered and the spinner is kept on. The finally block in
    // fetchPage replays it.
    if (inFlight) {
      pendingSwipeRefresh = true
      _ui.update { it.copy(isPullRefreshing = true) }
      return
    }
    reload(resetList = true, fromRefresh = true)
  }

  fun applyKeywordAndSearch(keyword: String?) {
    // Both null and "  " normalize to null, so repeating a blank search does nothing.
    val normalized = keyword?.trim().orEmpty().ifEmpty { null }
    if (_ui.value.filters.keyword == normalized) return
    updateKeyword(normalized)
    if (!_ui.value.locationReady) return
    val s = _ui.value
    val lng = s.lng ?: return
    val lat = s.lat ?: return
    if (lng == 0.0 && lat == 0.0) {
      onLocationUnavailable(null)
      return
    }
    // The current list stays visible. Because resetList is false, firstScreenSettled stays as it
    // was, and if it was true the new page replaces the list in one step once its media is
    // resolved.
    reload(resetList = false, fromRefresh = false)
  }

  fun setAdsEnabled(enabled: Boolean) {
    if (_ui.value.adsEnabled == enabled) return
    // Disabling ads drops the cached slots. Enabling them fetches nothing now; ads only arrive
    // with the next first-page fetch.
    _ui.update {
      it.copy(
        adsEnabled = enabled,
        ads = if (enabled) it.ads else emptyList(),
      )
    }
  }

  fun updateFilters(filters: SpiritNearbyFilters) {
    // Only stores the filters. The caller must trigger a load for them to take effect.
    _ui.update { it.copy(filters = filters) }
  }

  /** 应用定位/城市，并在需要时拉取首页列表。 */
  fun applyLocationAndLoad(
    lng: Double,
    lat: Double,
    city: String? = null,
  ) {
    val trimmedCity = city?.trim()?.ifEmpty { null }
    val s = _ui.value
    // If the coordinates match within the epsilon, only a new city name matters. A new name
    // triggers a quiet in-place reload, but only when the first screen is settled and no fetch is
    // running.
    if (s.locationReady && s.lng != null && s.lat != null &&
      isSameCoordinate(s.lng, lng) && isSameCoordinate(s.lat, lat)
    ) {
      if (trimmedCity != null && trimmedCity.isNotBlank() && s.displayCity != trimmedCity) {
        _ui.update { it.copy(displayCity = trimmedCity) }
        if (s.firstScreenSettled && !inFlight) {
          reload(resetList = false, fromRefresh = false)
        }
      }
      return
    }
    _ui.update {
      it.copy(
        locationReady = true,
        lng = lng,
        lat = lat,
        errorToast = null,
        displayCity = trimmedCity ?: it.displayCity,
      )
    }
    // While a fetch is running, loadFirstPage returns at its inFlight check. This flag makes the
    // finally block retry it afterwards.
    if (inFlight) pendingLocationReload = true
    loadFirstPage()
  }

  fun onLocationUnavailable(message: String?) {
    val current = _ui.value
    // A valid existing location always wins over the fallback.
    if (current.locationReady &&
      current.lng != null &&
      current.lat != null &&
      LocationHelper.isValidCoordinate(current.lat, current.lng)
    ) {
      return
    }
    // 使用兜底定位（北京城区）
    applyLocationAndLoad(
      lng = 116.4074,
      lat = 39.9042,
      city = "北京",
    )
  }

  /**
   * Clearing loadMoreFailed here is what lets loadMore run again.
   */
  fun consumeErrorFeedback() {
    _ui.update {
      it.copy(
        loadMoreFailed = false,
        errorToast = null,
      )
    }
  }

  fun toggleLayoutMode() {
    _ui.update {
      it.copy(layoutMode = 
          when (it.layoutMode) {
            SpiritNearbyLayoutMode.GRID -> SpiritNearbyLayoutMode.LIST
            SpiritNearbyLayoutMode.LIST -> SpiritNearbyLayoutMode.GRID
          },
      )
    }
  }

  fun updateKeyword(keyword: String?) {
    val trimmed = keyword?.trim().orEmpty()
    _ui.update {
      it.copy(filters = it.filters.copy(keyword = trimmed.ifEmpty { null }))
    }
  }

  /**
   * Which string is shown depends only on whether a non-blank keyword is set.
   */
  fun emptyMessageRes(): Int {
    return if (!_ui.value.filters.keyword.isNullOrBlank()) {
      R.string.spirit_nearby_search_empty_title
    } else {
      R.string.spirit_nearby_empty_title
    }
  }

  fun emptySubtitleRes(): Int {
    return if (!_ui.value.filters.keyword.isNullOrBlank()) {
      R.string.spirit_nearby_search_empty_subtitle
    } else {
      R.string.spirit_nearby_empty_subtitle
    }
  }

  /**
   * Example: 116.4074 and 116.4074005 differ by 5e-7, which is under the epsilon, so they count as
   * the same point.
   */
  private fun isSameCoordinate(a: Double, b: Double): Boolean =
    abs(a - b) < COORDINATE_EPSILON

  /**
   * Resetting the page counters before fetching ensures page 1 is requested. The new session
   * number makes any older request's result be ignored.
   */
  private fun reload(resetList: Boolean, fromRefresh: Boolean) {
    loadSession += 1
    pendingLocationReload = false
    nextPageNo = 1
    hasMore = false
    if (resetList) {
      _ui.update {
        it.copy(
          list = emptyList(),
          ads = if (fromRefresh) emptyList() else it.ads,
          firstScreenSettled = false,
          hasMore = false,
          isPullRefreshing = fromRefresh,
          loadMoreFailed = false,
          errorToast = null,
        )
      }
    } else {
      _ui.update {
        it.copy(
          hasMore = false,
          isPullRefreshing = fromRefresh,
          loadMoreFailed = false,
          errorToast = null,
        )
      }
    }
    fetchPage(isLoadMore = false)
  }

  private fun fetchPage(isLoadMore: Boolean) {
    if (isLoadMore) {
      // Load-more checks its own guards here. First-page fetches do not check inFlight, because
      // reload's session bump makes any older result be dropped.
      if (!hasMore) return
      if (inFlight) return
    }
    val session = loadSession
    val pageNo = if (isLoadMore) nextPageNo else 1
    if (!isLoadMore) {
      nextPageNo = 1
    }
    val snapshot = _ui.value
    val lng = snapshot.lng ?: return
    val lat = snapshot.lat ?: return
    val query = snapshot.filters.toApiQuery(
      lng = lng,
      lat = lat,
      pageNo = pageNo,
      pageSize = 20,
      city = snapshot.displayCity,
    )
    // Ads are requested only with the first page and only when enabled.
    val loadAds = !isLoadMore && snapshot.adsEnabled
    // 首屏已展示时，等媒体地址解析完成后再一次性替换列表
    val replaceOnce = !isLoadMore && snapshot.firstScreenSettled

    // When replaceOnce is false, the list is shown immediately with raw keys and resolved
    // afterwards.
    inFlight = true
    launch(false, false) {
      // Tracks whether this coroutine must still clear inFlight. It becomes false once the flag is
      // released early for the unresolved first page.
      var ownsInFlight = true
      try {
        coroutineScope {
          // The ad request runs concurrently with the nearby request. coroutineScope waits for
          // both, even if the result is then discarded.
          val adsDeferred = if (loadAds) {
            async {
              mallHomeRepository.getSpiritAdSlots("SPIRIT_NEARBY")
            }
          } else {
            null
          }
          val nearbyResult = mallHomeRepository.fetchNearbySpirits(query)
          when (nearbyResult) {
            is Resource.Error -> {
              // 会话已过期则丢弃结果
              if (session != loadSession) return@coroutineScope
              // On error the first-page path still awaits the ads and keeps them, falling back to
              // the current ads when none are returned.
              val ads = adsDeferred?.await()
              val friendlyMessage = nearbyResult.msg?.trim()?.takeIf { it.isNotEmpty() }
              // A failed load-more keeps the list and only flags loadMoreFailed, which blocks
              // further paging.
              if (isLoadMore) {
                _ui.update {
                  it.copy(
                    isPullRefreshing = false,
                    loadMoreFailed = true,
                  )
                }
              } else {
                _ui.update { s ->
                  s.copy(
                    list = if (replaceOnce) s.list else emptyList(),
                    ads = ads ?: s.ads,
                    errorToast = friendlyMessage,
                    loadMoreFailed = false,
                    hasMore = false,
                    firstScreenSettled = true,
                    isPullRefreshing = pendingSwipeRefresh,
                  )
                }
              }
            }

            is Resource.Success -> {
              if (session != loadSession) return@coroutineScope
              val data = nearbyResult.data
              hasMore = data.hasMore
              // A missing or blank server city falls back to the city from the snapshot. For
              // example, " " becomes snapshot.displayCity.
              val pageCity = data.city?.let { raw ->
                val trimmed = raw.trim()
                if (trimmed.isEmpty()) {
                  snapshot.displayCity
                } else {
                  trimmed
                }
              } ?: snapshot.displayCity
              val pageItems = data.list.map { u ->
                u.copy(displayCity = pageCity)
              }
              val ads = adsDeferred?.await()
              if (isLoadMore) {
                val resolvedItems = resolveSpiritMedia(pageItems)
                if (session != loadSession) return@coroutineScope
                // An empty later page ends paging, even if the server reported hasMore.
                if (resolvedItems.isNotEmpty()) {
                  nextPageNo++
                  _ui.update {
                    it.copy(
                      list = _ui.value.list + resolvedItems,
                      errorToast = null,
                      loadMoreFailed = false,
                      isPullRefreshing = false,
                      hasMore = hasMore,
                      firstScreenSettled = true,
                      displayCity = pageCity ?: it.displayCity,
                    )
                  }
                } else {
                  hasMore = false
                  _ui.update {
                    it.copy(
                      firstScreenSettled = true,
                      hasMore = false,
                      isPullRefreshing = false,
                      errorToast = null,
                      loadMoreFailed = false,
                    )
                  }
                }
              } else {
                // The next loadMore will request page 2.
                nextPageNo = 2
                if (replaceOnce) {
                  val resolvedItems = resolveSpiritMedia(pageItems)
                  if (session != loadSession) return@coroutineScope
                  _ui.update {
                    it.copy(
                      isPullRefreshing = pendingSwipeRefresh,
                      list = resolvedItems,
                      ads = ads ?: it.ads,
                      errorToast = null,
                      loadMoreFailed = false,
                      hasMore = hasMore,
                      firstScreenSettled = true,
                      displayCity = pageCity,
                    )
                  }
                } else {
                  _ui.update {
                    it.copy(
                      ads = ads ?: it.ads,
                      list = pageItems,
                      errorToast = null,
                      loadMoreFailed = false,
                      hasMore = hasMore,
                      firstScreenSettled = true,
                      displayCity = pageCity,
                      isPullRefreshing = pendingSwipeRefresh,
                    )
                  }
                  // inFlight is released before media resolution, so new loads can start. The
                  // session check below discards this update if a reload has happened since.
                  inFlight = false
                  ownsInFlight = false
                  // The list is shown first with unresolved media keys, then its page-1 items are
                  // replaced by the resolved copy.
                  val resolvedItems = resolveSpiritMedia(pageItems)
                  if (session != loadSession) return@coroutineScope
                  _ui.update {
                    // Only the first pageItems.size entries are replaced, so pages appended
                    // meanwhile survive. For example, 20 first-page items in a list of 40 give 20
                    // resolved items followed by the 20 appended ones.
                    it.copy(list = resolvedItems + it.list.drop(pageItems.size))
                  }
                }
              }
            }

            // A Loading result changes nothing. The finally block still clears inFlight.
            Resource.Loading -> Unit
          }
        }
      } finally {
        if (ownsInFlight) inFlight = false
        // If this fetch released inFlight early and another fetch has since taken it, the pending
        // flags wait for that fetch's finally block.
        if (pendingSwipeRefresh && !inFlight) {
          pendingSwipeRefresh = false
          reload(resetList = true, fromRefresh = true)
        } else if (pendingLocationReload && !inFlight) {
          pendingLocationReload = false
          loadFirstPage()
        }
      }
    }
  }

  private companion object {
    /**
     * Tolerance in degrees used by isSameCoordinate.
     */
    const val COORDINATE_EPSILON = 1e-6
  }
}
