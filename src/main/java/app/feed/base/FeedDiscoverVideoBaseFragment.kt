package app.feed.base

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.location2.ToastHelper
import app.util3.Router
import app.util3.SharedHolder
import com.ixrivel.core.model.Resource
import com.ixrivel.core.share.ShareNavigationPlaybackGate
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment
import kotlinx.coroutines.launch
import app.feed.moments.DeleteConfirmSheet
import app.feed.moments.FeedMomentLikeSyncEvent
import app.feed.moments.FeedMomentLikeSyncKt
import app.feed.moments.FeedMomentCommentSyncKt
import kotlinx.coroutines.flow.update
import android.os.Bundle
import com.ixrivel.core.share.CoreShareFlowController
import com.ixrivel.core.share.CoreSharePayload
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import app.oss.SignedUrlResolver
import com.ixrivel.feature.feed.ui.discover.video.FeedVideoFeedLayoutManager
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository
import feed.discover.spirit.FeedDiscoverViewModel
import feed.discover.spirit.FeedItemActionLambda
import feed.discover.spirit.FeedType
import feedshare.FeedShareCountService

/**
 * Base of the discover video tabs (local, recommend): one full-screen paging list of videos, fed by
 * FeedDiscoverViewModel for the subclass's feed type. The Hilt bases inject the three services.
 */
abstract class FeedDiscoverVideoBaseFragment : BaseHiltFragment(), PlaybackController {

    lateinit var feedShareCountService: FeedShareCountService
    lateinit var momentRepository: FeedMomentRepository
    lateinit var ossMediaResolver: SignedUrlResolver

    abstract val feedType: FeedType
    abstract val showLocation: Boolean

    val videoFeedViewModel: FeedDiscoverViewModel by viewModels()
    var lastSubmittedFeedIds: List<Long> = emptyList()
    var playbackActive = false
    var commentPresentationActive = false
    var landscapeFullscreenActive = false

    /** The rows' adapter, built in initView. */
    lateinit var feedAdapter: DiscoverVideoAdapter

    /** Pages the list and keeps the current row's player playing; built with the player pool. */
    var feedController: FeedVideoPlayerController? = null

    /** List position playback resumes at; subclasses set it before jumping to a selected item. */
    var savedScrollPosition = 0

    /** Sends a row's video to chats; registered when the page is created. */
    var shareFlowController: CoreShareFlowController? = null

    /** Players of the rows, created on first use and dropped by releaseVideoController. */
    var videoPlayerPool: ExoPlayerPool? = null

    /** A page that plays on its own (not inside the discover tabs) returns true. */
    open fun standalonePlayback(): Boolean = false

    /** True while a subclass waits for its initial item before anything plays. */
    open fun shouldHoldPlaybackUntilInitialPosition(): Boolean = false

    /** True for the compact video overlay (fewer row controls). */
    open fun compactVideoOverlay(): Boolean = false

    /** Hands a new list to the adapter; a new list (resumeNow) resumes playback once committed. */
    open fun commitItems(items: List<FeedDiscoverVideoItem>, resumeNow: Boolean) {
        feedAdapter.submitList(items) {
            if (resumeNow && view != null && !shouldHoldPlaybackUntilInitialPosition()) {
                ensureVideoController()
                resumePlayback(true, true)
            }
        }
    }

    /** Called when the last feed of the list was deleted: nothing is left to play. */
    open fun onAllFeedsDeleted() {
        releaseVideoController(restorePlayback = false)
        lastSubmittedFeedIds = emptyList()
    }

    /** The author's avatar or name was tapped; returns true when the click was fully handled here. */
    open fun onAuthorProfileClick(item: FeedDiscoverVideoItem): Boolean {
        releaseVideoController(restorePlayback = false)
        return false
    }

    fun ensureVideoController() {
        if (videoPlayerPool == null) videoPlayerPool = ExoPlayerPool(requireContext())
        if (feedController == null && view != null) {
            feedController = FeedVideoPlayerController(
                binding.recyclerView,
                videoPlayerPool!!,
                feedAdapter,
                { if (videoFeedViewModel.hasMore) videoFeedViewModel.fetchPage(false) },
                { if (videoFeedViewModel.hasMore) videoFeedViewModel.fetchPage(false) },
                { videoFeedViewModel.hasMore },
                { item: Any? -> savedScrollPosition = feedAdapter.currentList.indexOf(item).coerceAtLeast(0) },
                { canPlayNow() },
                { item: Any? -> onItemPlayed(item as FeedDiscoverVideoItem) },
            )
        }
    }

    /**
     * Playback runs only while this page is resumed and active, no share navigation holds it, and
     * the host activity is resumed.
     */
    fun canPlayNow(): Boolean {
        if (!isResumed || !playbackActive || ShareNavigationPlaybackGate.isArmed()) return false
        val activity = activity ?: return false
        return activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }

