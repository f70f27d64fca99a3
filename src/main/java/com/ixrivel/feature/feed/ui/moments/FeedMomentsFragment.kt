/*
 * Shows a paged list of moments in one of two layouts, picked by the moment type from the
 * arguments or the route. The IM social layout has a friends/following header and a centered empty
 * view. The profile layouts have a top empty view, extra padding, and an automatic scroll to the
 * top on first load. initView must run first, because it sets momentType and builds the adapters;
 * initData then points the view model at a user or a scope and starts loading. applyMomentList
 * takes each list state, submits the rows, and only after the diff settles updates footers, empty
 * views and any pending scroll.
 */
package com.ixrivel.feature.feed.ui.moments

import androidx.core.view.ViewCompat
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.core.share.CoreShareFlowController
import com.ixrivel.core.widget.MineSwipeRefreshLayout
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import com.ixrivel.service.im.data.dao.DaoUtils
import app.util3.AuthSession
import app.util3.CommonUtils
import app.util3.PopupHelper
import app.util3.ScrollBindingInflater
import app.ui.support.EmptyStateType as ColorScheme
import app.ui.binding.EmptyStateBinding
import app.ui.binding.EmptyStateBinding2
import ui.binding.FeedMomentsBinding
import ui.binding.PriceBinding
import app.feed.ui.EmptyStateAdapter
import app.feed.ui.ListEmptyAdapter
import app.feed.ui.MomentListAdapter
import app.feed.ui.NoticeAdapter
import app.feed.moments.FeedMomentsClickListener
import app.feed.moments.ClearFeedStateCoroutine
import app.feed.moments.DeleteConfirmSheet
import app.feed.moments.FeedCallback
import app.feed.moments.FeedMomentSharePayloadKt
import app.feed.moments.FavoriteOperation
import app.feed.moments.FavoriteUpdateCallback
import app.feed.moments.FeedItemOverrides
import app.feed.moments.FeedMomentsAction
import app.feed.moments.FeedMomentsPagerCheck
import app.feed.moments.FeedMomentsToastHandler
import app.feed.moments.FeedMomentsUiState
import app.feed.moments.copy
import app.feed.moments.collectLifecycle
import app.feed.moments.FeedMomentsView
import app.feed.moments.FeedShareCountUpdater
import app.feed.moments.HiltFragmentBase
import app.feed.moments.LikeOperation
import app.feed.moments.showLoadingAndNavigate
import app.feed.moments.MomentListViewModel
import app.feed.moments.MomentType
import app.feed.moments.MoreMenuMode
import app.feed.moments.PrivateSpaceMenuAction
import app.feed.moments.SocialScope
import feedshare.FeedShareCountService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mainhost.FeedListTag
import app.main.shell.MainBottomHost
import app.base.PopMenuAppearance
import hashing.HashUtils
import app.common.AppHelper
import app.location2.ToastHelper

/**
 * Route target whose three route fields are filled by the generated injector. The argument bundle,
 * when it carries the same keys, still takes precedence in the resolve methods below.
 */
@Route(path = "/feed/moments")
class FeedMomentsFragment : HiltFragmentBase(), FeedMomentsView {

    /**
     * A value of 0 means unset. resolveTargetUserId checks the arguments first, then this field,
     * and falls back to the logged-in user.
     */
    @Autowired(name = "target_user_id")
    @JvmField
    var targetUserIdRoute: Long = 0L

    /**
     * Compared against MomentType keys by resolveMomentType. Any value that matches no key falls
     * back to IM_SOCIAL.
     */
    @Autowired(name = "moment_type")
    @JvmField
    var momentTypeRoute: String = "im_social"

    /**
     * resolveFeedLocked ORs this with the argument of the same key, so either source can lock the
     * feed.
     */
    @Autowired(name = "feed_locked")
    @JvmField
    var feedLockedRoute: Boolean = false

    /**
     * Effective lock state. initView ORs it with the route value, so a lock set earlier through
     * setFeedLocked survives view creation; only setFeedLocked can clear it.
     */
    @JvmField
    var feedLocked: Boolean = false

    /**
     * The view model is scoped to whatever owner FeedMomentsPagerCheck(this, 2) returns, not to
     * this fragment by default, so fragments resolving to the same owner share it.
     */
    val viewModel: MomentListViewModel by viewModels(ownerProducer = { FeedMomentsPagerCheck(this, 2).invoke() as ViewModelStoreOwner })

    /**
     * Row order is notice header, moments, locked footer, then all-loaded footer. Position 0 is
     * the header slot.
     */
    lateinit var concatAdapter: ConcatAdapter

    /**
     * Assigned only in initView. Every method that branches on the type needs initView to have
     * run.
     */
    private lateinit var momentType: MomentType
    /**
     * Changed only through the IM header tabs. Profile types keep FRIENDS but pass a target user
     * instead.
     */
    private var socialScope = SocialScope.FRIENDS
    /**
     * Only one of the two empty bindings is ever set: the top one for profile types, the center
     * one for the IM type.
     */
    private lateinit var imHeaderBinding: PriceBinding
    private var emptyTopBinding: EmptyStateBinding2? = null

