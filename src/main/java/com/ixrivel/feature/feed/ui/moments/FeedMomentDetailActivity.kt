/*
 * Shows one feed moment, either an image post or a video post, with its author header, media, like
 * and favorite counters and a paged comment list, plus a comment input in the bottom bar. initData
 * reads the feed id from the intent. When a post type extra is present it binds a preview built
 * from the extras without media; otherwise it shows loading. In both cases it then starts the
 * detail request and the first comment page. The activity's mutable fields hold the bound moment,
 * its counters, follow state and in-flight flags that stop duplicate requests. Every comment
 * change edits the single `comments` list and resubmits it to the adapter, and the header always
 * shows the larger of the server total and the loaded row count.
 */
package com.ixrivel.feature.feed.ui.moments

import app.feed.moments.FeedMomentDetailTask
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.WindowCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.ixrivel.core.model.Resource
import com.ixrivel.core.share.CoreShareFlowController
import app.feed.base.SharePayloadFetcher
import com.ixrivel.feature.feed.R
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentRepository
import databinding.ActivityFeedMomentDetailBinding
import app.ui.support.ThemeMode as EmptyStateTheme
import app.ui.support.EmptyStateType
import app.feed.ui2.FeedTextFormatter
import app.feed.ui2.MomentViewBindings
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.feed.moments.CommentAdapter
import app.feed.moments.DetailActivityBase
import app.feed.moments.FavoriteCache
import app.feed.moments.FeedMomentCommentSyncEvent
import app.feed.moments.FeedMomentCommentSyncKt
import app.feed.moments.FeedMomentEventCollector
import app.feed.moments.CommentLikeAction
import app.feed.moments.FailureToastCallback
import app.feed.moments.FavoriteAction
import app.feed.moments.LikeAction
import app.feed.moments.FollowUserAction
import app.feed.moments.loadMomentDetail
import app.feed.moments.sendComment
import app.feed.moments.MomentItemDecoration as FeedMomentItemDecoration
import app.feed.moments.FeedMomentLikeSyncKt
import app.feed.moments.DisplayImage as MomentImage
import app.feed.moments.MomentImageAdapter
import app.feed.moments.DeleteConfirmSheet as PrivateSpaceConfirmDialog
import app.feed.moments.ShareClickHandler
import app.feed.moments.ToggleActionManager
import app.feed.ui.MomentImageLayouts
import hashing.HashUtils
import app.oss.OssAccessHelper
import app.oss.SignedUrlResolver
import feedshare.FeedShareCountService
import app.profile.UserSocialRepository
import app.util3.AuthSession
import app.util3.CountFormatter
import app.util3.bindKeyboardInsets
import app.util3.ImagePreviewLauncherKt
import app.location2.MultiModeRequestListener
import app.location2.ToastHelper
import uikit.loadImage

/**
 * Reached through this router path. initData needs a positive "feed_id" long extra, and finishes
 * the screen with a toast when it is missing or not positive.
 */
@Route(path = "/feed/moment/detail")
class FeedMomentDetailActivity : DetailActivityBase() {

    @Inject
    lateinit var momentRepository: FeedMomentRepository

    @Inject
    lateinit var userSocialRepository: UserSocialRepository

    @Inject
    lateinit var feedShareCountService: FeedShareCountService

    /**
     * resolveMomentMedia uses this resolver to sign all of a moment's media URLs in one batch,
     * then maps each URL to its resolved form.
     */
    @Inject
    lateinit var ossMediaResolver: SignedUrlResolver

    /**
     * Backs the multi-image grid. bindMedia clears and refills its items and viewCache, and
     * areDetailImagesLoadedSuccessfully reads viewCache keyed by each item's originalIndex.
     */
    private val imageAdapter = MomentImageAdapter()
    /**
     * Non-blank image URLs of the last bound image post. openImagePreview reads them and
     * shouldSkipImageRebind compares against them. Video posts reset this to empty, so preview
     * does nothing for videos.
     */
    private var currentImageUrls: List<String> = emptyList()
    /**
     * Cover URL and normalized key of the last bound video cover. bindMedia uses them to avoid
     * reloading a cover that is already shown.
     */
    private var currentVideoCoverUrl: String = ""
    private var currentVideoCoverKey: String = ""
    /**
     * Callbacks in order: row click opens the comment page, like toggles the comment like, and
     * delete asks for confirmation. The last lambda reads currentAuthorUserId each time it is
     * called, so it follows later rebinds of the header.
     */
    internal val commentAdapter: CommentAdapter = CommentAdapter(
        { comment -> openCommentDetail(comment) },
        { comment -> operateCommentLike(comment) },
        { comment -> confirmDeleteComment(comment) },
        { currentAuthorUserId },
    )

    /**
     * The one list the adapter receives on every submitList call. Binding, prepending, deleting,
     * sync events and reply previews all mutate it in place and resubmit it.
     */
    internal val comments = mutableListOf<FeedMomentCommentUiItem>()
    /**
     * Lazy, so lifecycleScope is only touched on the first toggle. Like and favorite get separate
     * managers so that their toggles keep separate state.
     */
    private val likeToggleSync by lazy { ToggleActionManager(lifecycleScope) }
    private val favoriteToggleSync by lazy { ToggleActionManager(lifecycleScope) }
    /**
     * Set from the "from_user_profile" extra in initView. When true, an avatar click passes the
     * author id as the second argument of shakeOrOpenProfile; otherwise it passes 0.
     */
    internal var fromUserProfile: Boolean = false
    /**
     * Makes handleMomentUnavailable finish the activity at most once, even if several failures
     * report in.
     */
    private var finishingUnavailable = false

    /**
     * Zero means no moment is bound yet. Like, favorite, comment publishing and load-more all
     * return early while it is not positive. bindActions sets it.
     */
    internal var currentFeedId: Long = 0L
    internal var currentAuthorUserId: Long = 0L
    private var currentLiked = false
    /**
     * Never stored negative, because updateLikeUi clamps the total at zero before saving it.
     */
    private var currentLikeCount = 0
    private var currentFavorited = false
    private var currentFavoriteCount = 0
    /**
     * Once true, bindHeader keeps it true, because it ORs in the item's flag. Only
     * followStateChanges can set it back to false.
     */
    internal var currentFollowed = false
    /**
     * Set by followAuthor before the follow request starts. While it is true, updateFollowUi
     * disables the button and dims it to 60% alpha.
     */
    internal var followInFlight = false
    /**
     * The last item given to bindMoment. isAuthorSelf falls back to its author id when
     * currentAuthorUserId is not set.
     */
    internal var currentMomentItem: FeedMomentListItem? = null