    /** A row started playing: a youvision video counts the play. */
    open fun onItemPlayed(item: FeedDiscoverVideoItem) {
        if (feedType == FeedType.YOUVISION && item.feedId > 0L) {
            viewLifecycleOwner.lifecycleScope.launch { momentRepository.reportYouvisionPlay(item.feedId) }
        }
    }

    private fun dropFeedController() {
        val controller = feedController ?: return
        feedController = null
        controller.setActive(false)
        controller.pauseAllVisible()
        val list = controller.recyclerView
        list.removeOnScrollListener(controller.scrollListener)
        list.removeOnItemTouchListener(controller.verticalTouchListener)
        list.removeOnItemTouchListener(controller.touchListener)
        list.removeOnChildAttachStateChangeListener(controller.attachListener)
        controller.snapHelper.attachToRecyclerView(null)
    }

    /** Pauses and drops every player; with restorePlayback a new pool resumes at the saved position. */
    fun releaseVideoController(restorePlayback: Boolean) {
        dropFeedController()
        val pool = videoPlayerPool ?: return
        videoPlayerPool = null
        pool.retainedPlayers.clear()
        pool.activePlayers.toList().forEach { pool.releasePlayer(it as androidx.media3.exoplayer.ExoPlayer) }
        if (restorePlayback && playbackActive && view != null) {
            ensureVideoController()
            resumePlayback(false)
        }
    }

    /**
     * Resumes playback on the current page: fromStart scrolls back to the saved position first,
     * force resumes even when playback was not active (a fresh list).
     */
    fun resumePlayback(fromStart: Boolean, force: Boolean = false) {
        if (!force && !playbackActive) return
        if (view == null || !isAdded) return
        if (fromStart && feedAdapter.itemCount > savedScrollPosition) {
            binding.recyclerView.scrollToPosition(savedScrollPosition)
        }
        playbackActive = true
        ensureVideoController()
        val controller = feedController ?: return
        if (fromStart) controller.currentPosition = savedScrollPosition.coerceAtMost(feedAdapter.itemCount - 1)
        controller.setActive(true)
        controller.playSnapped(true)
    }

    /** Whether initData loads the first page; a tab that waits for other state returns false. */
    open fun autoLoadOnStart(): Boolean = true

    override fun initView() {
        videoFeedViewModel.source = feedType
        binding.recyclerView.layoutManager = FeedVideoFeedLayoutManager(RecyclerView.VERTICAL, false)
        feedAdapter = DiscoverVideoAdapter(
            showLocation,
            false,
            TouchZoneConfig.DEFAULT,
            { commentPresentationActive && isAdded },
            // No comment panel is laid over this page, so it has no top or bottom.
            { 0 },
            { 0 },
            { videoFeedViewModel.followedAuthorIdsFlow.value },
            { item: Any? -> onLikeClick(item as FeedDiscoverVideoItem) },
            { item: Any? -> openMomentDetail(item as FeedDiscoverVideoItem) },
            { item: Any? -> onFavoriteClick(item as FeedDiscoverVideoItem) },
            { item: Any? -> ShareItemHandler(this)(item as FeedDiscoverVideoItem) },
            { item: Any? -> confirmDeleteOwnVideo(item as FeedDiscoverVideoItem) },
            { item: Any? -> onLikeClick(item as FeedDiscoverVideoItem, onlyLike = true) },
            { item: Any? -> openLandscapeFullscreen(item as FeedDiscoverVideoItem) },
            { item: Any?, done: Any? -> onFollowClick(item as FeedDiscoverVideoItem, done as (Boolean) -> Unit) },
            { item: Any? -> onAuthorProfileClick(item as FeedDiscoverVideoItem) },
        )
        // While a row holds a drag (seek bar, speed boost) the discover pager must not page sideways.
        feedAdapter.onVideoClick = { locked: Any? ->
            if (!commentPresentationActive) (parentFragment as? FeedDiscoverFragment)?.setHorizontalSwipeEnabled(locked != true)
        }
        binding.recyclerView.adapter = feedAdapter
        ensureVideoController()
    }

