/*
 * Loads and holds the discover plaza feed as a read-only state flow, and changes the like state of
 * single items in it. loadFeed and resetFeed decide which page to ask for and pass the work to
 * PlazaFeedLoader, which receives this view model. resolveMediaUrls turns the media keys of loaded
 * items into signed URLs. updateItemLike and syncLike serve like toggles: one edits the shown
 * item, the other sends the request and reduces its result.
 */
package feed.discover.spirit

import androidx.lifecycle.viewModelScope
import app.feed.moments.ToggleActionManager
import app.oss.SignedUrlResolver
import com.ixrivel.core.base.BaseViewModel
import com.ixrivel.core.model.Resource
import com.ixrivel.feature.feed.data.FeedDiscoverRepository
import com.ixrivel.feature.feed.data.model.DrabeZaItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * All list changes go through _state, and page and isLoadingMore are shared with PlazaFeedLoader
 * through the instance passed to it.
 */
class DrabeZaViewModel(
    internal val repository: FeedDiscoverRepository,
    private val ossMediaResolver: SignedUrlResolver,
    val momentRepository: FeedMomentRepository
) : BaseViewModel() {

    @JvmField
    internal val _state = MutableStateFlow(
        FeedDiscoverPlazaUiState(emptyList<DrabeZaItem>(), false, false, false, false, null)
    )
    val state: StateFlow<FeedDiscoverPlazaUiState> = _state.asStateFlow()

    internal var page = 1
    private var isRefreshing = false
    internal var isLoadingMore = false

    /**
     * Built on viewModelScope, so its work is bound to this view model's lifecycle.
     */
    internal val likeActionManager = ToggleActionManager(viewModelScope)

    fun loadFeed(loadMore: Boolean) {
        // While isLoadingMore is true, further calls return at once, so at most one load is
        // started until the flag is cleared.
        if (isLoadingMore) return
        isLoadingMore = true
        // A load-more asks for the stored page and any other load asks for page 1; with page = 3,
        // loadFeed(true) requests page 3.
        val targetPage = if (loadMore) page else 1
        launchSilent { PlazaFeedLoader(this@DrabeZaViewModel, targetPage, loadMore).invoke(this) }
    }

    fun resetFeed(isPullRefreshing: Boolean) {
        page = 1
        isRefreshing = false
        // The shown items are cleared before the reload, keeping only the pull-refresh flag from
        // the caller.
        _state.update {
            FeedDiscoverPlazaUiState(emptyList<DrabeZaItem>(), false, false, isPullRefreshing, false, null)
        }
        // If a load is still marked in flight, this call returns early and the list stays empty.
        loadFeed(loadMore = false)
    }

    suspend fun resolveMediaUrls(items: List<DrabeZaItem>): List<DrabeZaItem> {
        // Every avatar, cover and image key of all items is collected first, so the resolver is
        // asked to sign them in one batch. For example, one item with an avatar and two images
        // plus one item with a cover give four keys.
        val mediaKeys = buildList {
            items.forEach { item ->
                item.avatar?.let { add(it) }
                item.videoCover?.let { add(it) }
                addAll(item.imgList)
            }
        }
        ossMediaResolver.ensureSignedUrls(mediaKeys)
        // Each field is then looked up again per item, and null avatars or covers stay null.
        return items.map { item ->
            item.copy(
                avatar = ossMediaResolver.resolveNullableUrl(item.avatar),
                videoCover = ossMediaResolver.resolveNullableUrl(item.videoCover),
                imgList = item.imgList.map { key -> ossMediaResolver.resolveSingleUrl(key) }
            )
        }
    }

    fun updateItemLike(feedId: Long, liked: Boolean, likeCount: Int) {
        // Ids of zero or below are ignored and leave the state unchanged.
        if (feedId <= 0L) return
        _state.update { current ->
            FeedDiscoverPlazaUiState.`copy$default`(
                current,
                (current.items as List<DrabeZaItem>).mapTo(ArrayList()) { item ->
                    if (item.feedId == feedId) {
                        // Only items whose feedId matches are replaced, and a negative count is
                        // stored as 0; for example, -2 becomes 0.
                        item.copy(
                            isLiked = liked,
                            likeCount = likeCount.toLong().coerceAtLeast(0L)
                        )
                    } else {
                        item
                    }
                },
                false, false, null, 58
            )
        }
    }

    /** 点赞请求：服务端结果映射为 Success(Pair(isLike, total))，负数总数按 0 处理。 */
    suspend fun syncLike(feedId: Long, item: DrabeZaItem): Resource<*> =
        when (val resource = momentRepository.operateLike(1, feedId, item.userId)) {
            is Resource.Success -> Resource.Success(Pair(resource.data.isLike, resource.data.totalLike.coerceAtLeast(0)))
            is Resource.Error -> resource
            // Loading is passed on unchanged, and the user id is sent as given.
            Resource.Loading -> Resource.Loading
        }
}