    private var emptyCenterBinding: EmptyStateBinding? = null

    private lateinit var adapter: MomentListAdapter

    /**
     * The notice header shows only when a locked feed turns out empty.
     */
    private lateinit var emptyHeaderAdapter: NoticeAdapter
    private lateinit var footerAdapter: ListEmptyAdapter
    private lateinit var allLoadedFooterAdapter: EmptyStateAdapter

    /**
     * Created once in onCreate; share taps are ignored while it is null.
     */
    private var shareFlowController: CoreShareFlowController? = null
    /**
     * Asks the next applyMomentList with visible rows to scroll to the top. Cleared once that
     * scroll has been handled.
     */
    private var pendingScrollFeedToTop = false
    /**
     * Profile-only flag recording that the list has been scrolled to the top once since the last
     * refresh.
     */
    private var profileFeedScrollInitialized = false
    lateinit var feedShareCountService: FeedShareCountService

    /**
     * Delayed refresh started by triggerPullToRefresh. It is cancelled and replaced on each new
     * trigger.
     */
    private var tabPullRefreshJob: Job? = null

    @JvmField
    var onMineRefreshComplete: (() -> Unit)? = null

    fun setOnMineRefreshCompleteListener(listener: (() -> Unit)?) {
        onMineRefreshComplete = listener
    }

    /** 申请好友点击回调，转发到 Adapter */
    private var onApplyFriendClick: (() -> Unit)? = null

    /**
     * Keeps the listener so an adapter built later in initView gets it too. If the adapter already
     * exists, the listener is handed over right away.
     */
    override fun setOnApplyFriendClickListener(listener: () -> Unit) {
        onApplyFriendClick = listener
        if (::adapter.isInitialized) {
            adapter.onApplyFriendClick = listener
        }
    }

    /**
     * Does nothing when the value is unchanged. Before the adapter exists it only records the
     * flag. Afterwards it rebinds every row and re-runs applyMomentList with the current state, so
     * the list is trimmed to, or restored from, its first item and the footers are recomputed.
     */
    override fun setFeedLocked(locked: Boolean) {
        if (feedLocked == locked) return
        feedLocked = locked
        if (!::adapter.isInitialized) return
        if (adapter.feedLocked != locked) {
            adapter.feedLocked = locked
            adapter.notifyDataSetChanged()
        }
        applyMomentList(viewModel.items.value)
    }

    override fun momentRecyclerView(): RecyclerView = binding.rvFeedMoments

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * A profile feed loads for the resolved user; the IM feed loads for the current scope.
     */
    override fun initData() {
        if (momentType.isUserProfile()) {
            viewModel.setTargetUserId(resolveTargetUserId())
        } else {
            viewModel.setScope(socialScope)
        }
        // When the view model cannot load, it publishes an empty but loaded state so the empty
        // view appears instead of waiting forever. A load already in flight is not started twice.
        if (!viewModel.canLoad()) {
            viewModel.itemsState.update { it.copy(moments = emptyList(), initialLoaded = true) }
        } else if (!viewModel.loading) {
            viewModel.loadFirstPage()
        }
    }