    override fun initObserver() {
        // The list, loading state and follow/favourite/share events are collected while the view
        // is started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { LoadingStateCollector(this@FeedDiscoverVideoBaseFragment)() }
                launch { FeedListCollector(this@FeedDiscoverVideoBaseFragment)() }
                launch { FollowStateCollector(this@FeedDiscoverVideoBaseFragment)() }
                launch { EventCollector(this@FeedDiscoverVideoBaseFragment)() }
                launch { PlaybackEventCollector(this@FeedDiscoverVideoBaseFragment)() }
                launch { ActionEventCollector(this@FeedDiscoverVideoBaseFragment)() }
                // A like given elsewhere (the moment's detail, which the comment button opens) is published
                // through FeedMomentLikeSyncKt, as the plaza and moments lists hear it.
                launch {
                    FeedMomentLikeSyncKt.likeSyncSharedFlow.collect { e ->
                        if (e is FeedMomentLikeSyncEvent) videoFeedViewModel.mutableItems.update { items ->
                            items.map { if (it.feedId == e.feedId) it.copy(likeCount = e.likeCount.toLong(), isLiked = e.liked) else it }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shareFlowController = CoreShareFlowController.register(this) { _, result, onResult ->
            // A video sent to chats counts one share for its feed.
            val feedId = (result.payload as? CoreSharePayload.Feed)?.feedId?.toLongOrNull()?.takeIf { it > 0L }
            if (feedId != null) {
                lifecycleScope.launch {
                    val count = feedShareCountService.incrementShareCount(feedId) ?: return@launch
                    videoFeedViewModel.mutableItems.update { items ->
                        items.map { if (it.feedId == feedId) it.copy(shareCount = count.coerceAtLeast(0L)) else it }
                    }
                }
            }
            onResult(true)
        }
        // A comment sent on a row's moment detail (the comment button opens it) moves the row's count, heard while
        // this page stands stopped behind the detail.
        lifecycleScope.launch {
            FeedMomentCommentSyncKt.commentCountFlow.collect { (feedId, delta) -> VideoCountHandler(this@FeedDiscoverVideoBaseFragment, 1)(feedId, delta) }
        }
    }

    override fun onResume() {
        super.onResume()
        if (landscapeFullscreenActive) {
            // Back from the landscape player: the row's player is the pool's again.
            landscapeFullscreenActive = false
            videoPlayerPool?.retainedPlayers?.clear()
            // The item handed back: a follow made there sets the author's follow flag on the rows.
            SharedHolder.instance?.item?.let { VideoCountHandler(this, 3)(it.authorId, it.isFollowed) }
            SharedHolder.instance = null
        }
        if (standalonePlayback()) playbackActive = true
        if (playbackActive && feedAdapter.itemCount > 0 && !shouldHoldPlaybackUntilInitialPosition()) {
            resumePlayback(false)
        }
    }

    override fun onPause() {
        super.onPause()
        feedController?.setActive(false)
    }

    override fun onDestroyView() {
        releaseVideoController(restorePlayback = false)
        super.onDestroyView()
    }

    fun onLikeClick(item: FeedDiscoverVideoItem, onlyLike: Boolean = false) {
        // A double tap only likes: an item already liked stays liked.
        if (onlyLike && videoFeedViewModel.itemsFlow.value.firstOrNull { it.feedId == item.feedId }?.isLiked == true) return
        videoFeedViewModel.onLikeClicked(item.feedId) { ok ->
            if (!ok && isAdded) ToastHelper.showMessage(requireContext(), getString(2131952141))
        }
    }

    fun onFavoriteClick(item: FeedDiscoverVideoItem) {
        if (item.feedId <= 0L) return
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = momentRepository.operateFavorite(item.feedId, item.authorId)) {
                is Resource.Success -> FeedItemActionLambda(videoFeedViewModel, item.feedId, 0)(result.data.isFavorite, result.data.totalFavorite)
                else -> if (isAdded) ToastHelper.showMessage(requireContext(), getString(2131952121))
            }
        }
    }

    fun onFollowClick(item: FeedDiscoverVideoItem, done: (Boolean) -> Unit) {
        if (item.authorId <= 0L) return done(false)
        VideoCountHandler(this, 0)(item, done)
    }

    /** The user's own video: its share slot offers deleting it, after a confirm. */
    fun confirmDeleteOwnVideo(item: FeedDiscoverVideoItem) {
        if (item.feedId <= 0L || !isAdded) return
        DeleteConfirmSheet.show(requireActivity()) { DeferredAction(this, item.feedId, 0)() }
    }

    /** The moment's own screen, with its comments and share. */
    fun openMomentDetail(item: FeedDiscoverVideoItem) {
        if (item.feedId <= 0L) return
        Router.build("/feed/moment/detail").withLong("feed_id", item.feedId).navigation(requireContext())
    }

    /** Hands the row's playing player to the landscape screen, which gives it back on return. */
    fun openLandscapeFullscreen(item: FeedDiscoverVideoItem) {
        val position = feedAdapter.currentList.indexOf(item)
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(position) as? FeedVideoHolder ?: return
        val player: ExoPlayer = holder.player ?: return
        videoPlayerPool?.retainedPlayers?.add(player)
        feedController?.setActive(false)
        landscapeFullscreenActive = true
        SharedHolder.instance = PlaybackSession(player, item, position)
        Router.navigate("/feed/discover/landscape_fullscreen")
    }

    override fun initData() {
        if (autoLoadOnStart()) videoFeedViewModel.loadFirst()
    }

    override fun refresh() {
        videoFeedViewModel.pageNumber = 1
        videoFeedViewModel.fetchPage(true)
    }

    override fun setPlaybackActive(active: Boolean, immediate: Boolean) {
        playbackActive = active
        if (!active) videoPlayerPool?.pauseInactive()
    }

    /** True when an open comment presentation took the back press. */
    fun handleCommentPanelBackPress(): Boolean {
        if (!commentPresentationActive) return false
        commentPresentationActive = false
        return true
    }
}
