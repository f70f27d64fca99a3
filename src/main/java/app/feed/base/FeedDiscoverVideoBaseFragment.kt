package app.feed.base

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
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
    }

    /** True when an open comment presentation took the back press. */
    fun handleCommentPanelBackPress(): Boolean {
        if (!commentPresentationActive) return false
        commentPresentationActive = false
        return true
    }
}