    override fun initView() {
        // Must come first, since every branch below depends on the type.
        momentType = resolveMomentType()
        // ORing keeps a lock that setFeedLocked applied before the view existed.
        feedLocked = feedLocked || resolveFeedLocked()

        // The IM type inflates a centered empty view that fills the list root. Profile types
        // inflate a top empty view instead.
        if (momentType.isImSocial()) {
            val flListRoot = binding.flFeedMomentsListRoot
            val imBinding = DaoUtils.inflateBinding(flListRoot, "flFeedMomentsListRoot", flListRoot)
            // The centered empty view fills the list root.
            flListRoot.addView(imBinding.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Starts in the non-empty state until the first result arrives.
            CommonUtils.updateEmptyState(imBinding, binding.rvFeedMoments, false)
            emptyCenterBinding = imBinding
        } else {
            val imBinding = ScrollBindingInflater.inflateScrollBinding(binding.flFeedMomentsListRoot)
            CommonUtils.updateLoadingState(imBinding, binding.rvFeedMoments, false)
            emptyTopBinding = imBinding
        }
        // Fills texts and icons, so it needs the empty binding assigned just above.
        updateEmptyState()

        imHeaderBinding = binding.layoutImHeader
        imHeaderBinding.root.visibility =
            if (momentType.isImSocial()) View.VISIBLE else View.GONE

        if (momentType.isImSocial()) {
            setupImHeader()
        }

        // The mode is resolved once here for the adapter. onMomentMoreClick resolves it again on
        // each tap.
        val moreMenuMode = resolveMoreMenuMode()
        val onMoreClick = { feedId: Long, anchor: View -> onMomentMoreClick(feedId, anchor) }
        val callback6 = { item: FeedMomentListItem -> openMomentDetail(item) }
        val callback7 = { item: FeedMomentListItem -> operateMomentLike(item) }
        val callback8 = { item: FeedMomentListItem -> operateMomentFavorite(item) }
        val callback9 = { item: FeedMomentListItem -> onMomentShareClick(item) }
        // Only profile types pass a user id; the IM feed passes 0.
        val targetUserId = if (momentType.isUserProfile()) resolveTargetUserId() else 0L

        adapter = MomentListAdapter(
            momentType,
            moreMenuMode,
            onMoreClick,
            callback6,
            callback7,
            callback8,
            callback9,
            targetUserId,
        ).also {
            // Applies the current lock to the new adapter, rebinding only when its default
            // differs.
            val locked = feedLocked
            if (it.feedLocked != locked) {
                it.feedLocked = locked
                it.notifyDataSetChanged()
            }
            // Hands over a listener that may have been set before the adapter existed.
            it.onApplyFriendClick = onApplyFriendClick
        }

        // Uses the same self/other string pair as the profile top empty view. A row change is
        // signalled only if the header is already visible.
        emptyHeaderAdapter = NoticeAdapter().apply {
            title = ""
            subtitle = ""
            val selfProfile = isSelfProfile()
            val titleText = getString(if (selfProfile) 2131952231 else 2131952229)
            if (title != titleText) {
                title = titleText
                if (visible) {
                    notifyItemChanged(0)
                }
            }
            val subtitleText = getString(if (selfProfile) 2131952232 else 2131952230)
            if (subtitle != subtitleText) {
                subtitle = subtitleText
                if (visible) {
                    notifyItemChanged(0)
                }
            }
        }

        footerAdapter = ListEmptyAdapter()
        allLoadedFooterAdapter = EmptyStateAdapter()

        // Header above the moments and footers below them. Each one toggles its own single row.
        concatAdapter = ConcatAdapter(
            emptyHeaderAdapter,
            adapter,
            footerAdapter,
            allLoadedFooterAdapter,
        )

        binding.rvFeedMoments.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, full rebinds and like or favorite updates redraw without
        // animation.
        binding.rvFeedMoments.itemAnimator = null
        binding.rvFeedMoments.adapter = concatAdapter

        // Nested scrolling is enabled only for profile types.
        if (!momentType.isImSocial()) {
            ViewCompat.setNestedScrollingEnabled(binding.rvFeedMoments, true)
        }

        // Vertical padding applies only to profile types. The IM list sits flush.
        val paddingTop = if (momentType.isImSocial()) 0 else resources.getDimensionPixelSize(2131165626)
        val paddingBottom = if (momentType.isImSocial()) 0 else resources.getDimensionPixelSize(2131165625)
        binding.rvFeedMoments.setPadding(0, paddingTop, 0, paddingBottom)
        if (momentType.isImSocial()) {
            // Only the IM list carries this tag.
            binding.rvFeedMoments.tag = FeedListTag.TAG
        }

        binding.viewFeedMomentsBackground.setBackgroundColor(
            requireContext().getColor(
                if (momentType.isImSocial()) android.R.color.white else 2131099890,
            ),
        )

        setupPagedList()
        binding.srlFeedMoments.setColorSchemeResources(2131099892)
        // A manual swipe asks for a scroll to the top once new rows arrive. Profile feeds also
        // reset their first-scroll flag.
        binding.srlFeedMoments.setOnRefreshListener {
            pendingScrollFeedToTop = true
            if (!momentType.isImSocial()) {
                profileFeedScrollInitialized = false
            }
            viewModel.refresh()
        }
        // Only the IM swipe layout gets tab pull checks, built from the pager check with arguments
        // 0 and 1.
        if (momentType.isImSocial()) {
            val swipeRefresh: MineSwipeRefreshLayout = binding.srlFeedMoments
            swipeRefresh.tabPullEnabledCheck = FeedMomentsPagerCheck(this, 0)
            swipeRefresh.tabPullRefreshCheck = FeedMomentsPagerCheck(this, 1)
        }

        // Profile types ask a MainBottomHost activity for bottom insets.
        requestMainBottomInsets()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored item overrides whenever the screen returns. When nothing changes,
        // the same state is returned and the StateFlow emits nothing new.
        viewModel.itemsState.update { state ->
            if (state.moments.isNotEmpty()) {
                val overridden = FeedItemOverrides.applyMomentOverrides(state.moments)
                if (overridden != state.moments) state.copy(moments = overridden) else state
            } else {
                state
            }
        }
        // Gives a profile feed that loaded while hidden its pending scroll to the top.
        tryConsumeProfileFeedScrollToTop()
    }

    override fun initObserver() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed: the
        // list state, its events (deleted, mine refresh done) and the like/favorite/share syncs.
        viewLifecycleOwner.lifecycleScope.launch { collectLifecycle() }
    }

