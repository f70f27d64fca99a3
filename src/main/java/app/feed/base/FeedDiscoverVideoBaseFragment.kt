package app.feed.base

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import app.oss.SignedUrlResolver
import com.ixrivel.feature.feed.ui.discover.video.FeedVideoFeedLayoutManager
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository
import feed.discover.spirit.FeedDiscoverViewModel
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

    /** The rows' adapter (DiscoverVideoAdapter for the discover tabs); set by whoever builds the list. */
    lateinit var feedAdapter: ListAdapter<FeedDiscoverVideoItem, out RecyclerView.ViewHolder>

    /** List position playback resumes at; subclasses set it before jumping to a selected item. */
    var savedScrollPosition = 0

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
    }

    /** Pauses and drops every player; with restorePlayback a new pool resumes at the saved position. */
    fun releaseVideoController(restorePlayback: Boolean) {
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
    }

    /** Whether initData loads the first page; a tab that waits for other state returns false. */
    open fun autoLoadOnStart(): Boolean = true

    override fun initView() {
        videoFeedViewModel.source = feedType
        binding.recyclerView.layoutManager = FeedVideoFeedLayoutManager(RecyclerView.VERTICAL, false)
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
    }

    override fun initData() {
        if (autoLoadOnStart()) videoFeedViewModel.loadFirst()
    }

    override fun refresh() {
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
