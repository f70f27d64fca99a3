/*
 * Runs the feed publish screen: it searches locations, pages through linkable products, encodes
 * the picked video and publishes the draft. Screen state lives in `_publishState`, and each loader
 * changes it through `copy`. One-off results such as encode and publish outcomes go out on
 * `_publishEvents`. The draft itself is held in `FeedPublishDraftHolder`. Encoding writes the
 * video into that draft and `publishFeed` reads it, so the encoded video is only sent if encoding
 * finishes first.
 */
package com.ixrivel.feature.feed.model

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.FeedPublishRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.feed.moments.MomentEventRegistry
import app.feed.moments.TabType

class FeedPublishViewModel(
    private val repository: FeedPublishRepository,
    private val appContext: Context
) : BaseViewModel() {

    private val _publishState = MutableStateFlow(FeedPublishUiState())
    val publishState: StateFlow<FeedPublishUiState> = _publishState.asStateFlow()

    private val _publishEvents = MutableSharedFlow<FeedPublishUiEvent>()
    val publishEvents = _publishEvents

    /**
     * Anchor coordinates passed to every location search. They stay 0.0/0.0 until
     * `setLocationAnchor` is called.
     */
    private var anchorLat: Double = 0.0
    private var anchorLng: Double = 0.0
    /**
     * Keeps the running search so that a new query can cancel the older one.
     */
    private var locationSearchJob: Job? = null
    /**
     * Stops a second publish from starting while one is running. It is cleared in `finally`.
     */
    private var isPublishing = false
    /**
     * Next page to request on load more. A first-page load resets it to 2.
     */
    private var linkProductPageNo: Int = 1
    private var linkProductHasMore: Boolean = false
    private var linkProductLoading: Boolean = false

    fun setLocationAnchor(latitude: Double, longitude: Double) {
        anchorLat = latitude
        anchorLng = longitude
        // Runs the current query again so the list follows the new anchor.
        loadLocations(_publishState.value.locationQuery)
    }

    fun loadLocations(query: String = "") {
        locationSearchJob?.cancel()
        locationSearchJob = viewModelScope.launch(Dispatchers.IO) {
            _publishState.update { it.copy(isLoadingLocations = true, locationQuery = query) }
            val locations = runCatching {
                repository.searchLocations(query, anchorLat, anchorLng)
            }.onFailure { if (it is CancellationException) throw it }.getOrDefault(emptyList())
            _publishState.update {
                it.copy(locations = locations, locationQuery = query, isLoadingLocations = false)
            }
        }
    }

    private fun loadLinkProducts(isLoadMore: Boolean) {
        // Only one product request runs at a time. A call made while one is in flight is dropped,
        // not queued.
        if (linkProductLoading) {
            return
        }
        // Load more does nothing once the last page has reported `hasMore` false.
        if (isLoadMore && !linkProductHasMore) {
            return
        }
        linkProductLoading = true
        launch(showLoading = !isLoadMore, dispatcher = Dispatchers.IO) {
          try {
            // For example, the first load asks for page 1 and sets the counter to 2. Two loads
            // more then fetch pages 2 and 3 and leave the counter at 4.
            val pageNo = if (isLoadMore) linkProductPageNo else 1
            _publishState.update {
                it.copy(
                    isLoadingProducts = !isLoadMore,
                    isLoadingMoreProducts = isLoadMore
                )
            }
            when (val result = repository.loadLinkableProductsPage(pageNo)) {
                is Resource.Success -> {
                    val page = result.data
                    linkProductHasMore = page.hasMore
                    if (isLoadMore) {
                        linkProductPageNo = pageNo + 1
                    } else {
                        linkProductPageNo = 2
                    }
                    _publishState.update {
                        it.copy(
                            products = if (isLoadMore) {
                                // Load more appends the new page, while a fresh load replaces the
                                // list.
                                it.products + page.products
                            } else {
                                page.products
                            },
                            hasMoreProducts = linkProductHasMore,
                            isLoadingProducts = false,
                            isLoadingMoreProducts = false
                        )
                    }
                }
                is Resource.Error -> {
                    _publishState.update {
                        it.copy(isLoadingProducts = false, isLoadingMoreProducts = false)
                    }
                    // A null or blank server message falls back to the generic load-failed string.
                    val msg = result.msg?.trim().orEmpty()
                    showToast(msg.ifEmpty { appContext.getString(R.string.feed_publish_products_load_failed) })
                }
                // A Loading result also clears both spinners, so the UI is not left busy.
                Resource.Loading -> {
                    _publishState.update {
                        it.copy(isLoadingProducts = false, isLoadingMoreProducts = false)
                    }
                }
            }
          } finally {
            // This is released in `finally`, so an exception or cancellation does not block every
            // later load.
            linkProductLoading = false
          }
        }
    }

    fun loadProducts() {
        loadLinkProducts(isLoadMore = false)
    }

    fun loadMoreProducts() {
        loadLinkProducts(isLoadMore = true)
    }

    /** The picked or captured video becomes the draft's video, which the detail page reads. */
    fun setPendingVideoForDetail(uri: Uri) {
        FeedPublishDraftHolder.updateVideo(uri)
    }

    /**
     * The draft video is replaced before `VideoEncodeSucceeded` is emitted, so collectors that
     * react to the event read the encoded Uri. The filter is then set to NONE.
     */
    fun prepareEncodedVideo(sourceUri: Uri, filter: FeedPublishCameraFilter) {
        launch(showLoading = true, dispatcher = Dispatchers.Default) {
            val result = repository.encodeVideo(sourceUri, filter)
            if (result.isSuccess) {
                FeedPublishDraftHolder.updateVideo(result.getOrThrow())
                FeedPublishDraftHolder.updateCameraFilter(FeedPublishCameraFilter.NONE)
                _publishEvents.emit(FeedPublishUiEvent.VideoEncodeSucceeded)
            } else {
                showToast(appContext.getString(R.string.feed_publish_video_encode_failed))
                _publishEvents.emit(FeedPublishUiEvent.VideoEncodeFailed)
            }
        }
    }

    /**
     * The draft is read when the coroutine runs. `isYouvision` is sent with it and also decides
     * which tabs are marked after success.
     */
    fun publishFeed(isYouvision: Boolean) {
        if (isPublishing) {
            return
        }
        isPublishing = true
        _publishState.update { it.copy(isPublishing = true) }
        launch(true, false, Dispatchers.IO) {
          try {
            when (val result = repository.publishFeed(FeedPublishDraftHolder.draft, isYouvision)) {
                is Resource.Success -> {
                    // The tabs are marked before the success event, so screens that react to it
                    // already see the registration.
                    markMineContentDirtyAfterPublish(isYouvision)
                    _publishEvents.emit(FeedPublishUiEvent.PublishSucceeded)
                }
                is Resource.Loading -> Unit
                is Resource.Error -> {
                    showToast(resolvePublishErrorMessage(result.msg))
                }
            }
          } finally {
            // Both the guard and the UI flag are reset in every outcome, including error and
            // cancellation.
            isPublishing = false
            _publishState.update { it.copy(isPublishing = false) }
          }
        }
    }

    private fun markMineContentDirtyAfterPublish(isYouvision: Boolean) {
        if (isYouvision) {
            // Youvision publishes mark both MOMENTS and SPIRIT, and other publishes mark only
            // MOMENTS.
            MomentEventRegistry.registerAll(TabType.MOMENTS, TabType.SPIRIT)
        } else {
            MomentEventRegistry.registerAll(TabType.MOMENTS)
        }
    }

    private fun resolvePublishErrorMessage(msg: String?): String {
        // Known messages are matched after trimming. For example, " video too long " gives the
        // video-too-long string. Null or blank gives the default string, and any other text is
        // shown as it is.
        return when (val raw = msg?.trim().orEmpty()) {
            "media required" -> appContext.getString(R.string.feed_publish_error_media_required)
            "video too long" -> appContext.getString(R.string.feed_publish_error_video_too_long)
            "video too short" -> appContext.getString(R.string.feed_publish_error_video_too_short)
            "upload failed", "cover extract failed" -> appContext.getString(R.string.feed_publish_error_upload_failed)
            "publish failed", "" -> appContext.getString(R.string.feed_publish_error_default)
            else -> raw.ifEmpty { appContext.getString(R.string.feed_publish_error_default) }
        }
    }
}