    /** 锁定时只展示第一条动态 */
    private fun displayMoments(moments: List<FeedMomentListItem>): List<FeedMomentListItem> =
        if (feedLocked && moments.isNotEmpty()) moments.take(1) else moments

    /**
     * For example, a locked feed with 5 loaded moments shows 1 row: isSourceEmpty is false, so the
     * notice header stays hidden and the locked footer shows. An unlocked, loaded feed with 3
     * moments and hasMore false shows the all-loaded footer.
     */
    fun applyMomentList(state: FeedMomentsUiState) {
        val display = displayMoments(state.moments)
        val feedInitialComplete = state.initialLoaded
        // Emptiness is judged on the source list, not the trimmed one, and only after the first
        // load has finished.
        val isSourceEmpty = feedInitialComplete && state.moments.isEmpty()
        val isLockedEmpty = feedLocked && isSourceEmpty
        // Scrolls only when there are rows to show and either a refresh requested it or a profile
        // feed has not yet been scrolled once.
        val shouldScrollToTop = feedInitialComplete &&
            display.isNotEmpty() &&
            (pendingScrollFeedToTop || (!momentType.isImSocial() && !profileFeedScrollInitialized))

        // 列表提交完成后再更新页脚与空态
        adapter.differ.submitList(display) {
            // The diff callback can arrive after the view is gone, so it bails out instead of
            // touching bindings.
            if (view == null || !isAdded) return@submitList
            applyMomentListFooters(
                settled = feedInitialComplete,
                hasMore = state.hasMore,
                sourceListEmpty = state.moments.isEmpty(),
                showLockedEmptyHeader = isLockedEmpty,
                isEmpty = isSourceEmpty,
            )
            if (shouldScrollToTop) {
                consumeScrollFeedToTop()
            }
        }
    }

    /**
     * Each footer row is inserted or removed only when its visibility actually changes. This keeps
     * the concat adapter's counts in step with the notifications.
     */
    private fun applyMomentListFooters(
        settled: Boolean,
        hasMore: Boolean,
        sourceListEmpty: Boolean,
        showLockedEmptyHeader: Boolean,
        isEmpty: Boolean,
    ) {
        // A locked, loaded feed always gets this footer, even when it is empty.
        val showLockedLoadingFooter = feedLocked && settled
        if (footerAdapter.visible != showLockedLoadingFooter) {
            footerAdapter.visible = showLockedLoadingFooter
            if (showLockedLoadingFooter) {
                footerAdapter.notifyItemInserted(0)
            } else {
                footerAdapter.notifyItemRemoved(0)
            }
        }
        // Needs an unlocked, loaded feed with no further pages and at least one moment.
        val showAllLoaded = !feedLocked && settled && !hasMore && !sourceListEmpty
        if (allLoadedFooterAdapter.visible != showAllLoaded) {
            allLoadedFooterAdapter.visible = showAllLoaded
            if (showAllLoaded) {
                allLoadedFooterAdapter.notifyItemInserted(0)
            } else {
                allLoadedFooterAdapter.notifyItemRemoved(0)
            }
        }
        // The notice header is one row, toggled with a full change notification.
        if (emptyHeaderAdapter.visible != showLockedEmptyHeader) {
            emptyHeaderAdapter.visible = showLockedEmptyHeader
            emptyHeaderAdapter.notifyDataSetChanged()
        }
        // A locked feed hides both empty views and keeps the list visible, so its notice header
        // and footer can be seen.
        if (feedLocked) {
            emptyCenterBinding?.let { it.root.visibility = View.GONE }
            emptyTopBinding?.let { it.root.visibility = View.GONE }
            binding.rvFeedMoments.visibility = View.VISIBLE
        } else if (momentType.isImSocial()) {
            emptyCenterBinding?.let {
                CommonUtils.updateEmptyState(it, binding.rvFeedMoments, isEmpty)
            }
        } else {
            emptyTopBinding?.let {
                CommonUtils.updateLoadingState(it, binding.rvFeedMoments, isEmpty)
            }
        }
    }

    /**
     * Maps the detail loader's loading flag onto this fragment's loading indicator.
     */
    private fun fragmentDetailLoadingHost(): FeedCallback = FeedCallback { loading -> if (loading) showLoading() else hideLoading() }

