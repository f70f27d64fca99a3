/*
 * Shows another user's profile screen, driven by intent extras and by a view model that loads and
 * refreshes the user. Each loaded UserInfo goes through applyProfile, which binds the header, the
 * cover pager (at most five pages), the display name, the relationship action buttons, the
 * add-friend bottom bar and the tab set. A scroll animator fades in a sticky bar as the AppBar
 * collapses, and its listeners are undone in onDestroy. Refreshes run on resume and after
 * friend-request or remark results, with a 500 ms throttle that forced calls skip. Most actions
 * fall back to targetUserId when the profile has no positive userId.
 */
package com.ixrivel.feature.user.ui.friend

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.ixrivel.core.model.UserInfo
import com.ixrivel.core.model.effectiveFollowStatus
import com.ixrivel.core.model.isAlreadyFriend
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.model.FriendUserProfileViewModel
import com.ixrivel.service.im.protocol.ImConversationIds
import contact.FriendDeletedNotifier
import app.dispatch2.FollowListNavigator
import app.dispatch2.FriendDeletedLauncher
import app.dispatch2.OpenChatDetailAction
import app.dispatch2.OpenFriendRemarkAction
import app.dispatch2.ProfileEventCollector
import app.sheet.SheetLauncher
import com.ixrivel.feature.user.model.FriendUserProfileUiEvent
import cover.CoverExpandController
import app.mine.MediaUrlResolver as CoverImageLoader
import app.mine.MediaItem as CoverPage
import cover.CoverPagerAdapter
import app.mine.VideoItem as VideoCoverPage
import cover.loadCoverPage
import cover.playCoverVideo
import databinding.ActivityFriendUserProfileBinding
import databinding.LayoutMineHeaderBinding
import app.dispatch2.InjectableActivity as BaseBindingActivity
import friendprofile.FriendProfileScrollAnimator
import app.dispatch2.ProfilePagerAdapter as FriendProfileTabAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import media.thumb.ThumbnailLoader as VideoThumbnailLoader
import app.oss.SignedUrlResolver as OssMediaResolver
import profilekit.bindMineHeader
import profilekit.currentUserId
import app.util3.MineProfileBinder.loadAvatar
import profilekit.showAvatarPreview
import profilekit.styleFriendProfileActions
import profilekit.updateMineHeaderLayout
import app.location2.ToastHelper
import app.location2.MediaPermissionHelper.applyStatusBarSpacer as applyStatusBarHeight
import uikit.bottomSystemInset

/**
 * 查看他人主页。
 */
