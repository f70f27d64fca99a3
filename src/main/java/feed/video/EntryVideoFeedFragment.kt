/*
 * Opens a video feed for one user that starts at a chosen feed item, and shows a static cover
 * image until the list has scrolled to that item. initView reads the launch arguments and initData
 * passes them to the shared view model before starting the first load. commitItems sends the first
 * list through ItemsCommitRunnable, which later calls showEntryCover or showVideoFeed.
 * waitingForInitialPosition is the shared flag: it is set when a positive initial feed id arrives
 * and cleared only by showVideoFeed.
 */
package feed.video

import android.view.View
import com.bumptech.glide.Glide
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem
import app.feed.base.FeedDiscoverVideoBaseFragment as BaseVideoFeedFragment
import feed.discover.spirit.FeedType

/**
 * 独立的视频流入口页
 */
class EntryVideoFeedFragment : BaseVideoFeedFragment() {
    private var targetUserId: Long = 0L
    private var initialFeedId: Long = 0L
    private var entryCoverUrl: String = ""
    private var fromUserProfile: Boolean = true
    private var waitingForInitialPosition = false

    override val feedType: FeedType = FeedType.YOUVISION

    override val showLocation: Boolean = true

    override fun standalonePlayback(): Boolean = true

    override fun initView() {
        targetUserId = requireArguments().getLong(ARG_TARGET_USER_ID, 0L)
        initialFeedId = requireArguments().getLong(ARG_INITIAL_FEED_ID, 0L)
        entryCoverUrl = requireArguments().getString(ARG_ENTRY_COVER_URL).orEmpty().trim()
        fromUserProfile = requireArguments().getBoolean(ARG_FROM_USER_PROFILE, true)
        // A zero or negative id means there is no target item, so no cover is shown and playback
        // is not held.
        waitingForInitialPosition = initialFeedId > 0L
        super.initView()
        if (waitingForInitialPosition) {
            showEntryCover()
        }
    }

    override fun initData() {
        videoFeedViewModel.source = FeedType.YOUVISION
        videoFeedViewModel.userId = targetUserId
        // Clamps negative ids to zero, e.g. -5 becomes 0, so ItemsCommitRunnable's pendingFeedId >
        // 0 check sees no pending item.
        videoFeedViewModel.pendingFeedId = maxOf(initialFeedId, 0L)
        // Clears any earlier selection so that only this load can make ItemsCommitRunnable treat
        // an item as pending.
        videoFeedViewModel.selectedFeedIdState.value = null
        videoFeedViewModel.loadFirst()
    }

    override fun commitItems(items: List<FeedDiscoverVideoItem>, resumeNow: Boolean) {
        // The custom path runs for a forced resume or while the adapter is still empty. Later
        // pages added to a filled adapter go through the base implementation. The runnable runs as
        // submitList's commit callback.
        if (resumeNow || feedAdapter.itemCount <= 0) {
            if (waitingForInitialPosition) {
                showEntryCover()
            }
            feedAdapter.submitList(items, ItemsCommitRunnable(this, items, resumeNow, 0))
            return
        }
        super.commitItems(items, resumeNow)
    }

    /**
     * True from when a positive initial id is read until showVideoFeed clears the flag.
     */
    override fun shouldHoldPlaybackUntilInitialPosition(): Boolean = waitingForInitialPosition

    override fun compactVideoOverlay(): Boolean = true

    override fun autoLoadOnStart(): Boolean = false

    override fun onAllFeedsDeleted() {
        super.onAllFeedsDeleted()
        // requireActivity throws when the fragment is detached, so finishing is skipped in that
        // case.
        if (isAdded) {
            requireActivity().finish()
        }
    }

    /**
     * The base handler always runs and its result is ignored. When the screen was opened from a
     * user profile, it finishes and returns true; otherwise it returns false.
     */
    override fun onAuthorProfileClick(item: FeedDiscoverVideoItem): Boolean {
        super.onAuthorProfileClick(item)
        if (!fromUserProfile) {
            return false
        }
        requireActivity().finish()
        return true
    }

    /**
     * Sets the list to INVISIBLE rather than GONE so it keeps its size and can still be laid out
     * and scrolled under the cover. An empty URL leaves the cover view without a new load.
     */
    fun showEntryCover() {
        if (view == null) return
        val binding = binding
        binding.rvVideoFeed.visibility = View.INVISIBLE
        binding.viewVideoBlocker.visibility = View.GONE
        binding.viewFirstScreenLoading.visibility = View.GONE
        binding.ivEntryCover.visibility = View.VISIBLE
        if (entryCoverUrl.isNotEmpty()) {
            Glide.with(binding.ivEntryCover)
                .load(entryCoverUrl)
                .dontAnimate()
                .centerCrop()
                .into(binding.ivEntryCover)
        }
    }

    fun showVideoFeed() {
        // The flag is cleared before the view check, so playback stops being held even when there
        // is no view.
        waitingForInitialPosition = false
        if (view == null) return
        val binding = binding
        binding.rvVideoFeed.visibility = View.VISIBLE
        binding.viewVideoBlocker.visibility = View.GONE
        binding.viewFirstScreenLoading.visibility = View.GONE
        binding.ivEntryCover.visibility = View.GONE
        // Cancels the cover's image request and frees its image once the list is visible.
        Glide.with(binding.ivEntryCover).clear(binding.ivEntryCover)
    }

    companion object {
        private const val ARG_TARGET_USER_ID = "target_user_id"
        private const val ARG_INITIAL_FEED_ID = "initial_feed_id"
        private const val ARG_ENTRY_COVER_URL = "entry_cover_url"
        private const val ARG_FROM_USER_PROFILE = "from_user_profile"
    }
}