    /**
     * Returns false when detached. Otherwise it shows the spinner at once and refreshes after
     * TAB_PULL_REFRESH_DELAY_MS. Repeated triggers within 800 ms cancel the earlier job and
     * refresh only once. The job runs in the view scope, so destroying the view cancels it.
     */
    override fun triggerPullToRefresh(): Boolean {
        if (!isAdded || view == null) return false
        pendingScrollFeedToTop = true
        if (!momentType.isImSocial()) {
            profileFeedScrollInitialized = false
        }
        binding.srlFeedMoments.isRefreshing = true
        if (momentType.isUserProfile()) {
            viewModel.setTargetUserId(resolveTargetUserId())
        } else {
            viewModel.setScope(socialScope)
        }
        tabPullRefreshJob?.cancel(null)
        tabPullRefreshJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(TAB_PULL_REFRESH_DELAY_MS)
            viewModel.refresh()
        }
        return true
    }

    /**
     * Idempotent, and called from onCreate. Each completed share starts a share-count update in
     * the fragment scope and reports success to the controller without waiting for that update.
     */
    private fun registerShareFlowController() {
        if (shareFlowController != null) return
        shareFlowController = CoreShareFlowController.register(this) { _, result, onResult ->
            // A share sent to chats counts once for the moment it carried.
            lifecycleScope.launch { FeedShareCountUpdater(this@FeedMomentsFragment).run(result.recipients, result.payload) }
            onResult(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers before any view exists.
        registerShareFlowController()
    }

    /**
     * Re-targets the view model the same way initData does. Only profile types ask for a scroll to
     * the top here.
     */
    override fun refreshMoments(fromMinePageSwipe: Boolean) {
        if (momentType.isUserProfile()) {
            viewModel.setTargetUserId(resolveTargetUserId())
        } else {
            viewModel.setScope(socialScope)
        }
        if (!momentType.isImSocial()) {
            pendingScrollFeedToTop = true
            profileFeedScrollInitialized = false
        }
        // A mine-page swipe never drops its request: it clears state when loading is impossible,
        // queues a refresh when a load is running, and otherwise loads the first page.
        if (fromMinePageSwipe) {
            viewModel.fromMinePageRefresh = true
            if (!viewModel.canLoad()) {
                viewModel.viewModelScope.launch { ClearFeedStateCoroutine(viewModel).run() }
            } else if (viewModel.loading) {
                viewModel.refreshPending = true
            } else {
                viewModel.loadFirstPage()
            }
        } else {
            viewModel.refresh()
        }
    }

    /**
     * Writes a like result into the view model's list state.
     */
    fun applyLikeResult(feedId: Long, liked: Boolean, likeCount: Int) {
        viewModel.updateLikeStatus(feedId, liked, likeCount)
    }

    /**
     * Writes a favorite result into the view model's list state.
     */
    fun applyFavoriteResult(feedId: Long, favorited: Boolean, favoriteCount: Int) {
        viewModel.updateFavoriteStatus(feedId, favorited, favoriteCount)
    }

    /**
     * Only the id is taken from the tapped item. The current flag and count come from the view
     * model's state, so a stale row cannot toggle from an old value. Ids that are 0 or below, and
     * moments no longer in the list, are ignored.
     */
    fun operateMomentFavorite(item: FeedMomentListItem) {
        val feedId = item.id
        val onResult = FeedMomentsToastHandler(this, 0)
        if (feedId > 0L) {
            val target = viewModel.itemsState.value.moments.firstOrNull { it.id == feedId } ?: return
            val favorited = when (target) {
                is FeedMomentListItem.ImagePost -> target.favorited
                is FeedMomentListItem.VideoPost -> target.favorited
            }
            val favoriteCount = when (target) {
                is FeedMomentListItem.ImagePost -> target.favoriteCount
                is FeedMomentListItem.VideoPost -> target.favoriteCount
            }
            viewModel.favoriteToggler.toggle(
                feedId,
                favorited,
                favoriteCount,
                FavoriteUpdateCallback(viewModel, feedId, 0),
                (suspend { FavoriteOperation(viewModel, feedId).run() }) as (Int) -> Unit,
                onResult as (Int) -> Unit,
            )
        }
    }

    /**
     * Same flow as favorites, using the like toggler and handler and callback code 1.
     */
    fun operateMomentLike(item: FeedMomentListItem) {
        val feedId = item.id
        val onResult = FeedMomentsToastHandler(this, 1)
        if (feedId > 0L) {
            val target = viewModel.itemsState.value.moments.firstOrNull { it.id == feedId } ?: return
            val liked = when (target) {
                is FeedMomentListItem.ImagePost -> target.liked
                is FeedMomentListItem.VideoPost -> target.liked
            }
            val likeCount = when (target) {
                is FeedMomentListItem.ImagePost -> target.likeCount
                is FeedMomentListItem.VideoPost -> target.likeCount
            }
            viewModel.likeToggler.toggle(
                feedId,
                liked,
                likeCount,
                FavoriteUpdateCallback(viewModel, feedId, 1),
                (suspend { LikeOperation(viewModel, feedId).run() }) as (Int) -> Unit,
                onResult as (Int) -> Unit,
            )
        }
    }

    /**
     * Youvision items open their own video route. Any other item passes a snapshot of its fields
     * to the detail route. Image posts add the image URLs and count; video posts add the cover,
     * video URL and duration.
     */
    fun openMomentDetail(item: FeedMomentListItem) {
        if (item.isYouvision) {
            openYouvisionVideoFeed(item)
            return
        }
        val postcard = HashUtils.build("/feed/moment/detail").withLong("feed_id", item.id)
        when (item) {
            is FeedMomentListItem.ImagePost -> {
                postcard
                    .withString("feed_post_type", "image")
                    .withLong("feed_user_id", item.authorUserId)
                    .withString("feed_nickname", item.nickname)
                    .withString("feed_avatar", item.avatarUrl)
                    .withString("feed_time_label", item.timeLabel)
                    .withString("feed_location", item.location)
                    .withString("feed_video_tag", item.tag)
                    .withString("feed_content", item.content)
                    .withStringArrayList("feed_image_urls", ArrayList(item.imageUrlList))
                    .withInt("feed_image_count", item.imageCount)
                    .withInt("feed_like_count", item.likeCount)
                    .withInt("feed_favorite_count", item.favoriteCount)
                    .withInt("feed_comment_count", item.commentCount)
                    .withInt("feed_share_count", item.shareCount)
                    .withBoolean("feed_liked", item.liked)
                    .withBoolean("feed_favorited", item.favorited)
                    .withBoolean("feed_followed", item.followed)
                    .withBoolean("from_user_profile", !momentType.isImSocial())
            }

            is FeedMomentListItem.VideoPost -> {
                postcard
                    .withString("feed_post_type", "video")
                    .withLong("feed_user_id", item.authorUserId)
                    .withString("feed_nickname", item.nickname)
                    .withString("feed_avatar", item.avatarUrl)
                    .withString("feed_time_label", item.timeLabel)
                    .withString("feed_location", item.location)
                    .withString("feed_content", item.content)
                    .withString("feed_cover_url", item.coverUrl)
                    .withString("feed_video_url", item.videoUrl)
                    .withString("feed_video_tag", item.tag)
                    .withString("feed_duration_label", item.durationLabel)
                    .withInt("feed_like_count", item.likeCount)
                    .withInt("feed_favorite_count", item.favoriteCount)
                    .withInt("feed_comment_count", item.commentCount)
                    .withInt("feed_share_count", item.shareCount)
                    .withBoolean("feed_liked", item.liked)
                    .withBoolean("feed_favorited", item.favorited)
                    .withBoolean("feed_followed", item.followed)
                    .withBoolean("from_user_profile", !momentType.isImSocial())
            }
        }
        val context = requireContext()
        val scope = viewLifecycleOwner.lifecycleScope
        val feedId = item.id
        val loadingHost = fragmentDetailLoadingHost()
        // Navigation is deferred so showLoadingAndNavigate can run it once loading completes.
        val openDetail = { postcard.navigation(); Unit }
        // 带加载态打开详情，仅对有效 id 生效
        if (feedId > 0L) {
            scope.launch { showLoadingAndNavigate(loadingHost, context, feedId, openDetail) }
        }
    }

    /**
     * Both the moment id and the author id must be positive. Image posts send an empty cover URL.
     */
    private fun openYouvisionVideoFeed(item: FeedMomentListItem) {
        val authorUserId = when (item) {
            is FeedMomentListItem.ImagePost -> item.authorUserId
            is FeedMomentListItem.VideoPost -> item.authorUserId
        }
        if (item.id > 0L && authorUserId > 0L) {
            val coverUrl = (item as? FeedMomentListItem.VideoPost)?.coverUrl ?: ""
            AppHelper.getInstance()
            AppHelper.buildPostcard("/feed/user/youvision/video")
                .withLong("target_user_id", authorUserId)
                .withLong("feed_id", item.id)
                .withString("feed_cover_url", coverUrl)
                .withBoolean("from_user_profile", !momentType.isImSocial())
                .navigation()
        }
    }

    /**
     * Posted so it runs after the newly submitted rows are laid out. The flags are cleared only
     * once the scroll has run.
     */
    private fun consumeScrollFeedToTop() {
        val recyclerView = binding.rvFeedMoments
        recyclerView.post {
            if (view == null) return@post
            performFeedListScroll(recyclerView)
            pendingScrollFeedToTop = false
            if (!momentType.isImSocial()) {
                profileFeedScrollInitialized = true
            }
        }
    }

    /**
     * Skips detached lists. stopScroll halts a running fling so it cannot carry the list away
     * again. Position 0 is the concat start, which is the notice header slot.
     */
    fun performFeedListScroll(recyclerView: RecyclerView) {
        if (!recyclerView.isAttachedToWindow) return
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        recyclerView.stopScroll()
        lm.scrollToPositionWithOffset(0, 0)
    }

    /**
     * The own-profile and other-profile menus share one appearance and differ only in action code
     * 0 or 1. The IM feed shows no menu.
     */
    fun onMomentMoreClick(feedId: Long, anchor: View) {
        when (resolveMoreMenuMode()) {
            MoreMenuMode.SELF -> PopupHelper.showPopupWithAppearance(
                anchor,
                PopMenuAppearance(2131559125, 2131165367),
                false,
                PrivateSpaceMenuAction(anchor, FeedMomentsAction(this, feedId, 0), 0),
                2,
            )

            MoreMenuMode.OTHER -> PopupHelper.showPopupWithAppearance(
                anchor,
                PopMenuAppearance(2131559125, 2131165367),
                false,
                PrivateSpaceMenuAction(anchor, FeedMomentsAction(this, feedId, 1), 1),
                2,
            )

            MoreMenuMode.NONE -> Unit
        }
    }

    /**
     * Public entry point. It has an effect only on profile feeds whose rows have loaded.
     */
    fun scrollProfileFeedToTop() {
        pendingScrollFeedToTop = true
        tryConsumeProfileFeedScrollToTop()
    }

    /**
     * Skips the IM feed, an unbuilt adapter, a profile already scrolled with nothing pending, a
     * missing view, and an empty or unfinished load. By default it posts the scroll and marks the
     * flags at once. With immediate set, it goes through consumeScrollFeedToTop, which marks them
     * after scrolling.
     */
    private fun tryConsumeProfileFeedScrollToTop(immediate: Boolean = false) {
        if (momentType.isImSocial() || !::adapter.isInitialized) return
        if (profileFeedScrollInitialized && !pendingScrollFeedToTop) return
        if (view == null) return
        val state = viewModel.items.value
        if (!state.initialLoaded || state.moments.isEmpty()) return
        if (immediate) {
            consumeScrollFeedToTop()
        } else {
            scrollFeedListToTop(false)
            pendingScrollFeedToTop = false
            profileFeedScrollInitialized = true
        }
    }

    /**
     * Runs the scroll now when immediate, otherwise posts it to the list's message queue.
     */
    private fun scrollFeedListToTop(immediate: Boolean = false) {
        if (view == null) return
        val rv = binding.rvFeedMoments
        val command = { performFeedListScroll(rv) }
        if (immediate) {
            command.invoke()
        } else {
            rv.post { command.invoke() }
        }
    }

    /** 参数中的目标用户优先，其次路由参数，都无效时回落为登录用户 id。 */
    private fun resolveTargetUserId(): Long {
        // For example, with argument 0 and route 42 it returns 42. With both at 0 it returns the
        // logged-in user id.
        val fromArgs = arguments?.getLong("target_user_id", 0L) ?: 0L
        val resolved = fromArgs.takeIf { it > 0L }
            ?: targetUserIdRoute.takeIf { it > 0L }
            ?: 0L
        return resolved.takeIf { it > 0L } ?: AuthSession.getUserId()
    }

    private fun resolveMomentType(): MomentType {
        // A missing argument falls back to the route value.
        val raw = arguments?.getString("moment_type") ?: momentTypeRoute
        return MomentType.entries.firstOrNull {
            it.key == raw
        } ?: MomentType.IM_SOCIAL
    }

    /**
     * Locked when either the argument or the route says so.
     */
    private fun resolveFeedLocked(): Boolean =
        arguments?.getBoolean("feed_locked", false) == true || feedLockedRoute

    /**
     * Because resolveTargetUserId falls back to the logged-in user, a profile with no target
     * counts as self.
     */
    private fun isSelfProfile(): Boolean = resolveTargetUserId() == AuthSession.getUserId()

    private fun isOtherUserProfile(): Boolean = momentType.isUserProfile() && !isSelfProfile()

    private fun resolveMoreMenuMode(): MoreMenuMode {
        // Non-profile types get no more menu.
        if (!momentType.isUserProfile()) return MoreMenuMode.NONE
        return if (isSelfProfile()) MoreMenuMode.SELF else MoreMenuMode.OTHER
    }

    /**
     * For profile types, the top empty state gets the MOMENT scheme and the self or other string
     * ids, then the method returns. The colors read up front are applied only to the IM center
     * view.
     */
    private fun updateEmptyState() {
        val titleColor = ContextCompat.getColor(requireContext(), 2131099906)
        val subtitleColor = ContextCompat.getColor(requireContext(), 2131099903)
        if (!momentType.isImSocial()) {
            val topState = emptyTopBinding ?: return
            val selfProfile = isSelfProfile()
            val titleRes = if (selfProfile) 2131952231 else 2131952229
            val subtitleRes = if (selfProfile) 2131952232 else 2131952230
            z6_2.b(topState, ColorScheme.MOMENT, titleRes, subtitleRes, null)
            return
        }
        val centerState = emptyCenterBinding ?: return
        val titleView = centerState.tvCoreEmptyTitle
        val titleLayoutParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
        val iconView = centerState.ivCoreEmptyIcon
        val iconLayoutParams = iconView.layoutParams
        // The icon and subtitle follow the scope, while the title is the same for both.
        val (iconResId, subtitleResId) = when (socialScope) {
            SocialScope.FRIENDS -> Pair(2131232190, 2131952221)
            SocialScope.FOLLOWING -> Pair(2131232189, 2131952220)
        }
        iconView.setImageResource(iconResId)
        // The icon is made square by copying the width into the height.
        iconLayoutParams.width = resources.getDimensionPixelSize(2131165611)
        iconLayoutParams.height = iconLayoutParams.width
        iconView.layoutParams = iconLayoutParams
        titleLayoutParams.topMargin = resources.getDimensionPixelSize(2131165612)
        titleView.layoutParams = titleLayoutParams
        titleView.text = getString(2131952219)
        titleView.setTextColor(titleColor)
        titleView.textSize = 16f
        titleView.typeface = Typeface.DEFAULT_BOLD
        centerState.tvCoreEmptySubtitle.apply {
            text = getString(subtitleResId)
            setTextColor(subtitleColor)
            textSize = 14f
            visibility = View.VISIBLE
        }
    }

    // ── IM 好友 / 我关注 切换 ──

    private fun setupImHeader() {
        // The friends tab routes its click through FeedMomentsClickListener, while the following
        // tab calls the scope switch directly.
        applyImHeaderFilterState()
        imHeaderBinding.tvFriends.setOnClickListener(FeedMomentsClickListener(this, 1))
        imHeaderBinding.tvFollowing.setOnClickListener { setupImHeaderSocialScope(SocialScope.FOLLOWING) }
    }

    private fun applyImHeaderFilterState() {
        // The selected and unselected backgrounds and colors swap between the two tabs; both tabs
        // get the same medium typeface.
        val isFriends = socialScope == SocialScope.FRIENDS
        imHeaderBinding.tvFriends.run {
            setBackgroundResource(if (isFriends) 2131231121 else 2131231120)
            setTextColor(requireContext().getColor(if (isFriends) 2131099892 else 2131099902))
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
        imHeaderBinding.tvFollowing.run {
            setBackgroundResource(if (isFriends) 2131231120 else 2131231121)
            setTextColor(requireContext().getColor(if (isFriends) 2131099902 else 2131099892))
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
    }

    /**
     * Switching to a different scope redraws the header and the empty text, then re-targets and
     * refreshes the view model. Picking the current tab does nothing.
     */
    private fun setupImHeaderSocialScope(scope: SocialScope) {
        if (socialScope != scope) {
            socialScope = scope
            applyImHeaderFilterState()
            updateEmptyState()
            viewModel.setScope(socialScope)
            viewModel.refresh()
        }
    }

    // ── 辅助 ──

    private fun requestMainBottomInsets() {
        // Only profile types ask, and only when the activity implements MainBottomHost.
        if (momentType.isImSocial()) return
        val host = activity as? MainBottomHost ?: return
        host.requestMainBottomInsets()
    }

    private fun setupPagedList() {
        binding.rvFeedMoments.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // For example, with 20 concat rows (header and footers included), a last visible
            // position of 17 meets the 17 threshold and loads the next page. The loading flag
            // keeps rapid scroll events from starting duplicate loads.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A downward scroll that brings the last rows into view asks for the next page;
                // a locked feed shows one item and never pages.
                if (dy <= 0 || feedLocked) return
                val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
                if (lm.findLastVisibleItemPosition() >= lm.itemCount - 3 &&
                    viewModel.items.value.hasMore && !viewModel.loading
                ) {
                    viewModel.loadPage(true)
                }
            }
        })
    }

    fun showDeleteConfirmDialog(feedId: Long) {
        // Needs an attached activity. The confirm sheet runs delete action code 2.
        val activity = activity ?: return
        DeleteConfirmSheet.show(activity, FeedMomentsAction(this, feedId, 2))
    }

    fun onReportMomentReserved(feedId: Long) {
        // Reporting shows a toast only.
        ToastHelper.show(requireContext(), getString(2131952234))
    }

    fun onMomentShareClick(item: FeedMomentListItem) {
        // Taps before the controller is registered are ignored.
        val controller = shareFlowController ?: return
        controller.startShare(FeedMomentSharePayloadKt.getToSharePayload(item))
    }

    companion object {
        /**
         * Delay before triggerPullToRefresh calls refresh.
         */
        const val TAB_PULL_REFRESH_DELAY_MS = 800L
        /**
         * Static bridges used as click targets: one invokes the stored apply-friend listener, the
         * other switches to the friends scope.
         */
        @JvmStatic fun onApplyFriendClick(fragment: FeedMomentsFragment, view: View) { fragment.onApplyFriendClick?.invoke() }
        @JvmStatic fun onFriendsTabClick(fragment: FeedMomentsFragment, view: View) = fragment.setupImHeaderSocialScope(SocialScope.FRIENDS)
    }
}