@Route(path = "/user/friend_user_profile")
class FriendUserProfileActivity :
    BaseBindingActivity<ActivityFriendUserProfileBinding>(ActivityFriendUserProfileBinding::inflate) {

    /**
     * Read from the "target_user_id" extra. Zero or negative means no target, and then
     * refreshFriendProfile does nothing and other actions fall back to a non-positive id and
     * return early.
     */
    var targetUserId: Long = 0L
    /**
     * Intent flag for the spirit tab layout, kept for the whole screen; applyRelationshipUi ORs it
     * with the profile's own flag, so a true hint keeps the five-tab layout even if the profile
     * says otherwise.
     */
    private var spiritTabHint: Boolean = false
    /**
     * Spirit flag of the tab set now on the pager; null until the first build, and compared in
     * applyTabsForSpirit so tabs are rebuilt only when the flag changes.
     */
    private var appliedSpiritTabs: Boolean? = null

    /**
     * Only the value "product" changes behaviour: it makes a spirit profile open on the first tab
     * instead of the second.
     */
    private var profileInitialTab: String = "moment"
    private var scrollAnimator: FriendProfileScrollAnimator? = null
    private var coverPagerAdapter: CoverPagerAdapter? = null
    private var coverExpandController: CoverExpandController? = null
    private var coverPageCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Cover pages now submitted to the pager, read by syncCoverPlayButton to decide whether the
     * current page is a video.
     */
    private var displayedCoverPages: List<CoverPage> = emptyList()
    /**
     * Set in setupCoverPager and cleared in onDestroy; while null, syncCoverPlayButton returns
     * without touching the play button.
     */
    private var coverPlayVideo: ((VideoCoverPage) -> Unit)? = null

    /**
     * Last profile passed to applyProfile; null until the first load, and click handlers that need
     * it return early while it is null.
     */
    var currentProfile: UserInfo? = null

    @Inject
    lateinit var ossMediaResolver: OssMediaResolver

    @Inject
    lateinit var videoThumbnailLoader: VideoThumbnailLoader

    @Inject
    lateinit var coverImageLoader: CoverImageLoader

    @Inject
    lateinit var friendDeletedNotifier: FriendDeletedNotifier

    /**
     * Kept so onDestroy can remove the back callback it registered.
     */
    private var backCallback: OnBackPressedCallback? = null

    /**
     * Uptime of the last refresh that went through, used by refreshFriendProfile for its 500 ms
     * throttle; starting at zero lets the first call pass.
     */
    private var lastProfileRefreshAtMs: Long = 0L
    val viewModel: FriendUserProfileViewModel by viewModels()

    val friendRemarkLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        refreshFriendProfile(true)
    }

    /**
     * Extras are read first because setupTabs needs spiritTabHint, profileInitialTab and
     * targetUserId to build the pager adapter and pick the start tab.
     */
    override fun initView() {
        targetUserId = intent.getLongExtra("target_user_id", 0L)
        spiritTabHint = intent.getBooleanExtra("is_spirit_verified", false)
        profileInitialTab = intent.getStringExtra("profile_initial_tab") ?: "moment"
        viewModel.fromAddFriendFlow = intent.getBooleanExtra("from_add_friend", false)
        viewModel.fromGroupChat = intent.getBooleanExtra("from_group_chat", false)
        viewModel.fromGroupId = intent.getLongExtra("groupId", 0L)

        val header = binding.layoutMineHeader
        setupCoverToolbar(header)
        setupMineHeaderForFriendProfile(header)
        setupTabs(spiritTabHint)
        setupCoverPager(header)
        setupAvatarPreview(header)
        // The back callback only finishes the screen; it is stored so it can be removed on
        // destroy.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
        backCallback = callback
        setupStickyBar()
        setupApplyFriendBottomBar()

        // 吸顶栏随 AppBar 滚动渐显
        val animator = FriendProfileScrollAnimator(binding, header)
        // The sticky bar is laid out but fully transparent at start, so it can fade in with scroll
        // progress without a layout jump; onDestroy restores alpha 1 and GONE.
        animator.stickyBar.visibility = View.VISIBLE
        animator.stickyBar.alpha = 0f
        animator.originalMinHeight = animator.collapsingView.minimumHeight
        animator.applyWindowInsets(null)
        animator.measureOffsets()
        // The listener returns the insets unchanged, so they still reach child views after the
        // animator uses them.
        ViewCompat.setOnApplyWindowInsetsListener(animator.insetsTarget) { _, insets ->
            animator.applyWindowInsets(insets)
            insets
        }
        ViewCompat.requestApplyInsets(animator.insetsTarget)
        // Offsets are measured once now and again after the next layout pass, when view sizes are
        // known.
        animator.insetsTarget.post { animator.measureOffsets() }
        // Progress is the fraction of the scroll range consumed: a range of 600 and an offset of
        // -300 give 0.5. A zero range gives 0 rather than dividing by zero.
        val offsetListener = AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
            val range = appBar.totalScrollRange
            animator.applyProgress(if (range > 0) -verticalOffset.toFloat() / range else 0f)
        }
        animator.binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
        animator.offsetListener = offsetListener
        animator.applyProgress(0f)
        scrollAnimator = animator

        // Runs last so the status bar spacer is sized after the cover toolbar and header exist.
        setupCoverToolbarInsets(header)
    }

    /**
     * Only the initial load; later updates come from refreshFriendProfile.
     */
    override fun initData() {
        viewModel.loadProfile(targetUserId)
    }

    /**
     * Undoes what initView and setupCoverPager set up: listeners are detached, the collapsing
     * view's minimum height and the sticky bar are restored, the cover animation is cancelled, and
     * cached state is reset before the base class tears down.
     */
    override fun onDestroy() {
        scrollAnimator?.let { animator ->
            animator.offsetListener?.let { listener ->
                animator.binding.appBarLayout.removeOnOffsetChangedListener(listener)
            }
            animator.offsetListener = null
            ViewCompat.setOnApplyWindowInsetsListener(animator.insetsTarget, null)
            animator.collapsingView.minimumHeight = animator.originalMinHeight
            animator.stickyBar.alpha = 1f
            animator.stickyBar.visibility = View.GONE
        }
        scrollAnimator = null
        coverPageCallback?.also { cb ->
            binding.layoutMineHeader.vpMineCover.unregisterOnPageChangeCallback(cb)
        }
        coverPageCallback = null
        coverPagerAdapter = null
        coverPlayVideo = null
        coverExpandController?.let { controller ->
            controller.expandAnimator?.cancel()
            controller.detach()
        }
        coverExpandController = null
        backCallback?.remove()
        backCallback = null
        displayedCoverPages = emptyList()
        currentProfile = null
        appliedSpiritTabs = null
        super.onDestroy()
    }

    /**
     * Insets are requested again because the status bar spacer can lose them while the screen is
     * away; the refresh here is throttled, so quick resume cycles do not reload the user.
     */
    override fun onResume() {
        super.onResume()
        ViewCompat.requestApplyInsets(binding.layoutMineHeader.viewMineCoverStatusBar)
        refreshFriendProfile()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        // Closes the screen when the user it shows is deleted as a friend.
        lifecycleScope.launch { FriendDeletedLauncher(this@FriendUserProfileActivity).launch() }

        // This collector does not run while the screen is below STARTED, so events sent then are
        // not handled here.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and restarts on return. A loaded profile is
                // applied; failures with a blank message are not shown.
                viewModel.events.collect(ProfileEventCollector(this@FriendUserProfileActivity))
            }
        }

        // A second collector on the same events that only forces a profile reload after a friend
        // request succeeds or fails, so the relationship buttons and bottom bar match the server.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collectLatest { event ->
                    if (event is FriendUserProfileUiEvent.AddFriendSuccess || event is FriendUserProfileUiEvent.AddFriendFailed) {
                        refreshFriendProfile(true)
                    }
                }
            }
        }
    }

    /**
     * Both the header avatar and the sticky bar avatar open the same preview, using whichever view
     * was tapped as the anchor.
     */
    private fun setupAvatarPreview(header: LayoutMineHeaderBinding) {
        val stickyBar = binding.layoutFriendProfileStickyBar
        val avatarWrap = header.layoutMineAvatarWrap
        val stickyAvatar = stickyBar.ivFriendProfileStickyAvatar
        val views = arrayOf<View>(avatarWrap, stickyAvatar)
        // The avatar is read at click time, so the preview always uses the latest profile; it does
        // nothing before a profile loads or when the avatar is blank.
        val openAvatarPreview: (View) -> Unit = { anchor ->
            val avatar = currentProfile?.avatar
            if (!avatar.isNullOrBlank()) {
                showAvatarPreview(this, anchor, avatar)
            }
        }
        val avatarClickListener = View.OnClickListener { openAvatarPreview(it) }
        for (view in views) {
            view.isClickable = true
            view.isFocusable = true
            view.setOnClickListener(avatarClickListener)
        }
    }

    /**
     * Forces the first tab build even if appliedSpiritTabs would already match.
     */
    private fun setupTabs(isSpiritTarget: Boolean = false) {
        applyTabsForSpirit(isSpiritTarget, true)
    }

    private fun setupCoverToolbar(header: LayoutMineHeaderBinding) {
        val toolbar = header.layoutMineToolbar
        // The toolbar is cleared first so only the back button and spacer built here remain.
        toolbar.removeAllViews()

        val leftView = ImageView(this@FriendUserProfileActivity).apply {
            // The back icon is half the given dimension on each side; the like icon below is 8 px
            // larger.
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(2131167331) / 2,
                resources.getDimensionPixelSize(2131167331) / 2,
            )
            setImageResource(R.drawable.icon_back_fill)
            contentDescription = getString(R.string.user_detail_cd_back)
            setOnClickListener { finish() }
        }

        // A zero-width view with weight 1 that takes the leftover toolbar width, keeping the back
        // button at the start.
        val flexV = View(this@FriendUserProfileActivity).apply {
            layoutParams = LinearLayout.LayoutParams(0, 1, 1f)
        }

        // 点赞按钮已创建，但不加入顶栏
        val likeImageView = ImageView(this@FriendUserProfileActivity).apply {
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(2131167331) / 2 + 8,
                resources.getDimensionPixelSize(2131167331) / 2 + 8,
            )
            setImageResource(R.drawable.icon_video_praise)
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(Color.WHITE))
            ImageViewCompat.setImageTintMode(this, PorterDuff.Mode.SRC_IN)
            contentDescription = getString(R.string.user_public_profile_cd_like)
            setOnClickListener { showComingSoon() }
        }

        toolbar.addView(leftView)
        toolbar.addView(flexV)
    }

    private fun setupCoverToolbarInsets(header: LayoutMineHeaderBinding) {
        val statusBar = header.viewMineCoverStatusBar
        applyStatusBarHeight(statusBar, statusBar)
    }

    /**
     * Adapts the shared header for another user's profile: controls meant for one's own page are
     * hidden, and the action row stays hidden until applyRelationshipUi decides whether to show
     * it.
     */
    private fun setupMineHeaderForFriendProfile(header: LayoutMineHeaderBinding) {
        header.rLevelBadge.visibility = View.GONE
        header.miPink.visibility = View.GONE
        header.ivExpand.visibility = View.GONE
        header.ivBrandBadge.visibility = View.GONE
        header.flBrandExtra.visibility = View.GONE
        header.ivFriendRemarkEdit.visibility = View.GONE
        header.llIntegrityBrowse.visibility = View.GONE
        header.layoutFriendProfileActions.visibility = View.GONE
        header.btnFriendProfileChat.setOnClickListener { onPrimaryProfileAction() }
        header.layoutFriendProfileFollow.setOnClickListener { onSecondaryProfileAction() }

        // 隐藏品牌/城市所在行，以及它前面的一个同级视图
        val brandCity = header.brandCityContainer
        (brandCity.parent as? View)?.visibility = View.GONE
        // Hides the row that holds brand and city, and also the sibling placed just before that
        // row in its parent; when the row is the first child the index is -1 and nothing more is
        // hidden.
        val row = brandCity.parent?.parent as? ViewGroup
        if (row != null) {
            val index = row.indexOfChild(brandCity.parent as View) - 1
            if (index >= 0) {
                row.getChildAt(index).visibility = View.GONE
            }
        }
    }

    /**
     * Wires the cover ViewPager2: the adapter binds images and expands on click, and the page
     * callback keeps the dots and play button in step with the current page.
     */
    private fun setupCoverPager(header: LayoutMineHeaderBinding) {
        val dots = header.layoutMineCoverDots
        val pager = header.vpMineCover
        val container = header.flMineCoverContainer
        val thumbLoader = videoThumbnailLoader
        val mediaResolver = ossMediaResolver
        val bindCoverImage: (ImageView, CoverPage, Int) -> Unit = { imageView, page, _ ->
            loadCoverPage(this, imageView, page, thumbLoader)
        }
        // Set before any profile arrives, so syncCoverPlayButton can attach the play handler once
        // pages are submitted.
        coverPlayVideo = { page ->
            playCoverVideo(this, page, mediaResolver)
        }
        // When the cover expands or collapses, the scroll animator is refreshed, since the header
        // height changes.
        coverExpandController = CoverExpandController(
            this,
            container,
            pager,
            ossMediaResolver,
            videoThumbnailLoader,
        ) { scrollAnimator?.refresh() }
        coverPagerAdapter = CoverPagerAdapter(2131755008, bindCoverImage) { _ ->
            coverExpandController?.expand()
        }
        pager.adapter = coverPagerAdapter
        // Exactly one dot is selected: the one whose index equals the new page; with 3 dots and
        // position 2, only the third is selected.
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (index in 0 until dots.childCount) {
                    dots.getChildAt(index).isSelected = index == position
                }
                syncCoverPlayButton(header)
            }
        }
        pager.registerOnPageChangeCallback(pageCallback)
        coverPageCallback = pageCallback
    }

    /**
     * Shows the play button only when the current page is a video, and points its click at that
     * page.
     */
    fun syncCoverPlayButton(header: LayoutMineHeaderBinding) {
        val playVideo = coverPlayVideo ?: return
        val playButton = header.ivMineCoverPlay
        // getOrNull keeps an index past the end of the list, such as before pages are submitted,
        // from throwing; the button is hidden in that case.
        val page = displayedCoverPages.getOrNull(header.vpMineCover.currentItem)
        if (page is VideoCoverPage) {
            playButton.visibility = View.VISIBLE
            playButton.setOnClickListener { playVideo(page) }
        } else {
            playButton.visibility = View.GONE
            playButton.setOnClickListener(null)
        }
    }

    /**
     * Each loaded or refreshed profile passes through here; the later steps read currentProfile,
     * so it is set first.
     */
    fun applyProfile(profile: UserInfo) {
        currentProfile = profile
        val header = binding.layoutMineHeader
        val stickyBar = binding.layoutFriendProfileStickyBar
        val headerResult = bindMineHeader(this, header, profile)
        loadAvatar(this, profile.avatar, stickyBar.ivFriendProfileStickyAvatar)
        // The header may return more cover pages; only the first MAX_COVER_COUNT are shown.
        val pages = headerResult.profileCoverPages.take(MAX_COVER_COUNT)
        val pager = header.vpMineCover
        val dots = header.layoutMineCoverDots
        // displayedCoverPages is assigned before syncCoverPlayButton runs, because that method
        // reads it to decide on the play button.
        lifecycleScope.launch {
            displayedCoverPages = pages
            coverPagerAdapter?.submitList(pages)
            // Dots are shown only when there is more than one page; the pager is reset to page 0
            // for each profile.
            dots.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
            pager.setCurrentItem(0, false)
            syncCoverPlayButton(header)
        }
        lifecycleScope.launch {
            // As the first commit's FriendProfileNameUpdater: the friend's remark first, the bound nickname when blank.
            val name = viewModel.resolveProfileDisplayName(profile).ifBlank { headerResult.nickname.toString() }
            header.serviceText.text = name
            setupSocialStatsEntry(header, profile, name)
        }
        // The relationship buttons, remark editor and add-friend bar are all rebuilt from this
        // profile, so their state tracks each refresh.
        applyRelationshipUi(profile)
        updateFriendRemarkEditUi(profile)
        applyFriendLockUi(profile)
    }

    /**
     * The remark pencil shows only for an existing friend who is not the signed-in user, and only
     * when both ids are positive; its click listener is cleared whenever it is hidden.
     */
    private fun updateFriendRemarkEditUi(profile: UserInfo) {
        val h = binding.layoutMineHeader
        val mineUid = currentUserId()
        // A non-positive profile id falls back to the id from the intent.
        val targetId = profile.userId.takeIf { it > 0L } ?: targetUserId
        val showEdit = profile.isAlreadyFriend() &&
            mineUid > 0L &&
            targetId > 0L &&
            targetId != mineUid
        h.ivFriendRemarkEdit.visibility = if (showEdit) View.VISIBLE else View.GONE
        if (!showEdit) {
            h.ivFriendRemarkEdit.setOnClickListener(null)
            return
        }
        h.ivFriendRemarkEdit.setOnClickListener {
            openFriendRemarkEditor(profile)
        }
    }

    /**
     * The add-friend bottom bar shows only when the screen was opened from the add-friend flow,
     * the profile is not the user's own, and the two are not yet friends.
     */
    private fun applyFriendLockUi(profile: UserInfo) {
        val showLock = !isSelfProfile() && viewModel.fromAddFriendFlow && !profile.isAlreadyFriend()
        binding.layoutFriendProfileApplyBar.root.visibility = if (showLock) View.VISIBLE else View.GONE
        val lock = binding.layoutFriendProfileApplyBar.root
        // The pager gets bottom padding equal to the bar so the last content is not covered; if
        // the bar has not been measured yet (height 0), space_24 plus the bottom system inset is
        // used instead.
        val lockHeight = if (showLock) {
            lock.height.takeIf { it > 0 }
                ?: (resources.getDimensionPixelSize(R.dimen.space_24) + bottomSystemInset(lock))
        } else {
            0
        }
        val j = binding.vpFriendProfile
        j.setPadding(
            j.paddingLeft,
            j.paddingTop,
            j.paddingRight,
            lockHeight,
        )
        // Refreshed because the padding change moves the content the scroll animator tracks.
        scrollAnimator?.refresh()
    }

    /**
     * Picks the look of the action row from the friend flag and the follow status returned by
     * effectiveFollowStatus, then updates the header layout and the tab set.
     */
    private fun applyRelationshipUi(profile: UserInfo) {
        val h = binding.layoutMineHeader
        val fromAdd = viewModel.fromAddFriendFlow
        val fromGroup = viewModel.fromGroupChat
        val ctx = h.root.context
        val status = profile.effectiveFollowStatus()
        val colorAccent = ContextCompat.getColor(ctx, 2131101359)
        val colorPrimary = ContextCompat.getColor(ctx, 2131101368)
        val colorWhite = ContextCompat.getColor(ctx, android.R.color.white)

        val actions = h.layoutFriendProfileActions
        val currentUserId = currentUserId()
        val userId = profile.userId
        // The row is hidden for one's own profile, or for a non-friend reached through the
        // add-friend flow, where the bottom bar is used instead.
        val hideActions = (currentUserId > 0L && userId > 0L && userId == currentUserId) ||
            (fromAdd && !profile.isAlreadyFriend())
        actions.visibility = if (hideActions) View.GONE else View.VISIBLE

        if (actions.visibility == View.VISIBLE) {
            when {
                // Branches are checked in order, so a friend with status 0 takes this first
                // branch, and any other friend takes the next one whatever the status.
                profile.isAlreadyFriend() && status == 0 -> {
                    h.btnFriendProfileChat.setText(2131955503)
                    h.btnFriendProfileChat.setTextColor(colorPrimary)
                    h.layoutFriendProfileFollow.visibility = View.VISIBLE
                    h.layoutFriendProfileFollow.setBackgroundResource(R.drawable.shape_bg_page)
                    h.ivFriendProfileFollow.visibility = View.VISIBLE
                    ImageViewCompat.setImageTintList(
                        h.ivFriendProfileFollow,
                        ColorStateList.valueOf(colorAccent),
                    )
                    h.tvFriendProfileFollow.setText(R.string.user_detail_action_chat)
                    h.tvFriendProfileFollow.setTextColor(colorAccent)
                    h.layoutFriendProfileAddFriend.visibility = View.VISIBLE
                    h.ivFriendProfileAddFriend.setImageResource(R.drawable.icon_user_detail_chat_action)
                    ImageViewCompat.setImageTintList(h.ivFriendProfileAddFriend, null)
                    h.tvFriendProfileAddFriend.setText(2131955515)
                }

                // Friends with a status other than 0 get the shared style with the chat action
                // icon and the last flag false.
                profile.isAlreadyFriend() -> {
                    styleFriendProfileActions(
                        h,
                        colorPrimary,
                        colorWhite,
                        2131955515,
                        R.drawable.icon_user_detail_chat_action,
                        false,
                    )
                }

                // Non-friends with status 2 or 1 get the shared style with their own text and icon
                // and the last flag true; any other status falls to the else branch, which hides
                // the add-friend entry.
                status == 2 -> {
                    styleFriendProfileActions(h, colorPrimary, colorWhite, 2131955518, 2131232229, true)
                }

                status == 1 -> {
                    styleFriendProfileActions(h, colorPrimary, colorWhite, 2131955514, 2131232227, true)
                }

                else -> {
                    h.btnFriendProfileChat.setText(R.string.user_detail_chat_after_friend)
                    h.btnFriendProfileChat.setTextColor(colorPrimary)
                    h.layoutFriendProfileFollow.setBackgroundResource(R.drawable.shape_bg_page)
                    h.ivFriendProfileFollow.visibility = View.VISIBLE
                    ImageViewCompat.setImageTintList(
                        h.ivFriendProfileFollow,
                        ColorStateList.valueOf(colorAccent),
                    )
                    h.tvFriendProfileFollow.setText(R.string.user_detail_action_chat)
                    h.tvFriendProfileFollow.setTextColor(colorAccent)
                    h.layoutFriendProfileAddFriend.visibility = View.GONE
                }
            }

            // When opened from a group chat, the chat button stays hidden until the two users are
            // friends.
            h.btnFriendProfileChat.visibility =
                if (fromGroup && !profile.isAlreadyFriend()) View.GONE else View.VISIBLE
        }

        updateMineHeaderLayout(h)
        // Called without force, so the tabs are rebuilt only when the spirit flag differs from the
        // one already applied.
        applyTabsForSpirit(profile.isSpiritVerified || spiritTabHint)
    }

    /**
     * For another user, both stat entries only show a toast; for one's own profile they open the
     * follow lists, with 1 passed for following and 0 for fans.
     */
    fun setupSocialStatsEntry(header: LayoutMineHeaderBinding, profile: UserInfo, nickname: CharSequence) {
        val uid = profile.userId.takeIf { it > 0L } ?: targetUserId
        // Without a positive id no listeners are set, and any earlier listeners stay in place.
        if (uid <= 0L) return
        val fansListener: View.OnClickListener
        if (!isSelfProfile()) {
            header.llFollowingStat.setOnClickListener {
                ToastHelper.showMessage(this, getString(2131955522, getString(2131955521)))
            }
            fansListener = View.OnClickListener {
                ToastHelper.showMessage(this, getString(2131955522, getString(2131955520)))
            }
        } else {
            // 昵称为空时回退到资料里的昵称
            val trimmedNickname = nickname.toString().trim()
            // A blank name falls back to the profile nickname, trimmed, or to an empty string when
            // that is null.
            val badge = if (trimmedNickname.isBlank()) {
                profile.nickname?.trim() ?: ""
            } else {
                trimmedNickname
            }
            val openFollowing = {
                FollowListNavigator(1, uid, badge).navigate()
            }
            val openFans = {
                FollowListNavigator(0, uid, badge).navigate()
            }
            header.llFollowingStat.setOnClickListener { openFollowing() }
            fansListener = View.OnClickListener { openFans() }
        }
        header.llFollowerStat.setOnClickListener(fansListener)
    }

    /**
     * Rebuilds the tab strip and pager adapter: five tabs for a spirit profile, four otherwise,
     * with the flash tab added first. Unless force is set, it returns when the same layout is
     * already applied.
     */
    private fun applyTabsForSpirit(
        isSpiritTarget: Boolean,
        force: Boolean = false,
    ) {
        if (!force && appliedSpiritTabs == isSpiritTarget) return
        appliedSpiritTabs = isSpiritTarget
        val names = if (isSpiritTarget) {
            arrayOf(
                getString(R.string.user_tab_flash),
                getString(R.string.user_tab_moment),
                getString(R.string.user_tab_tracks),
                getString(R.string.user_tab_transactions),
                getString(R.string.user_tab_address),
            )
        } else {
            arrayOf(
                getString(R.string.user_tab_moment),
                getString(R.string.user_tab_tracks),
                getString(R.string.user_tab_transactions),
                getString(R.string.user_tab_address),
            )
        }
        val j = binding.vpFriendProfile
        // A new adapter is created on each rebuild, because the number and order of tabs differ
        // between the two layouts.
        j.adapter = FriendProfileTabAdapter(supportFragmentManager, targetUserId, isSpiritTarget)
        binding.vpFriendProfile.offscreenPageLimit = 1
        binding.tabFriendProfile.setViewPager(binding.vpFriendProfile, names)
        // The start tab is chosen on every rebuild, so a change of layout also moves the pager
        // back to its default tab.
        binding.vpFriendProfile.setCurrentItem(resolveProfileTabIndex(isSpiritTarget), false)
    }

    // 达人主页默认落在第二个 Tab，除非指定了 "product"
    private fun resolveProfileTabIndex(isSpiritTarget: Boolean): Int {
        // Non-spirit profiles always start on index 0. For spirit profiles, 0 is the flash tab and
        // 1 is the moment tab.
        return when {
            !isSpiritTarget -> 0
            profileInitialTab == "product" -> 0
            else -> 1
        }
    }

    /**
     * The sticky more button is INVISIBLE rather than GONE, so it keeps its space and the sticky
     * bar layout stays balanced.
     */
    private fun setupStickyBar() {
        binding.layoutFriendProfileStickyBar.ivFriendProfileStickyBack.setOnClickListener { finish() }
        binding.layoutFriendProfileStickyBar.ivFriendProfileStickyMore.visibility = View.INVISIBLE
        binding.layoutFriendProfileStickyBar.ivFriendProfileStickyMore.setOnClickListener { showComingSoon() }
    }

    private fun setupApplyFriendBottomBar() {
        binding.layoutFriendProfileApplyBar.btnFriendProfileApply.setOnClickListener { applyAddFriend() }
    }

    private fun onPrimaryProfileAction() {
        openChat()
    }

    /**
     * Status 0 from effectiveFollowStatus leads to a follow request; any other status opens the
     * friend-request sheet.
     */
    private fun onSecondaryProfileAction() {
        val profile = currentProfile ?: return
        if (profile.effectiveFollowStatus() == 0) {
            followUser()
        } else {
            applyAddFriend()
        }
    }

    /**
     * Returns without action when no profile is loaded, the users are already friends, or no
     * positive id can be found; otherwise a sheet collects the request message and sends it
     * through the view model.
     */
    private fun applyAddFriend() {
        val profile = currentProfile ?: return
        if (profile.isAlreadyFriend()) return
        val resolvedUserId = profile.userId.takeIf { it > 0L } ?: targetUserId
        if (resolvedUserId <= 0L) return
        // The request result arrives as an AddFriendSuccess or AddFriendFailed event, which the
        // observer turns into a forced refresh.
        SheetLauncher.show(this, SheetLauncher.createOptions(this)) { message ->
            viewModel.sendFriendRequest(resolvedUserId, message)
        }
    }

    /**
     * True only when both the signed-in id and the profile id are positive and equal; before a
     * profile loads it compares against targetUserId.
     */
    private fun isSelfProfile(): Boolean {
        val selfUid = currentUserId()
        val profileUid = currentProfile?.userId
            ?.takeIf { it > 0L }
            ?: targetUserId
        return selfUid > 0L && profileUid > 0L && profileUid == selfUid
    }

    /**
     * Uses the loaded profile id when positive, else the intent id; it does nothing when neither
     * is positive.
     */
    private fun followUser() {
        val uid = currentProfile?.userId?.takeIf { it > 0L } ?: targetUserId
        if (uid <= 0L) return
        viewModel.followUser(uid)
    }

    /**
     * Opens the one-to-one chat, whose conversation id is built from the signed-in id and the peer
     * id.
     */
    private fun openChat() {
        val profile = currentProfile ?: return
        val selfUid = currentUserId()
        val peerUid = profile.userId
        // Unlike the other actions, this one has no fallback to targetUserId: a non-positive
        // profile id opens no chat.
        if (selfUid > 0L && peerUid > 0L) {
            val conversationId = ImConversationIds.buildP2p(selfUid, peerUid)
            lifecycleScope.launch {
                OpenChatDetailAction(peerUid, profile, this@FriendUserProfileActivity, conversationId).execute()
            }
        }
    }

    private fun showComingSoon() {
        ToastHelper.showMessage(this, getString(R.string.user_detail_action_coming_soon))
    }

    /**
     * Opens the remark editor for the same one-to-one conversation; the remark result returns
     * through friendRemarkLauncher.
     */
    private fun openFriendRemarkEditor(profile: UserInfo) {
        val selfUserId = currentUserId()
        // This local shadows the property of the same name, so the property is named with its full
        // receiver for the fallback.
        val targetUserId = profile.userId.takeIf { it > 0L } ?: this@FriendUserProfileActivity.targetUserId
        if (selfUserId <= 0L || targetUserId <= 0L) return
        val conversationId = ImConversationIds.buildP2p(selfUserId, targetUserId)
        lifecycleScope.launch {
            OpenFriendRemarkAction(targetUserId, profile, this@FriendUserProfileActivity, conversationId).execute()
        }
    }

    /**
     * Skipped when there is no target. Unforced calls within 500 ms of the last accepted one are
     * dropped: a refresh at 1000 ms blocks an unforced one at 1300 ms but allows one at 1500 ms.
     */
    private fun refreshFriendProfile(force: Boolean = false) {
        if (targetUserId <= 0L) return
        val now = SystemClock.uptimeMillis()
        // Forced calls skip this check but still update the timestamp, so they also delay the next
        // unforced refresh.
        if (!force && now - lastProfileRefreshAtMs < 500L) return
        lastProfileRefreshAtMs = now
        viewModel.refreshProfile(targetUserId)
    }

    companion object {
        /**
         * Cap on cover pages passed to the pager; extra pages from the header are dropped.
         */
        private const val MAX_COVER_COUNT = 5
    }
}