    /**
     * Page the next load-more asks for. A successful load sets it to the loaded page plus one, so
     * a reset load of page 1 leaves it at 2.
     */
    internal var commentNextPage = 1
    /**
     * Copied from the last successful page. loadMoreComments does nothing while it is false.
     */
    internal var commentHasMore = false
    /**
     * Allows only one comment page request at a time. loadCommentsPage clears it after the request
     * returns, whether the result was success or error.
     */
    internal var commentLoading = false
    /**
     * Set by publishComment before the send coroutine starts. A second IME send is ignored while
     * it is true.
     */
    internal var commentInFlight = false

    /**
     * Tag of a bound moment, stored only when non-blank. A later moment with a blank tag leaves
     * the earlier value here.
     */
    internal var currentMomentTag: String = ""
    /**
     * One comment like request and one comment delete request may run at a time, across all rows.
     */
    internal var commentLikeInFlight = false
    internal var commentDeleteInFlight = false
    /**
     * Server-side comment total. It is decremented on deletes and delete sync events, and the
     * header shows max(this, loaded rows).
     */
    internal var currentCommentCount = 0

    /**
     * Assigned in initView. Reading it before initView runs throws, because it is lateinit.
     */
    internal lateinit var shareFlowController: CoreShareFlowController

    /**
     * Together with setDecorFitsSystemWindows(false), the content draws behind the system bars.
     * The bottom bar gets its keyboard insets from bindKeyboardInsets in setupCommentInput.
     */
    override fun isFitsSystemWindows(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the window flag is already set when the base class builds
        // the content.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setBackVisible(true)
        setTitleText(R.string.feed_moment_detail_fallback_title)
        // Read here, before any bindHeader call, because the avatar click listener set there
        // depends on it.
        fromUserProfile = intent.getBooleanExtra("from_user_profile", false)
        setRightIcon(R.drawable.ic_share, ShareClickHandler(this))
        // Shrinks the share icon to its target size with padding. If the icon has no size yet, a
        // task is posted to the view instead.
        applyDetailShareIconSize()
        binding.layoutLike.setOnClickListener { operateFeedLike() }
        binding.layoutFavorite.setOnClickListener { operateFeedFavorite() }
        setupCommentInput()
        binding.tvFollow.setOnClickListener { followAuthor() }
        binding.rvMomentImages.apply {
            // Starts with the default three columns. applyDetailImageSpanCount switches to two
            // columns for 2 or 4 images.
            layoutManager = GridLayoutManager(context, DETAIL_IMAGE_SPAN_COUNT)
            adapter = imageAdapter
            addItemDecoration(FeedMomentItemDecoration(resources.getDimensionPixelSize(R.dimen.detail_image_spacing), 0))
        }
        binding.rvComments.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = commentAdapter
        }
        z6_2.c(
            binding.layoutCommentEmpty,
            EmptyStateTheme.LIGHT,
            EmptyStateType.COMMENT,
            R.string.comment_empty_title,
            R.string.comment_empty_desc,
        )
        // 接近底部时加载下一页评论
        binding.nsvContent.setOnScrollChangeListener(View.OnScrollChangeListener { view, _, scrollY, _, _ ->
            val child = (view as? NestedScrollView)?.getChildAt(0) ?: return@OnScrollChangeListener
            // Fires within 160 px of the end of the scroll content. For example, with content 3000
            // px tall and a 2000 px viewport, it loads from scrollY 840 on. commentHasMore and
            // commentLoading keep repeated scroll events from starting parallel requests.
            if (scrollY >= child.measuredHeight - view.measuredHeight - 160) {
                loadMoreComments()
            }
        })
        shareFlowController = CoreShareFlowController.register(this) { _, result, onResult ->
            // A share sent to chats counts once for the moment it carried.
            val payload = result.payload
            if (payload != null) {
                lifecycleScope.launch { SharePayloadFetcher(1, this@FeedMomentDetailActivity)(result.recipients, payload) }
            }
            // The share is reported as handled right away, with or without a payload. The count
            // request runs later in lifecycleScope and does not affect the result.
            onResult(true)
        }
    }

    /**
     * The order matters here: the id is checked first, then a preview is bound or loading is
     * shown, then comments are cleared, and only then do the detail and first-page requests start.
     */
    override fun initData() {
        val feedId = intent.getLongExtra("feed_id", 0L)
        val postType = intent.getStringExtra("feed_post_type")
        val missingPostType = postType.isNullOrBlank()
        val hasRoutePreview = !missingPostType
        if (feedId <= 0L) {
            handleMomentUnavailable(mustFinish = true)
            return
        }
        if (hasRoutePreview) {
            // Header and counters come from the intent extras. includeMedia = false leaves the
            // image grid and video cover untouched for this preview.
            bindMoment(buildMomentFromRoute(), includeMedia = false)
        } else {
            showLoading()
        }
        // A reset with an empty list clears any rows and shows the empty state until the first
        // page arrives.
        bindComments(emptyList(), reset = true)
        // finishIfUnavailable is true only when no post type was given, that is, when there is no
        // preview on screen to fall back on if the detail cannot load.
        requestDetailWhenApiReady(feedId, missingPostType)
        loadFirstComments(feedId)
    }

    /**
     * Both collectors run in lifecycleScope. Comment sync events go to FeedMomentEventCollector
     * with this activity, and follow changes update the button only for the current author.
     */
    override fun initObserver() {
        lifecycleScope.launch {
            FeedMomentCommentSyncKt.commentSyncSharedFlow.collect(FeedMomentEventCollector(this@FeedMomentDetailActivity, 0))
        }
        lifecycleScope.launch {
            userSocialRepository.followStateChanges.collect { change ->
                if (change.userId == currentAuthorUserId) {
                    currentFollowed = change.followed
                    updateFollowUi()
                }
            }
        }
    }

    /**
     * A deleted event removes the matching row and lowers the total. Any other event patches like
     * and reply fields on a loaded row. Example: replyCount 3 and delta -1 gives 2, clears the
     * reply preview and fetches it again.
     */
    internal fun applyCommentSync(event: FeedMomentCommentSyncEvent?) {
        if (event == null) return
        if (event.deleted) {
            if (comments.removeAll { it.commentId == event.commentId }) {
                // Decremented only when a loaded row was actually removed, so a delete event for a
                // comment on an unloaded page leaves the total unchanged.
                currentCommentCount = (currentCommentCount - 1).coerceAtLeast(0)
                binding.tvCommentCount.text =
                    getString(R.string.comments_count, maxOf(currentCommentCount, comments.size))
                binding.layoutCommentEmpty.root.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
                binding.rvComments.visibility = if (comments.isEmpty()) View.GONE else View.VISIBLE
                commentAdapter.submitList(comments)
            }
            return
        }
        val index = comments.indexOfFirst { it.commentId == event.commentId }
        // Events for comments that are not in the loaded pages are ignored.
        if (index < 0) return
        val item = comments[index]
        // A null liked or likeCount keeps the row's current value, so an event that carries only a
        // reply delta leaves likes intact.
        val liked = event.liked ?: item.liked
        val likeCount = event.likeCount ?: item.likeCount
        val replyDelta = event.replyCountDelta
        // replyCount is clamped at zero, so 0 plus a delta of -1 stays 0. A negative delta also
        // empties the reply preview, because it may list the deleted reply.
        comments[index] = item.copy(
            likeCount = likeCount,
            liked = liked,
            replyCount = (item.replyCount + replyDelta).coerceAtLeast(0),
            replies = if (replyDelta < 0) emptyList() else item.replies,
        )
        commentAdapter.submitList(comments)
        // New replies on a comment that has no preview loaded yet trigger a fetch, so the row can
        // show them; a deleted reply drops the preview, which is fetched again the same way.
        if (replyDelta != 0 && comments[index].replies.isEmpty()) {
            loadMissingReplyPreviews(listOf(comments[index]))
        }
    }

    /**
     * Image counts of 2 and 4 get two columns and the alternate top margin. Every other count gets
     * DETAIL_IMAGE_SPAN_COUNT columns. For example, 4 images form a 2x2 grid, and 5 images form a
     * row of three and a row of two.
     */
    private fun applyDetailImageSpanCount(imageCount: Int) {
        val spanCount = if (imageCount == 2 || imageCount == 4) 2 else DETAIL_IMAGE_SPAN_COUNT
        val layoutManager = binding.rvMomentImages.layoutManager
        val gridLayoutManager = layoutManager as? GridLayoutManager ?: return
        if (gridLayoutManager.spanCount != spanCount) {
            gridLayoutManager.spanCount = spanCount
            // Item decorations are invalidated so their offsets are recomputed for the new column
            // count.
            binding.rvMomentImages.invalidateItemDecorations()
        }
        val dimenRes = if (imageCount == 2 || imageCount == 4) R.dimen.detail_image_top_margin_9 else R.dimen.detail_image_top_margin
        val topMargin = resources.getDimensionPixelSize(dimenRes)
        val params = binding.rvMomentImages.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // layoutParams is reassigned only when the margin changes, which avoids a needless
        // relayout on rebind.
        if (params.topMargin != topMargin) {
            params.topMargin = topMargin
            binding.rvMomentImages.layoutParams = params
        }
    }

    /**
     * Looks up the title bar icon by right_icon and returns if it is absent. The size comes from
     * the layout-param height if positive, else from the measured height. Example: size 48 px and
     * target 24 px gives padding 12 on each side. A target larger than the size gives padding 0.
     */
    private fun applyDetailShareIconSize() {
        val shareIcon = binding.root.findViewById<ImageView>(R.id.right_icon) ?: return
        val targetSize = resources.getDimensionPixelSize(R.dimen.detail_share_icon_size)
        val actualSize = shareIcon.layoutParams?.height?.takeIf { it > 0 } ?: shareIcon.height
        // A zero size means the icon is not laid out yet, so the work is posted to the view
        // instead of computing a zero padding.
        if (actualSize <= 0) {
            shareIcon.post(FeedMomentDetailTask(this, 0))
            return
        }
        val padding = ((actualSize - targetSize) / 2).coerceAtLeast(0)
        shareIcon.setPadding(padding, padding, padding, padding)
    }

    /**
     * Rebuilds two header constraints. With a tag, the time is baseline-aligned to the tag and
     * placed after it. Without one, the time sits below the nickname, aligned to its start. The
     * location's end is anchored to the view-count layout when that is shown, else to the follow
     * button.
     */
    private fun applyHeaderMetaConstraints(hasTag: Boolean, hasViewCount: Boolean) {
        ConstraintSet().apply {
            clone(binding.layoutMomentHeader)

            // The old time constraints are cleared first, so anchors left by the other branch
            // cannot conflict with the new ones.
            clear(binding.tvMomentTime.id, ConstraintSet.BASELINE)
            clear(binding.tvMomentTime.id, ConstraintSet.START)
            clear(binding.tvMomentTime.id, ConstraintSet.TOP)

            if (hasTag) {
                connect(binding.tvMomentTime.id, ConstraintSet.BASELINE, binding.tvMomentTag.id, ConstraintSet.BASELINE)
                connect(binding.tvMomentTime.id, ConstraintSet.START, binding.tvMomentTag.id, ConstraintSet.END, resources.getDimensionPixelSize(R.dimen.detail_meta_tag_bottom_spacing))
            } else {
                connect(binding.tvMomentTime.id, ConstraintSet.START, binding.tvMomentNickname.id, ConstraintSet.START)
                connect(binding.tvMomentTime.id, ConstraintSet.TOP, binding.tvMomentNickname.id, ConstraintSet.BOTTOM, resources.getDimensionPixelSize(R.dimen.detail_meta_meta_bottom_spacing))
            }

            clear(binding.tvMomentLocation.id, ConstraintSet.END)
            val viewIdOfViewCount = if (hasViewCount) binding.layoutViewCount.root.id else binding.tvFollow.id
            connect(binding.tvMomentLocation.id, ConstraintSet.END, viewIdOfViewCount, ConstraintSet.START, resources.getDimensionPixelSize(R.dimen.detail_meta_tag_bottom_spacing))

            applyTo(binding.layoutMomentHeader)
        }
        binding.layoutMomentHeader.setConstraintSet(null)
        binding.layoutMomentHeader.requestLayout()
    }

    /**
     * A single image counts as loaded only if its layout is visible and ivSingleImage1 has the
     * true marker under tag_moment_image_max_bound. Several images count as loaded only if every
     * adapter item's originalIndex maps to true in viewCache. A count of zero or less, or an empty
     * adapter, gives false.
     */
    private fun areDetailImagesLoadedSuccessfully(count: Int): Boolean {
        if (count <= 0) return false
        if (count == 1) {
            return binding.layoutMomentSingleImage.visibility == View.VISIBLE &&
                binding.ivSingleImage1.getTag(R.id.tag_moment_image_max_bound) == true
        }
        if (binding.rvMomentImages.visibility != View.VISIBLE) return false
        val requiredPositions = imageAdapter.items.mapNotNull { item -> item?.originalIndex }.toSet()
        return requiredPositions.isNotEmpty() && requiredPositions.all { imageAdapter.viewCache[it] == true }
    }

    /**
     * Both post types carry the same counter fields, so the when only unpacks them. Here the empty
     * state follows the server count; bindComments later decides it from the loaded rows.
     */
    private fun bindActions(item: FeedMomentListItem) {
        currentFeedId = item.id

        val likeCount: Int
        val favoriteCount: Int
        val commentCount: Int
        val liked: Boolean
        val favorited: Boolean

        when (item) {
            is FeedMomentListItem.ImagePost -> {
                likeCount = item.likeCount
                favoriteCount = item.favoriteCount
                commentCount = item.commentCount
                liked = item.liked
                favorited = item.favorited
            }
            is FeedMomentListItem.VideoPost -> {
                likeCount = item.likeCount
                favoriteCount = item.favoriteCount
                commentCount = item.commentCount
                liked = item.liked
                favorited = item.favorited
            }
        }
        currentCommentCount = commentCount
        binding.tvCommentCount.text = getString(R.string.comments_count, commentCount)
        // Only the empty layout is toggled here. rvComments visibility is left for bindComments to
        // set.
        binding.layoutCommentEmpty.root.visibility = if (commentCount <= 0) View.VISIBLE else View.GONE
        updateLikeUi(liked, likeCount)
        updateFavoriteUi(favorited, favoriteCount)
    }

    /**
     * With reset, the list is cleared first; otherwise rows are appended after the loaded pages.
     * Header examples: a total of 12 with 10 loaded shows 12, and a total of 12 with 15 loaded
     * shows 15.
     */
    internal fun bindComments(items: List<FeedMomentCommentUiItem>, reset: Boolean) {
        if (reset) {
            comments.clear()
        }

        comments.addAll(items)
        commentAdapter.submitList(comments)
        val renderedCommentCount = maxOf(currentCommentCount, comments.size)
        binding.tvCommentCount.text = getString(R.string.comments_count, renderedCommentCount)
        binding.layoutCommentEmpty.root.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
        binding.rvComments.visibility = if (comments.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * currentAuthorUserId is set in the first when, before updateFollowUi, the avatar listener and
     * the view-count check use it.
     */
    private fun bindHeader(item: FeedMomentListItem) {
        val avatarUrl: String?
        val nickname: String
        when (item) {
            is FeedMomentListItem.ImagePost -> {
                avatarUrl = item.avatarUrl
                nickname = item.nickname
                currentAuthorUserId = item.authorUserId
            }
            is FeedMomentListItem.VideoPost -> {
                avatarUrl = item.avatarUrl
                nickname = item.nickname
                currentAuthorUserId = item.authorUserId
            }
        }
        // A blank or null avatar sets the placeholder resource directly, without an image request.
        if (avatarUrl.isNullOrBlank()) {
            binding.ivMomentAvatar.setImageResource(R.drawable.ic_person)
        } else {
            loadImage(
                this,
                avatarUrl,
                binding.ivMomentAvatar,
                R.drawable.ic_person,
                R.drawable.ic_person,
            )
        }
        binding.tvMomentNickname.text = nickname
        // The listener reads currentAuthorUserId when clicked, not when bound.
        binding.ivMomentAvatar.setOnClickListener {
            MomentViewBindings.shakeOrOpenProfile(
                binding.ivMomentAvatar,
                currentAuthorUserId,
                if (fromUserProfile) currentAuthorUserId else 0L,
            )
        }
        // The OR keeps a follow made on this screen or reported through followStateChanges, even
        // when a rebind carries an older followed=false.
        currentFollowed = currentFollowed || when (item) {
            is FeedMomentListItem.ImagePost -> item.followed
            is FeedMomentListItem.VideoPost -> item.followed
        }
        updateFollowUi()
        binding.tvMomentTime.text = when (item) {
            is FeedMomentListItem.ImagePost -> item.timeLabel
            is FeedMomentListItem.VideoPost -> item.timeLabel
        }
        val locationText = when (item) {
            is FeedMomentListItem.ImagePost -> item.location
            is FeedMomentListItem.VideoPost -> item.location
        }
        val hasLocation = !locationText.isNullOrBlank()
        binding.tvMomentLocation.visibility = if (hasLocation) View.VISIBLE else View.GONE
        // The text is set even when the view is hidden, so null or blank values end up in a GONE
        // view.
        binding.tvMomentLocation.text = locationText
        val contentText = when (item) {
            is FeedMomentListItem.ImagePost -> item.content
            is FeedMomentListItem.VideoPost -> item.content
        }
        binding.tvMomentContent.visibility = if (contentText.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.tvMomentContent.text = contentText

        var hasTag = false
        val tag = when (item) {
            is FeedMomentListItem.ImagePost -> item.tag
            is FeedMomentListItem.VideoPost -> item.tag
        }
        if (!tag.isNullOrBlank()) {
            currentMomentTag = tag
            hasTag = true
        }
        binding.tvMomentTag.visibility = if (hasTag) View.VISIBLE else View.GONE
        binding.tvMomentTag.text = tag

        val viewCount = when (item) {
            is FeedMomentListItem.ImagePost -> item.viewCount
            is FeedMomentListItem.VideoPost -> item.viewCount
        }
        // 浏览数只对作者本人展示
        val showViewCount = viewCount != null && currentAuthorUserId > 0L && currentAuthorUserId == AuthSession.getUserId()
        binding.layoutViewCount.root.visibility = if (showViewCount) View.VISIBLE else View.GONE
        if (showViewCount && viewCount != null) {
            // The count is formatted through CountFormatter with the "万" unit string.
            binding.layoutViewCount.tvViewCount.text = CountFormatter.formatCount(viewCount, "万")
        }

        // Runs last, once both the tag and view-count visibility are decided, because the
        // constraint choice depends on both.
        applyHeaderMetaConstraints(hasTag, showViewCount)
    }

    /**
     * The image branch resets the video state, drops blank URLs and skips rebinding when the same
     * URLs are already fully loaded. It uses the three-slot single layout for one image and the
     * grid otherwise. The video branch hides both image views and reloads the cover only when it
     * changed or has not loaded.
     */
    private fun bindMedia(item: FeedMomentListItem) {
        when (item) {
            is FeedMomentListItem.ImagePost -> {
                currentVideoCoverUrl = ""
                currentVideoCoverKey = ""
                binding.layoutMomentVideo.visibility = View.GONE
                binding.ivMomentVideoCover.setTag(R.id.tag_moment_image_max_bound, null)
                val imageUrls = item.imageUrlList.filter { it.isNotBlank() }
                // Computed before currentImageUrls is overwritten, because the comparison needs
                // the previous list.
                val imageReady = shouldSkipImageRebind(imageUrls)
                currentImageUrls = imageUrls
                if (imageReady) {
                    return
                }
                if (imageUrls.size == 1) {
                    binding.rvMomentImages.visibility = View.GONE
                    binding.layoutMomentSingleImage.visibility = View.VISIBLE
                    // Starts with the false marker that areDetailImagesLoadedSuccessfully checks,
                    // so a new bind never counts as loaded until the marker turns true.
                    binding.ivSingleImage1.setTag(R.id.tag_moment_image_max_bound, false)
                    MomentImageLayouts.bindImageGrid(
                        binding.layoutMomentSingleImage,
                        listOf(binding.flSingleImage1, binding.flSingleImage2, binding.flSingleImage3),
                        listOf(binding.ivSingleImage1, binding.ivSingleImage2, binding.ivSingleImage3),
                        binding.viewSingleMoreOverlay,
                        binding.tvSingleMoreCount,
                        item.copy(imageUrlList = imageUrls, imageCount = 1),
                    )
                    binding.flSingleImage1.setOnClickListener { openImagePreview(0, binding.ivSingleImage1) }
                    // Clears the other slots' listeners, so handlers from an earlier bind cannot
                    // open the preview.
                    binding.flSingleImage2.setOnClickListener(null)
                    binding.flSingleImage3.setOnClickListener(null)
                    return
                } else {
                    binding.layoutMomentSingleImage.visibility = View.GONE
                    // With zero images the grid is hidden as well, and nothing is shown for media.
                    binding.rvMomentImages.visibility = if (imageUrls.isEmpty()) View.GONE else View.VISIBLE
                    applyDetailImageSpanCount(imageUrls.size)
                    imageAdapter.onItemClick = { position, sourceView ->
                        openImagePreview(position, sourceView)
                    }
                    val adapterItems = imageAdapter.items
                    adapterItems.clear()
                    // viewCache is cleared so load markers from earlier URLs cannot make the new
                    // set look loaded.
                    imageAdapter.viewCache.clear()
                    adapterItems.addAll(
                        imageUrls.filter { it.isNotBlank() }.mapIndexed { index, url ->
                            MomentImage(url, index)
                        },
                    )
                    imageAdapter.notifyDataSetChanged()
                }
            }

            is FeedMomentListItem.VideoPost -> {
                // Empties the image URLs so openImagePreview returns early, and so a later image
                // bind always rebinds.
                currentImageUrls = emptyList()
                binding.layoutMomentSingleImage.visibility = View.GONE
                binding.rvMomentImages.visibility = View.GONE
                binding.layoutMomentVideo.visibility = View.VISIBLE

                // All three views open the same player. A blank or null URL makes openVideoPreview
                // do nothing.
                binding.layoutMomentVideo.setOnClickListener { openVideoPreview(item.videoUrl) }
                binding.ivMomentVideoCover.setOnClickListener { openVideoPreview(item.videoUrl) }
                binding.ivMomentVideoPlay.setOnClickListener { openVideoPreview(item.videoUrl) }

                val coverUrl = item.coverUrl?.trim().orEmpty()
                // Comparing the normalized key as well means a URL whose query string changed,
                // such as a re-signed link, is still treated as the same cover only when the full
                // URL also matches.
                val normalizedCoverKey = normalizeImageUrlKey(coverUrl)
                // 同一封面且已加载成功时不重复请求
                val isSameCover = coverUrl.isNotEmpty() &&
                    coverUrl == currentVideoCoverUrl &&
                    normalizedCoverKey == currentVideoCoverKey &&
                    binding.ivMomentVideoCover.getTag(R.id.tag_moment_image_max_bound) == true
                // The cover reloads when the URL or key differs, or when the previous load never
                // set the true marker.
                if (!isSameCover) {
                    currentVideoCoverUrl = coverUrl
                    currentVideoCoverKey = normalizedCoverKey
                    if (coverUrl.isNotEmpty()) {
                        loadDetailVideoCover(coverUrl)
                    } else if (item.coverRes != 0) {
                        binding.ivMomentVideoCover.setTag(R.id.tag_moment_image_max_bound, true)
                        binding.ivMomentVideoCover.setImageResource(item.coverRes)
                    } else {
                        binding.ivMomentVideoCover.setTag(R.id.tag_moment_image_max_bound, false)
                        binding.ivMomentVideoCover.setImageResource(R.drawable.ic_placeholder_img)
                    }
                }
                binding.tvMomentDuration.visibility = if (item.durationLabel.isNullOrBlank()) View.GONE else View.VISIBLE
                binding.tvMomentDuration.text = item.durationLabel
            }
        }
    }

    /**
     * bindHeader runs first, because it sets the author id that follow and view-count logic read.
     * bindActions sets currentFeedId and the counters last.
     */
    internal fun bindMoment(item: FeedMomentListItem, includeMedia: Boolean = true) {
        currentMomentItem = item
        bindHeader(item)
        if (includeMedia) {
            bindMedia(item)
        }
        bindActions(item)
    }

    /**
     * Everything comes from intent extras. Only the exact post type "video" builds a VideoPost,
     * and any other value builds an ImagePost. A missing nickname falls back to the detail title
     * string. Both types read their tag from "feed_video_tag". imageCount defaults to the number
     * of URLs given.
     */
    private fun buildMomentFromRoute(): FeedMomentListItem {
        val postType = intent.getStringExtra("feed_post_type")
        val fId = intent.getLongExtra("feed_id", 0L)
        val fUserId = intent.getLongExtra("feed_user_id", 0L)
        val fNickname = intent.getStringExtra("feed_nickname").orEmpty().ifBlank { getString(R.string.feed_moment_detail_fallback_title) }
        val fAvatar = intent.getStringExtra("feed_avatar")
        val fTimeLabel = intent.getStringExtra("feed_time_label").orEmpty()
        val fLocation = intent.getStringExtra("feed_location").orEmpty()
        val fContent = intent.getStringExtra("feed_content").orEmpty()
        val fLikeCount = intent.getIntExtra("feed_like_count", 0)
        val fFavoriteCount = intent.getIntExtra("feed_favorite_count", 0)
        val fCommentCount = intent.getIntExtra("feed_comment_count", 0)
        val fShareCount = intent.getIntExtra("feed_share_count", 0)
        val fLiked = intent.getBooleanExtra("feed_liked", false)
        val fFavorited = intent.getBooleanExtra("feed_favorited", false)
        val fFollowed = intent.getBooleanExtra("feed_followed", false)

        return if (postType == "video") {
            FeedMomentListItem.VideoPost(
                id = fId,
                authorUserId = fUserId,
                nickname = fNickname,
                followed = fFollowed,
                avatarUrl = fAvatar,
                tag = intent.getStringExtra("feed_video_tag").orEmpty(),
                timeLabel = fTimeLabel,
                location = fLocation,
                content = fContent,
                coverUrl = intent.getStringExtra("feed_cover_url"),
                videoUrl = intent.getStringExtra("feed_video_url"),
                durationLabel = intent.getStringExtra("feed_duration_label").orEmpty(),
                playCountLabel = "",
                likeCount = fLikeCount,
                favoriteCount = fFavoriteCount,
                commentCount = fCommentCount,
                shareCount = fShareCount,
                liked = fLiked,
                favorited = fFavorited,
            )
        } else {
            val images = intent.getStringArrayListExtra("feed_image_urls").orEmpty()
            val fTag = intent.getStringExtra("feed_video_tag").orEmpty()
            FeedMomentListItem.ImagePost(
                id = fId,
                authorUserId = fUserId,
                nickname = fNickname,
                followed = fFollowed,
                tag = fTag,
                timeLabel = fTimeLabel,
                location = fLocation,
                content = fContent,
                imageUrlList = images,
                imageCount = intent.getIntExtra("feed_image_count", images.size),
                likeCount = fLikeCount,
                favoriteCount = fFavoriteCount,
                commentCount = fCommentCount,
                shareCount = fShareCount,
                liked = fLiked,
                favorited = fFavorited,
                avatarUrl = fAvatar,
            )
        }
    }

    /**
     * Marks the cover as not loaded before the request starts, so a pending or failed load is
     * never taken as done. The request is sized to the content width and cover height,
     * center-cropped, with the placeholder shown for both loading and error.
     */
    private fun loadDetailVideoCover(coverUrl: String) {
        // 页面已失效时不再发起图片请求
        if (!ActivityCompatHelper.assertValidRequest(this)) {
            return
        }
        binding.ivMomentVideoCover.setTag(R.id.tag_moment_image_max_bound, false)
        Glide.with(this)
            .load(OssAccessHelper.toGlideModel(coverUrl))
            .placeholder(R.drawable.ic_placeholder_img)
            .error(R.drawable.ic_placeholder_img)
            .override(videoCoverOverrideWidth(), videoCoverOverrideHeight())
            .centerCrop()
            .listener(MultiModeRequestListener(2, this) as RequestListener<Drawable>)
            .into(binding.ivMomentVideoCover)
    }

    private fun videoCoverOverrideHeight(): Int {
        return resources.getDimensionPixelSize(R.dimen.detail_video_cover_height)
    }

    /**
     * Screen width minus padding on both sides. For example, 1080 px minus 2 x 48 px gives 984 px.
     * The result is clamped at 1 so the override size is never zero or negative.
     */
    private fun videoCoverOverrideWidth(): Int {
        val width = resources.displayMetrics.widthPixels -
            resources.getDimensionPixelSize(R.dimen.detail_content_horizontal_padding) * 2
        return width.coerceAtLeast(1)
    }

    /**
     * Attaches the keyboard insets to the bottom bar. The IME send action publishes the text and
     * returns true to consume the event; other actions return false. Gaining focus posts a task to
     * the scroll view after 200 ms.
     */
    private fun setupCommentInput() {
        bindKeyboardInsets(this, binding.root, binding.layoutBottomBar)
        binding.etComment.setImeActionLabel(getString(R.string.send), EditorInfo.IME_ACTION_SEND)
        binding.etComment.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                publishComment(binding.etComment.text?.toString().orEmpty())
                true
            } else {
                false
            }
        }
        binding.etComment.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.nsvContent.postDelayed(FeedMomentDetailTask(this, 1), 200L)
            }
        }
    }

    /**
     * Gathers every avatar, image, cover and video URL of all items first, so ensureSignedUrls
     * runs once for the whole batch. Then each URL is mapped through the resolver. Nullable fields
     * use resolveNullableUrl, and image list entries use resolveSingleUrl.
     */
    suspend fun resolveMomentMedia(items: List<FeedMomentListItem>): List<FeedMomentListItem> {
        val rawUrls = items.flatMap { item ->
            when (item) {
                is FeedMomentListItem.ImagePost -> listOfNotNull(item.avatarUrl) + item.imageUrlList
                is FeedMomentListItem.VideoPost -> listOfNotNull(item.avatarUrl, item.coverUrl, item.videoUrl)
            }
        }
        // With no URLs at all, the batch call is skipped and items are still mapped.
        if (rawUrls.isNotEmpty()) {
            ossMediaResolver.ensureSignedUrls(rawUrls)
        }
        return items.map { item ->
            when (item) {
                is FeedMomentListItem.ImagePost -> item.copy(
                    avatarUrl = ossMediaResolver.resolveNullableUrl(item.avatarUrl),
                    imageUrlList = item.imageUrlList.map { url -> ossMediaResolver.resolveSingleUrl(url) },
                )

                is FeedMomentListItem.VideoPost -> item.copy(
                    avatarUrl = ossMediaResolver.resolveNullableUrl(item.avatarUrl),
                    coverUrl = ossMediaResolver.resolveNullableUrl(item.coverUrl),
                    videoUrl = ossMediaResolver.resolveNullableUrl(item.videoUrl),
                )
            }
        }
    }

    /**
     * Skips only when the previous list is non-empty, has the same size, matches in order and is
     * fully loaded. Example: the same three URLs, all loaded, gives true. On the first bind
     * currentImageUrls is empty, so it gives false.
     */
    private fun shouldSkipImageRebind(imageUrls: List<String>): Boolean {
        if (currentImageUrls.isEmpty() || imageUrls.size != currentImageUrls.size) return false
        val sameUrls = imageUrls.zip(currentImageUrls).all { (next, current) -> next == current }
        return sameUrls && areDetailImagesLoadedSuccessfully(imageUrls.size)
    }

    /**
     * Clamps the total at zero before storing and showing it. Only the toggle callback passes
     * syncList = true, which sends the new state to publishLikeSync with this feed id.
     */
    fun updateLikeUi(isLiked: Boolean, totalLike: Int, syncList: Boolean = false) {
        currentLiked = isLiked
        currentLikeCount = totalLike.coerceAtLeast(0)
        binding.ivLike.setImageResource(
            if (currentLiked) R.drawable.ic_comment_like_filled else R.drawable.ic_comment_like,
        )
        binding.tvLikeCount.text = FeedTextFormatter.formatCount(currentLikeCount)
        if (syncList) {
            FeedMomentLikeSyncKt.publishLikeSync(
                currentLikeCount,
                currentFeedId,
                currentLiked,
            )
        }
    }

    /**
     * Works like updateLikeUi. With syncList, the clamped count and the flag are written to
     * FavoriteCache for this feed id.
     */
    fun updateFavoriteUi(isFavorited: Boolean, totalFavorite: Int, syncList: Boolean = false) {
        currentFavorited = isFavorited
        currentFavoriteCount = totalFavorite.coerceAtLeast(0)
        binding.ivFavorite.setImageResource(
            if (currentFavorited) R.drawable.ic_feed_favorite_filled else R.drawable.ic_feed_favorite,
        )
        binding.tvFavoriteCount.text = FeedTextFormatter.formatCount(currentFavoriteCount)
        if (syncList) {
            FavoriteCache.setFavorite(
                currentFavoriteCount,
                currentFeedId,
                currentFavorited,
            )
        }
    }

    /**
     * Hands the current liked state and count to the toggle manager. Its state callback applies
     * the new values with syncList = true.
     */
    private fun operateFeedLike() {
        if (currentFeedId <= 0L) return
        likeToggleSync.toggle(
            currentFeedId,
            currentLiked,
            currentLikeCount,
            { liked, count -> updateLikeUi(liked, count, true) },
            (suspend { LikeAction(this).invoke() }) as (Int) -> Unit,
            FailureToastCallback(this, 1) as (Int) -> Unit,
        )
    }

    private fun operateFeedFavorite() {
        if (currentFeedId <= 0L) return
        favoriteToggleSync.toggle(
            currentFeedId,
            currentFavorited,
            currentFavoriteCount,
            { favorited, count -> updateFavoriteUi(favorited, count, true) },
            (suspend { FavoriteAction(this).invoke() }) as (Int) -> Unit,
            FailureToastCallback(this, 1) as (Int) -> Unit,
        )
    }

    /**
     * The id check repeats the one in initData, so other callers also never request an id of zero
     * or less. The load runs in lifecycleScope.
     */
    private fun requestDetailWhenApiReady(
        feedId: Long,
        finishIfUnavailable: Boolean,
    ) {
        if (feedId <= 0L) {
            return
        }
        lifecycleScope.launch {
            loadMomentDetail(feedId, finishIfUnavailable)
        }
    }

    /**
     * True for a 404 code, for the exact message "feed not found", or for a trimmed message
     * containing either of the two Chinese markers or "not found" in any letter case. A null
     * message counts as empty for the text checks, so only the code can match then.
     */
    fun isMomentNotFoundError(result: Resource.Error): Boolean {
        val message = result.msg
        val code = result.code
        return message == "feed not found" ||
            code == 404 ||
            message?.trim().orEmpty().let { trimmedMessage ->
                trimmedMessage.contains("不存在") ||
                    trimmedMessage.contains("已删除") ||
                    trimmedMessage.contains("not found", ignoreCase = true)
            }
    }

    /**
     * Returns at once when the activity is already finishing or has started finishing because the
     * moment is unavailable. A blank or null message falls back to the built-in text. With
     * mustFinish false, only the toast is shown.
     */
    fun handleMomentUnavailable(message: String? = null, mustFinish: Boolean) {
        if (isFinishing || finishingUnavailable) {
            return
        }
        val safeMessage = message?.trim().orEmpty().ifBlank { "该动态已不存在" }
        ToastHelper.show(this, safeMessage)
        if (!mustFinish) {
            return
        }
        finishingUnavailable = true
        finish()
    }

    /**
     * Resets paging before requesting page 1 with reset = true, so the result replaces any loaded
     * rows.
     */
    private fun loadFirstComments(feedId: Long = currentFeedId) {
        if (feedId <= 0L) return
        commentNextPage = 1
        commentHasMore = false
        loadCommentsPage(feedId = feedId, reset = true)
    }

    /**
     * Requests pages of 10. A success stores the next page number and the hasMore flag, binds the
     * rows and fetches missing reply previews. An error shows its message, if any, as a toast.
     * Example: a reset loads page 1 and sets commentNextPage to 2; the next load-more asks for
     * page 2.
     */
    private fun loadCommentsPage(feedId: Long, reset: Boolean) {
        if (commentLoading) return
        commentLoading = true
        val targetPage = if (reset) 1 else commentNextPage
        lifecycleScope.launch {
            when (val result = momentRepository.loadFeedComments(feedId, targetPage, 10)) {
                is Resource.Success -> {
                    commentNextPage = targetPage + 1
                    commentHasMore = result.data.hasMore
                    // Rows are bound before previews are requested, because the preview step finds
                    // rows by id in `comments`.
                    bindComments(result.data.items, reset = reset)
                    loadMissingReplyPreviews(result.data.items)
                }

                is Resource.Error -> result.msg?.let { ToastHelper.show(this@FeedMomentDetailActivity, it) }

                else -> Unit
            }
            commentLoading = false
        }
    }

    /**
     * Picks comments that report replies but carry none, and fetches page 1 of up to 2 replies for
     * each, one after another. The row is found again after each request because the list may have
     * changed meanwhile. A failed request leaves that row unchanged.
     */
    fun loadMissingReplyPreviews(items: List<FeedMomentCommentUiItem>) {
        val targets = items.filter { it.replyCount > 0 && it.replies.isEmpty() }
        if (targets.isEmpty()) return
        lifecycleScope.launch {
            targets.forEach { comment ->
                val result = momentRepository.loadCommentReplies(comment.commentId, 1, 2)
                if (result is Resource.Success) {
                    val index = comments.indexOfFirst { it.commentId == comment.commentId }
                    if (index >= 0) {
                        comments[index] = comments[index].copy(replies = result.data.items.take(2))
                        commentAdapter.submitList(comments)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the last page reported no more rows or no moment is bound. The scroll
     * listener calls it on every scroll near the bottom.
     */
    private fun loadMoreComments() {
        if (!commentHasMore || currentFeedId <= 0L) return
        loadCommentsPage(feedId = currentFeedId, reset = false)
    }

    /**
     * Ignored while a request is running, when the author is unknown or already followed, or when
     * the author is the signed-in user. The button is dimmed before FollowUserAction starts.
     */
    private fun followAuthor() {
        if (followInFlight || currentAuthorUserId <= 0L || currentFollowed || isAuthorSelf()) return
        followInFlight = true
        updateFollowUi()
        lifecycleScope.launch { FollowUserAction(this@FeedMomentDetailActivity).run() }
    }

    /**
     * The button is shown only for a known author who is not the signed-in user and is not
     * followed yet.
     */
    fun updateFollowUi() {
        binding.tvFollow.visibility = if (currentAuthorUserId > 0L && !isAuthorSelf() && !currentFollowed) View.VISIBLE else View.GONE
        binding.tvFollow.isEnabled = !followInFlight
        binding.tvFollow.alpha = if (followInFlight) 0.6f else 1f
    }

    /**
     * A signed-out user, whose id is zero or less, is never the author. When currentAuthorUserId
     * does not match, the bound item's author id is checked as a fallback.
     */
    private fun isAuthorSelf(): Boolean {
        val userId = AuthSession.getUserId()
        if (userId <= 0L) return false
        if (currentAuthorUserId > 0L && currentAuthorUserId == userId) return true
        val authorUserId = when (val item = currentMomentItem) {
            is FeedMomentListItem.ImagePost -> item.authorUserId
            is FeedMomentListItem.VideoPost -> item.authorUserId
            null -> 0L
        }
        return authorUserId > 0L && authorUserId == userId
    }

    /**
     * Returns for an unbound moment or a pending send. Whitespace-only text shows the
     * empty-comment tip. The trimmed text is sent, and commentInFlight is set before the coroutine
     * starts.
     */
    private fun publishComment(content: String) {
        if (currentFeedId <= 0L) return
        if (commentInFlight) return
        val trimmed = content.trim()
        if (trimmed.isEmpty()) {
            ToastHelper.show(this@FeedMomentDetailActivity, getString(R.string.publish_comment_empty_tip))
            return
        }
        commentInFlight = true
        lifecycleScope.launch {
            sendComment(trimmed)
        }
    }

    /**
     * Clears the text, hides the soft keyboard through the field's window token, and removes
     * focus.
     */
    fun clearCommentInput() {
        binding.etComment.text?.clear()
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etComment.windowToken, 0)
        binding.etComment.clearFocus()
    }

    /**
     * Puts the new row first without changing currentCommentCount. Example: a total of 5 with 5
     * rows loaded shows max(5, 6) = 6 after the prepend.
     */
    fun prependComment(item: FeedMomentCommentUiItem) {
        comments.add(0, item)
        commentAdapter.submitList(comments)
        val renderedCommentCount = maxOf(currentCommentCount, comments.size)
        binding.tvCommentCount.text = getString(R.string.comments_count, renderedCommentCount)
        binding.layoutCommentEmpty.root.visibility = View.GONE
        binding.rvComments.visibility = View.VISIBLE
    }

    /**
     * Opens the preview at the given index over the current URL list. The view is used as the
     * shared source when given. Does nothing when there are no image URLs.
     */
    fun openImagePreview(index: Int, sourceView: View? = null) {
        if (currentImageUrls.isEmpty()) return
        ImagePreviewLauncherKt.openImagePreview(
            this,
            currentImageUrls,
            index,
            currentImageUrls,
            sourceView,
            false,
            false,
        )
    }

    /**
     * Trims the URL and routes to the video preview screen with it. A blank or null URL does
     * nothing.
     */
    private fun openVideoPreview(videoUrl: String?) {
        val normalizedVideoUrl = videoUrl?.trim().orEmpty()
        if (normalizedVideoUrl.isEmpty()) {
            return
        }
        ARouter.getInstance().build("/im/video_preview")
            .withString("video_url", normalizedVideoUrl)
            .navigation()
    }

    /**
     * Only one comment like runs at a time across all rows, and comments with an id of zero or
     * less are ignored.
     */
    fun operateCommentLike(comment: FeedMomentCommentUiItem) {
        if (commentLikeInFlight || comment.commentId <= 0L) return
        commentLikeInFlight = true
        lifecycleScope.launch {
            CommentLikeAction(this@FeedMomentDetailActivity, comment).invoke(this)
        }
    }

    /**
     * deleteComment runs only from the dialog's confirm callback.
     */
    fun confirmDeleteComment(comment: FeedMomentCommentUiItem) {
        PrivateSpaceConfirmDialog.show(this) { deleteComment(comment) }
    }

    /**
     * A success removes the row, lowers the total and refreshes the header and empty state. An
     * error shows its message as a toast. The flag is cleared after either result, so the next
     * delete can run.
     */
    fun deleteComment(comment: FeedMomentCommentUiItem) {
        if (!commentDeleteInFlight && comment.commentId > 0L) {
            commentDeleteInFlight = true
            lifecycleScope.launch {
                when (val result = momentRepository.deleteComment(comment.commentId, 1)) {
                    is Resource.Success -> {
                        // The header shows the max of the total, one less now, and the loaded size.
                        comments.removeAll { it.commentId == comment.commentId }
                        currentCommentCount = (currentCommentCount - 1).coerceAtLeast(0)
                        commentAdapter.submitList(comments)
                        val renderedCommentCount = maxOf(currentCommentCount, comments.size)
                        binding.tvCommentCount.text = getString(R.string.comments_count, renderedCommentCount)
                        binding.layoutCommentEmpty.root.visibility = if (comments.isEmpty()) View.VISIBLE else View.GONE
                        binding.rvComments.visibility = if (comments.isEmpty()) View.GONE else View.VISIBLE
                    }
                    is Resource.Error -> result.msg?.let { ToastHelper.show(this@FeedMomentDetailActivity, it) }
                    else -> Unit
                }
                commentDeleteInFlight = false
            }
        }
    }

    /**
     * 详情页评论楼层点击后跳转独立页面。
     */
    fun openCommentDetail(comment: FeedMomentCommentUiItem) {
        // Passes the moment ids and the comment's display fields as extras, along with the
        // comment's own ids.
        HashUtils.build("/feed/moment/comment/detail")
            .withLong("feed_id", currentFeedId)
            .withLong("feed_user_id", currentAuthorUserId)
            .withLong("comment_id", comment.commentId)
            .withLong("comment_user_id", comment.userId)
            .withString("comment_nickname", comment.nickname)
            .withString("comment_avatar", comment.avatarUrl)
            .withString("comment_content", comment.content)
            .withString("comment_time_label", comment.timeLabel)
            .withInt("comment_like_count", comment.likeCount)
            .withBoolean("comment_liked", comment.liked)
            .withInt("comment_reply_count", comment.replyCount)
            .navigation()
    }

    private fun normalizeImageUrlKey(url: String): String {
        val trimmed = url.trim()
        if (trimmed.isEmpty()) return ""
        return if (OssAccessHelper.isRelativeRef(trimmed)) {
            OssAccessHelper.trimSlashes(trimmed)
        } else {
            Uri.parse(trimmed).path?.trim().orEmpty()
                .ifBlank { trimmed.substringBefore('?') }
        }
    }

    /**
     * Holds the default column count and static entry points that outside code can call with an
     * activity instance. scrollToComments scrolls the content so the comment count header sits at
     * the top of the viewport.
     */
    companion object {
        private const val DETAIL_IMAGE_SPAN_COUNT = 3

        @JvmStatic
        fun onShareIconLaidOut(activity: FeedMomentDetailActivity) = activity.applyDetailShareIconSize()

        @JvmStatic
        fun scrollToComments(activity: FeedMomentDetailActivity) =
            activity.binding.nsvContent.scrollTo(0, activity.binding.tvCommentCount.top)
    }
}
