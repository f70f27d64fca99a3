/*
 * Builds the user's own page: a collapsing header with a cover carousel, profile details, a shop
 * card and shortcut entries, above a tabbed content pager with pull-to-refresh. initView wires
 * views and listeners, initData asks the view model to load the page, and initObserver starts a
 * collector that receives this fragment, so the public apply and update methods are reachable from
 * it. Profile covers take priority over shop images, which fill the carousel only while
 * profileCoverPages is empty. Teen mode is checked again on resume and when the page is shown, and
 * most shortcut, avatar, product and cover-play taps pass through runMineAction. onDestroyView
 * detaches listeners and resets view-bound fields so a recreated view starts from the same state
 * as the first.
 */
package com.ixrivel.feature.user.ui.mine

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.ixrivel.core.model.UserInfo
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceEntryCoordinator
import com.ixrivel.feature.user.R
import com.ixrivel.feature.user.data.MineShopProductItem
import com.ixrivel.feature.user.data.ShopInfo
import com.ixrivel.feature.user.model.MineViewModel
import app.location2.MediaPermissionHelper
import app.location2.AppHelper as AppPrefs
import app.location2.ToastHelper
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.main.shell.MainBottomHost
import mine.CoverPagerAdapter
import cover.loadCoverPage
import app.mine.HiltMineFragmentBase
import app.mine.ImageItem
import app.mine.MediaUrlResolver
import app.mine.MineLifecycleCollector
import mine.MineExpandable
import app.mine.MineHeaderController
import app.mine.MediaItem
import app.mine.MineRefreshListener
import app.mine.MineTabType as MineTab
import app.mine.MineTabsAdapter
import app.mine.VideoItem
import databinding.LayoutMineHeaderBinding
import app.list.MineFavoriteFragment
import app.list.MineLikeFragment
import app.list.MineMomentFragment
import app.list.MineShowcaseFragment
import app.list.MineSpiritFragment
import app.oss.SignedUrlResolver
import app.mine.MineActionLambda
import app.ui.doubletap.DoubleTapUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import app.format.TeenModeUtils
import media.thumb.ThumbnailLoader
import app.util3.AuthSession
import app.util3.CountFormatter2
import app.util3.MineProfileBinder
import app.util3.Router
import app.util3.StepDotsView
import app.util3.openImagePreview
import utils.TeenModeGuard

/**
 * 个人中心。
 */
@Route(path = "/user/mine")
class MineFragment : HiltMineFragmentBase(), MineRefreshListener {
    /**
     * Called through MineRefreshListener when one part of a page refresh has finished; the parts
     * themselves are started by refreshMinePageFromSwipe through viewModel.refreshPage.
     */
    override fun onMineRefreshPartComplete() {
        viewModel.markRefreshPartDone()
    }

    @Inject
    lateinit var coverImageLoader: MediaUrlResolver

    /**
     * Passed to MineExpandable and captured by coverPlayVideo, so cover videos are played through
     * this resolver.
     */
    @Inject
    lateinit var ossMediaResolver: SignedUrlResolver

    /**
     * Used by loadCoverPage when a cover page is bound, and handed to MineExpandable as well.
     */
    @Inject
    lateinit var videoThumbnailLoader: ThumbnailLoader

    /**
     * Receives the permission result for the private-space forgot-password flow through
     * privateSpaceForgotLocationLauncher.
     */
    @Inject
    lateinit var privateSpaceEntryCoordinator: PrivateSpaceEntryCoordinator

    /**
     * Registered in a field initializer so the registration happens while the fragment is being
     * created, as the Activity Result API requires; the result is dropped when the fragment is no
     * longer attached to an activity.
     */
    val privateSpaceForgotLocationLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val hostActivity = activity ?: return@registerForActivityResult
            privateSpaceEntryCoordinator.onForgotPasswordLocationPermissionResult(hostActivity, permissions)
        }
    val viewModel: MineViewModel by viewModels()
    /**
     * Spirit status the current tab adapter was built for; null means none has been built for this
     * view, and onDestroyView resets it to null.
     */
    private var appliedSpiritTabs: Boolean? = null
    /**
     * Uptime in milliseconds of the last profile refresh that got past the 500 ms throttle in
     * refreshMineProfile.
     */
    private var lastProfileRefreshAtMs: Long = 0L

    /** 顶部店铺卡片当前绑定的店铺。 */
    private var primaryShop: ShopInfo? = null
    /**
     * Products of primaryShop, kept so applyMyShops can rebind the store card without waiting for
     * them to arrive again.
     */
    private var storeProducts: List<MineShopProductItem> = emptyList()
    /**
     * Cover placeholders from the last applied profile; while this is non-empty, shop images are
     * not used as covers.
     */
    private var profileCoverPages: List<MediaItem> = emptyList()
    /**
     * Created in setupCoverPager and released in onDestroyView, so it is null before initView and
     * after the view is destroyed.
     */
    var coverExpandController: MineExpandable? = null
    private var scrollAnimator: MineHeaderController? = null
    var coverPagerAdapter: CoverPagerAdapter? = null
    private var coverPageCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Set in setupCoverPager; syncCoverPlayButton does nothing while this is null.
     */
    private var coverPlayVideo: ((VideoItem) -> Unit)? = null
    /**
     * Kept so setupContentTabChangeDismissRefresh can remove the previous listener before adding a
     * new one.
     */
    private var contentPageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * True while the app bar offset is exactly 0; pull-to-refresh checks it before starting.
     */
    private var mineAppBarFullyExpanded: Boolean = true
    /**
     * Enabled only while the cover preview is expanded, so Back collapses the preview instead of
     * leaving the page.
     */
    var backCallback: OnBackPressedCallback? = null
    /**
     * The list last submitted to the cover adapter, already capped at MAX_COVER_COUNT;
     * updateCoverPager compares against it to skip identical submissions.
     */
    var displayedCoverPages: List<MediaItem> = emptyList()
    /**
     * The teen-mode shield, interceptor and tab listener are created once on first use and then
     * reused.
     */
    private var teenModeContentShield: View? = null
    private var teenModeCoverTouchInterceptor: View.OnTouchListener? = null
    private var teenModeTabListener: OnTabSelectListener? = null
    /**
     * Avatar of the last applied profile; an avatar tap does nothing while this is null.
     */
    var currentAvatarUrl: String? = null

    /**
     * Read from preferences at construction and again in onDestroyView; decides whether the
     * private-space entry is a hidden double-tap area or a visible button.
     */
    var hidePrivateSpaceEntrance: Boolean =
        AppPrefs.prefs.getBoolean("private_space_hide_entrance", false)

    /**
     * Recomputed on every read, because the pager's current page and its child fragments change
     * over time.
     */
    val currentTabFragment: Fragment?
        get() = resolveCurrentTabFragment()

    /**
     * Returns false to the base class hook; status bar spacing on this page comes from
     * setupCoverToolbarInsets and the header controller's insets listener.
     */
    override fun isImmersionBarEnabled() = false

    override fun initView() {
        setupCoverToolbarInsets()
        // A non-spirit adapter is installed first; applyTabsForSpirit replaces it when the profile
        // says otherwise.
        binding.vpMineContent.adapter = MineTabsAdapter(childFragmentManager, false)
        // Keeps one neighbouring tab page alive on each side of the current one.
        binding.vpMineContent.offscreenPageLimit = 1
        // force = true builds the tab labels and listeners even though no profile has been applied
        // yet.
        applyTabsForSpirit(isSpiritUser = false, force = true)
        val header = binding.layoutMineHeader

        // Must run before any profile is applied, because updateCoverPager and syncCoverPlayButton
        // rely on the adapter and coverPlayVideo set here.
        setupCoverPager(header)
        // Starts disabled; the expand listener given to MineExpandable turns it on only while the
        // preview is open.
        val callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                coverExpandController?.onHostPause()
            }
        }
        // Tied to viewLifecycleOwner so the dispatcher drops the callback with the view;
        // onDestroyView also removes it explicitly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        backCallback = callback
        setupQuickActions(header)
        setupSocialStatsEntry(header)
        setupSettingsEntry(header)
        setupQrCodeEntry(header)
        setupPrivateSpaceEntry(header)
        setupAvatarPreview(header)
        // 隐藏限时福利、插件展示与新手引导
        header.welfareShortcutRow.visibility = View.GONE
        header.pluginShortcutRow.visibility = View.GONE
        header.noviceGuide.visibility = View.GONE
        header.diamondPlaceholder.setOnClickListener { runMineAction { Router.navigate("/mall/diamond") } }
        // Runs after the header listeners are set so its cover touch interceptor and tab listener
        // are the ones left in place.
        applyTeenModeRestrictions()
        val controller = MineHeaderController(binding, header)
        val collapsedBar = controller.collapsedBar
        collapsedBar.visibility = View.VISIBLE
        collapsedBar.alpha = 0f
        // Saved so onDestroyView can put the toolbar space back to its original minimum height.
        controller.originalMinHeight = controller.toolbarSpace.minimumHeight
        // Lays the header out once without insets so it has a valid layout before the first real
        // insets arrive.
        controller.applyInsets(null)
        controller.refreshLayout()
        val insetsTarget = controller.insetsTarget
        // Returns the insets unchanged, so other views further down still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(insetsTarget) { _, insets ->
            controller.applyInsets(insets)
            insets
        }
        ViewCompat.requestApplyInsets(insetsTarget)
        // Posted so the layout is computed again after the first layout pass has measured the
        // views.
        insetsTarget.post { controller.refreshLayout() }
        // Converts the app bar offset into a collapse fraction from 0 to 1; for example range 600
        // and offset -150 give 0.25, and a range of 0 gives 0 instead of dividing by zero.
        val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val range = appBarLayout.totalScrollRange
            controller.onOffsetChanged(if (range > 0) -verticalOffset.toFloat() / range else 0f)
        }
        controller.binding.appBar.addOnOffsetChangedListener(offsetListener)
        controller.offsetListener = offsetListener
        // 0 marks the header as fully expanded before any scroll has happened.
        controller.onOffsetChanged(0f)
        scrollAnimator = controller
        // The cached user is shown at once, so the header is filled before the view model's load
        // returns.
        AuthSession.getUserInfo()?.let { cached ->
            applyUserProfile(cached)
        }
        setupSwipeRefresh(header)
        (activity as? MainBottomHost)?.requestMainBottomInsets()

    }


    /**
     * 绑定顶部封面 ViewPager、圆点指示器以及放大控制器。
     */
    private fun setupCoverPager(header: LayoutMineHeaderBinding) {
        val dots = header.layoutMineCoverDots
        val pager = header.vpMineCover
        val container = header.flMineCoverContainer
        val thumbnailLoader = videoThumbnailLoader
        val mediaResolver = ossMediaResolver
        // The page position is ignored; each image is filled from its MediaItem alone.
        val bindCoverPage = { imageView: ImageView, page: MediaItem, _: Int ->
            loadCoverPage(viewLifecycleOwner, imageView, page, thumbnailLoader)
        }
        // Reads coverExpandController when a video is played, not when this lambda is created, so
        // it also works after the controller is assigned below.
        coverPlayVideo = { page: VideoItem -> coverExpandController?.playVideo(page, mediaResolver) }

        coverExpandController = MineExpandable(
            this,
            container,
            pager,
            ossMediaResolver,
            videoThumbnailLoader,
        ) { expanded: Boolean ->
            // While the preview is open a pull doesn't refresh the page (the first-commit overlay's host step).
            binding.swipeMine.isEnabled = !expanded
            backCallback?.isEnabled = expanded
        }
        // A tap on a cover page opens the expanded preview at that page's position.
        val adapter = CoverPagerAdapter(2131755008, bindCoverPage) { position: Int ->
            coverExpandController?.expand(position)
        }
        coverPagerAdapter = adapter
        pager.adapter = adapter
        // Each page change redraws the dots and shows or hides the play button for the newly
        // selected page.
        val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                StepDotsView.updateStepDots(dots, adapter.itemCount, position)
                syncCoverPlayButton(header)
            }
        }
        pager.registerOnPageChangeCallback(pageCallback)
        coverPageCallback = pageCallback
        // Posted on both views so the dots are synced after whichever of the two finishes its
        // first layout later.
        dots.post { syncCoverDots(adapter, dots, pager) }
        pager.post { syncCoverDots(adapter, dots, pager) }
    }

    /** 根据适配器数量渲染封面圆点，少于等于 1 页时隐藏指示器。 */
    private fun syncCoverDots(
        adapter: CoverPagerAdapter,
        dots: LinearLayout,
        pager: ViewPager2,
    ) {
        val count = adapter.itemCount
        // Coerced to at least 0 so the dot helper never receives a negative index.
        val current = pager.currentItem.coerceAtLeast(0)
        StepDotsView.updateStepDots(dots, count, current)
        dots.visibility = if (count <= 1) View.GONE else View.VISIBLE
    }

    /** 设置快捷入口点击事件。 */
    private fun setupQuickActions(header: LayoutMineHeaderBinding) {
        // Every shortcut is wrapped in runMineAction, so in teen mode a tap only shows the
        // restriction.
        header.quickMessage.setOnClickListener { runMineAction { Router.navigateToMain("/im/main", null, emptyMap()) } }
        header.quickRelease.setOnClickListener { runMineAction { openWalletEntry() } }
        header.quickFollow.setOnClickListener { runMineAction { openFollowFansList("following") } }
        header.quickFans.setOnClickListener { runMineAction { openFollowFansList("fans") } }
        // Falls back to shop id 0 when no shop has been bound yet.
        header.quickShop.setOnClickListener { runMineAction { ARouter.getInstance().build("/mall/shop_home").withLong("shop_id", primaryShop?.shopId ?: 0L).navigation() } }
    }

    /**
     * Registered at construction like the permission launcher; the profile is reloaded only when
     * the list screen returns RESULT_OK and reports that follow or fan counts changed.
     */
    private val followFansLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        if (result.data?.getBooleanExtra("extra_social_stats_changed", false) == true) {
            // force = true skips the 500 ms throttle so the new counts are fetched right away.
            refreshMineProfile(force = true)
        }
    }

    /** 青少年模式下提示受限，否则执行操作。 */
    fun runMineAction(action: () -> Any?) {
        // Throws if the fragment is not attached, because the restriction dialog needs an
        // activity.
        val hostActivity = requireActivity()
        if (TeenModeUtils.isTeenModeEnabled()) {
            TeenModeGuard.showRestriction(hostActivity)
        } else {
            // The action's return value is ignored; Any? only lets lambdas whose last call returns
            // a value be passed in.
            action()
        }
    }

    private fun setupSocialStatsEntry(header: LayoutMineHeaderBinding) {
        header.followingCount.setOnClickListener {
            runMineAction { openFollowFansList("following") }
        }
        header.fansCount.setOnClickListener {
            runMineAction { openFollowFansList("fans") }
        }
    }

    fun openFollowFansList(initialTab: String) {
        // Launched through followFansLauncher so this page learns whether counts changed;
        // initialTab is "following" or "fans" from the callers here.
        followFansLauncher.launch(
            Router.buildIntent(
                requireContext(),
                "/user/follow_fans",
                mapOf("initial_tab" to initialTab),
            )
        )
    }

    /** 设置右上角设置入口点击事件。 */
    private fun setupSettingsEntry(header: LayoutMineHeaderBinding) {
        // The header's settings icon and the sticky bar's location entry both open settings.
        val openSettings: () -> Unit = { Router.navigate("/user/settings") }
        header.settingsEntry.setOnClickListener { openSettings() }
        binding.layoutMineStickyBar.locationMine.setOnClickListener { openSettings() }
    }

    /** 设置顶部二维码入口点击事件。 */
    private fun setupQrCodeEntry(header: LayoutMineHeaderBinding) {
        // The header and the sticky bar each have a QR code entry, and both open the same page.
        val openMyQrCode: () -> Unit = { Router.navigate("/user/my_qr_code") }
        header.qrCodeEntry.setOnClickListener { openMyQrCode() }
        binding.layoutMineStickyBar.qrCode.setOnClickListener { openMyQrCode() }
    }

    /** 设置私密空间入口。 */
    private fun setupPrivateSpaceEntry(header: LayoutMineHeaderBinding) {
        applyPrivateSpaceEntranceUi(header)
    }

    /** 私密空间入口：开关关闭时交给 DoubleTapUtils 设为双击透明热区，开启时恢复可见可点。 */
    fun applyPrivateSpaceEntranceUi(header: LayoutMineHeaderBinding) {
        // The same action instance is used for both entries and for both the double-tap and the
        // click modes.
        val openPrivateSpace = MineActionLambda(this, 0)
        val badge = header.ivMineSpiritBadge
        val stickySpirit = binding.layoutMineStickyBar.ivMineStickySpirit
        val hide = hidePrivateSpaceEntrance
        // The tag is set to DoubleTapUtils.lock only in hidden mode and cleared otherwise.
        listOf(badge, stickySpirit).forEach { it.tag = if (hide) DoubleTapUtils.lock else null }
        if (hide) {
            DoubleTapUtils.setupDoubleTap(badge, openPrivateSpace)
            DoubleTapUtils.setupDoubleTap(stickySpirit, openPrivateSpace)
        } else {
            // Resets the tag, touch listener, visibility, alpha, clickability and focus so
            // switching from hidden back to visible leaves none of the double-tap setup behind.
            badge.tag = null
            badge.setOnTouchListener(null)
            badge.visibility = View.VISIBLE
            badge.alpha = 1f
            badge.isClickable = true
            badge.isFocusable = true
            stickySpirit.tag = null
            stickySpirit.setOnTouchListener(null)
            stickySpirit.visibility = View.VISIBLE
            stickySpirit.alpha = 1f
            stickySpirit.isClickable = true
            stickySpirit.isFocusable = true
            badge.setOnClickListener { openPrivateSpace() }
            stickySpirit.setOnClickListener { openPrivateSpace() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Insets are refreshed only when the page is shown; a hidden page skips it.
        if (!isHidden) refreshCoverToolbarInsets()
        applyTeenModeRestrictions()
        // Throttled to once per 500 ms, so a resume right after another refresh only reuses the
        // cached profile.
        refreshMineProfile()
        viewModel.refreshHideEntrance()
    }

    /** 绑定头像：头部与吸顶栏头像点击查看大图。 */
    private fun setupAvatarPreview(header: LayoutMineHeaderBinding) {
        // Guarded by teen mode, and does nothing until a profile with an avatar has been applied.
        val onAvatarClick = View.OnClickListener { view ->
            runMineAction {
                currentAvatarUrl?.let { url ->
                    view.context.openImagePreview(listOf(url), fromView = view)
                }
            }
        }
        // The header avatar and the sticky bar avatar share one listener and open the same
        // preview.
        listOf(header.avatarCard, binding.layoutMineStickyBar.avatarFrame).forEach {
            it.isClickable = true
            it.isFocusable = true
            it.setOnClickListener(onAvatarClick)
        }
    }

    /** 配置下拉刷新：子列表可上滑或头部未完全展开时不触发刷新。 */
    private fun setupSwipeRefresh(header: LayoutMineHeaderBinding) {
        binding.swipeMine.apply {
            setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.v3_text_inverse))
            setOnRefreshListener { refreshMinePageFromSwipe() }
            // Returning true tells the layout the content can still scroll up, so the pull scrolls
            // instead of refreshing.
            setOnChildScrollUpCallback { _, _ -> mineChildCanScrollUp() }
            // These lambdas supply the header root view and the expanded flag to the swipe
            // layout's own pull checks.
            tabPullEnabledCheck = { header.root }
            tabPullRefreshCheck = { mineAppBarFullyExpanded }
        }
        // Offset 0 means fully expanded; any other value keeps the flag false.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            mineAppBarFullyExpanded = verticalOffset == 0
        })
        setupContentTabChangeDismissRefresh()
    }

    /** 内容 Tab 切换时结束下拉刷新，并替换旧监听。 */
    private fun setupContentTabChangeDismissRefresh() {
        // applyTabsForSpirit calls this on every rebuild, so the old listener is removed first or
        // each rebuild would add another one.
        contentPageChangeListener?.let { binding.vpMineContent.removeOnPageChangeListener(it) }
        val listener = object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Any tab switch stops a running refresh spinner.
                finishMineSwipeRefresh()
            }
        }
        binding.vpMineContent.addOnPageChangeListener(listener)
        contentPageChangeListener = listener
    }

    private fun setupCoverToolbarInsets() {
        val spacer = binding.layoutMineHeader.viewMineCoverStatusBar
        val insetAnchor = binding.coordinatorMine
        MediaPermissionHelper.applyStatusBarSpacer(spacer, insetAnchor)
        // Posted so the spacer is measured again after the coordinator has laid out.
        insetAnchor.post { MediaPermissionHelper.updateStatusBarSpacer(spacer, insetAnchor) }
    }

    private fun refreshCoverToolbarInsets() {
        // Can be reached from onHiddenChanged, so it does nothing when the fragment is not added.
        if (!isAdded) return
        val spacer = binding.layoutMineHeader.viewMineCoverStatusBar
        val insetAnchor = binding.coordinatorMine
        MediaPermissionHelper.updateStatusBarSpacer(spacer, insetAnchor)
        ViewCompat.requestApplyInsets(insetAnchor)
        ViewCompat.requestApplyInsets(spacer)
    }

    private fun refreshMinePageFromSwipe() {
        binding.swipeMine.isRefreshing = true
        // Part 1 is requested when the showcase tab is current and part 0 for every other tab.
        val part = if (currentTabFragment is MineShowcaseFragment) 1 else 0
        viewModel.refreshPage(part)
    }

    fun finishMineSwipeRefresh() {
        binding.swipeMine.isRefreshing = false
    }

    /** 头部未完全展开时视为可上滑，否则看当前 Tab 列表能否上滑。 */
    private fun mineChildCanScrollUp(): Boolean {
        // A collapsed header counts as scrollable, so the pull expands the header instead of
        // refreshing.
        if (!mineAppBarFullyExpanded) return true
        // With no list to check, the result is false and the pull is allowed to refresh.
        return currentTabRecyclerView()?.canScrollVertically(-1) == true
    }

    private fun currentTabRecyclerView(): RecyclerView? = when (val fragment = currentTabFragment) {
        is MineShowcaseFragment -> fragment.binding.rvMineShowcase
        is MineMomentFragment ->
            (fragment.childFragmentManager.findFragmentByTag("feed_moments_mine") as? FeedMomentsFragment)
                ?.momentRecyclerView()
        is MineSpiritFragment -> fragment.binding.rvMineVideoGrid
        is MineLikeFragment -> fragment.binding.rvMineVideoGrid
        is MineFavoriteFragment -> fragment.binding.rvMineVideoGrid
        else -> null
    }

    /** 优先按 FragmentPagerAdapter 的 tag 查找，找不到时取处于 resumed 的子 Fragment。 */
    private fun resolveCurrentTabFragment(): Fragment? {
        val pager = binding.vpMineContent
        // Builds the tag FragmentPagerAdapter gives its pages, such as "android:switcher:<pager
        // id>:2" for the third page.
        val tag = "android:switcher:" + pager.id + ":" + pager.currentItem
        childFragmentManager.findFragmentByTag(tag)?.let { return it }
        // Falls back to the first resumed child, and returns null when none is resumed.
        return childFragmentManager.fragments.firstOrNull { it.isResumed }
    }

    override fun initData() {
        viewModel.loadPageData()
    }

    /** 观察页面状态。 */
    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Launched in the view lifecycle scope, so the collector is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The view model's events (profile, shops, store products, hidden entrance, refresh
            // parts) are handled by MineEventCollector while the view is STARTED.
            MineLifecycleCollector(this@MineFragment).collectLifecycle()
        }
    }

    /** 隐藏时收起封面放大，重新显示时刷新状态。 */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hide and show do not call onResume or onPause, so the same work is repeated here.
        if (hidden) {
            coverExpandController?.onHostPause()
        } else {
            refreshCoverToolbarInsets()
            applyTeenModeRestrictions()
            refreshMineProfile()
            viewModel.refreshHideEntrance()
        }
    }

    /** 页面暂停时收起封面预览。 */
    override fun onPause() {
        super.onPause()
        // Collapses the expanded preview whenever the page leaves the foreground.
        coverExpandController?.onHostPause()
    }

    /** 销毁时解绑局部动画并避免继续引用视图树。 */
    override fun onDestroyView() {
        // The running expand animation is cancelled before the controller is released.
        coverExpandController?.let { controller ->
            controller.expandAnimator?.cancel()
            controller.release()
        }
        coverExpandController = null
        // The shield was added to the coordinator by hand, so it is removed by hand as well.
        teenModeContentShield?.let { binding.coordinatorMine.removeView(it) }
        teenModeContentShield = null
        backCallback?.remove()
        backCallback = null
        // Undoes what initView set on the header controller: listeners, minimum height and the
        // collapsed bar's alpha and visibility.
        scrollAnimator?.let { animator ->
            animator.offsetListener?.let { animator.binding.appBar.removeOnOffsetChangedListener(it) }
            animator.offsetListener = null
            ViewCompat.setOnApplyWindowInsetsListener(animator.insetsTarget, null)
            animator.toolbarSpace.minimumHeight = animator.originalMinHeight
            val collapsedBar = animator.collapsedBar
            collapsedBar.alpha = 1f
            collapsedBar.visibility = View.GONE
        }
        scrollAnimator = null

        coverPageCallback?.let { binding.layoutMineHeader.vpMineCover.unregisterOnPageChangeCallback(it) }
        coverPageCallback = null
        contentPageChangeListener?.let { binding.vpMineContent.removeOnPageChangeListener(it) }
        contentPageChangeListener = null
        coverPagerAdapter = null
        coverPlayVideo = null
        displayedCoverPages = emptyList()
        appliedSpiritTabs = null
        primaryShop = null
        storeProducts = emptyList()
        profileCoverPages = emptyList()
        currentAvatarUrl = null
        // Read again so the next view starts from the stored preference, not the last runtime
        // value.
        hidePrivateSpaceEntrance = AppPrefs.prefs.getBoolean("private_space_hide_entrance", false)
        // Cleanup above still reads binding, so the base call comes after it.
        super.onDestroyView()
    }

    /** 优先绑定 shopId 有效的店铺；资料无封面时用店铺图片作封面。 */
    fun applyMyShops(shops: List<ShopInfo>) {
        val header = binding.layoutMineHeader
        // Picks the first shop with a positive id, else the first shop; for ids [0, 7] it picks 7,
        // and an empty list gives null.
        val shop = shops.firstOrNull { it.shopId > 0L } ?: shops.firstOrNull()
        primaryShop = shop
        // No shop hides the card and leaves primaryShop null, so the quick shop entry falls back
        // to id 0.
        if (shop == null) {
            header.storeCardContainer.visibility = View.GONE
            return
        }
        header.storeCardContainer.visibility = View.VISIBLE
        bindStoreCard(header, shop, storeProducts)
        // Shop images become covers only while the profile has none.
        if (profileCoverPages.isEmpty()) {
            applyShopCoverImages(shop, shops)
        }
    }

    /** 当前店铺的商品列表到达后重新绑定店铺卡片。 */
    fun applyStoreProducts(shopId: Long, products: List<MineShopProductItem>) {
        val shop = primaryShop
        // Products for any shop other than primaryShop are dropped.
        if (shop != null && shop.shopId == shopId) {
            storeProducts = products
            val header = binding.layoutMineHeader
            val current = primaryShop ?: return
            bindStoreCard(header, current, products)
        }
    }

    /** 用店铺 banner 与商品图（去重）作为封面轮播。 */
    private fun applyShopCoverImages(primary: ShopInfo, allShops: List<ShopInfo>) {
        val shopImages = mutableListOf<String>()
        // Order is primary banner, primary products, then each other shop's banner and products;
        // blank entries are skipped.
        primary.shopImageUrl?.trim()?.takeIf(String::isNotEmpty)?.let(shopImages::add)
        primary.productImageUrls.filter(String::isNotBlank).forEach(shopImages::add)
        allShops.drop(1).forEach { shop ->
            shop.shopImageUrl?.trim()?.takeIf(String::isNotEmpty)?.let(shopImages::add)
            shop.productImageUrls.filter(String::isNotBlank).forEach(shopImages::add)
        }
        // distinct keeps the first copy of each URL; for banner "a", products "b" and "", then
        // another shop with "a" and "c", the result is a, b, c before updateCoverPager caps it at
        // five.
        val shopCovers = shopImages.distinct().map(::ImageItem)
        updateCoverPager(shopCovers)
    }

    /** 渲染店铺名称、评分、销量与商品图入口。 */
    private fun bindStoreCard(
        header: LayoutMineHeaderBinding,
        shop: ShopInfo,
        products: List<MineShopProductItem>,
    ) {
        // Null or blank names fall back to the string resource.
        header.storeName.text = shop.shopName?.trim()?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.mine_shop_card_name_fallback)
        header.storeScore.text = getString(R.string.mine_shop_store_score, shop.shopScore)
        header.storeSales.text = getString(
            R.string.mine_shop_store_sales,
            CountFormatter2.formatCount(shop.totalSalesCount.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()),
        )

        val productViews = listOf(
            header.storeProductImg1,
            header.storeProductImg2,
            header.storeProductImg3,
            header.storeProductImg4,
        )
        // An 8 dp corner radius converted to pixels; a density of 3 gives 24 px.
        val radiusPx = (resources.displayMetrics.density * 8f).toInt()
        // Up to four product slots are filled in list order; a slot with no product is hidden and
        // made non-clickable.
        productViews.forEachIndexed { index, imageView ->
            val product = products.getOrNull(index)
            if (product == null) {
                imageView.visibility = View.GONE
                imageView.setOnClickListener(null)
                imageView.isClickable = false
            } else {
                imageView.visibility = View.VISIBLE
                imageView.isClickable = true
                val url = product.imageUrl.trim()
                // An empty URL shows the drawable resource directly instead of loading.
                if (url.isNotEmpty()) {
                    MediaPermissionHelper.loadRoundedImage(requireContext(), url, imageView, radiusPx, R.drawable.d_viewstub3, R.drawable.d_viewstub3, false, false)
                } else {
                    imageView.setImageResource(R.drawable.d_viewstub3)
                }
                imageView.setOnClickListener {
                    runMineAction {
                        navigateToProductDetail(shopId = product.shopId, productId = product.productId)
                    }
                }
            }
        }
        // The visit button keeps the shop passed to this call, not whatever primaryShop becomes
        // later.
        header.storeVisitBtn.setOnClickListener {
            runMineAction {
                ARouter.getInstance()
                    .build("/mall/shop_home")
                    .withLong("shop_id", shop.shopId)
                    .navigation()
            }
        }
    }

    /** 跳转商品详情，ID 无效时忽略。 */
    fun navigateToProductDetail(shopId: Long, productId: Long) {
        // Both ids must be positive, or nothing happens.
        if (shopId <= 0L || productId <= 0L) return
        ARouter.getInstance()
            .build("/mall/product_detail")
            .withLong("product_id", productId)
            .withLong("shop_id", shopId)
            .navigation()
    }

    /** 已实名进入充值页，未实名先提示再进入实名认证。 */
    fun openWalletEntry() {
        // Verified users go to recharge; others see a toast first and are sent to real-name
        // verification.
        val path = if (AuthSession.isRealNameVerified()) {
            "/mall/wallet/recharge"
        } else {
            ToastHelper.showMessage(requireContext(), getString(2131955614))
            "/user/real_name_auth"
        }
        Router.navigate(path)
    }

    /** 刷新资料；非强制刷新时 500ms 内只执行一次。 */
    private fun refreshMineProfile(force: Boolean = false) {
        if (!isAdded) return
        val now = SystemClock.uptimeMillis()
        // For example, calls at 1000 ms and 1300 ms run only the first; force skips the check but
        // still updates the timestamp.
        if (!force && now - lastProfileRefreshAtMs < 500L) return
        lastProfileRefreshAtMs = now
        // The cached user is applied before the view model load, so the header updates at once.
        AuthSession.getUserInfo()?.let { applyUserProfile(it) }
        viewModel.loadProfile(force = force)
    }

    /** 应用资料到头部、吸顶栏与封面。 */
    fun applyUserProfile(profile: UserInfo) {
        currentAvatarUrl = profile.avatar
        val header = binding.layoutMineHeader
        val ctx = requireContext()
        val stickyBar = binding.layoutMineStickyBar
        // The binder fills the header and returns the display name and the cover placeholders used
        // below.
        val result = MineProfileBinder.bind(ctx, header, profile)
        stickyBar.avatarName.text = result.displayName
        MineProfileBinder.loadAvatar(ctx, profile.avatar, stickyBar.ivMineStickyAvatar)
        // 仅新旧不一致时写入，避免反复 visibility 触发重排。
        val spiritVisibility = if (profile.isSpiritVerified) View.VISIBLE else View.GONE
        val spiritBadge = header.spiritVerifiedBadge
        if (spiritBadge.visibility != spiritVisibility) {
            spiritBadge.visibility = spiritVisibility
        }
        // Stored before refreshCoverPager, which reads it.
        profileCoverPages = result.coverPlaceholders
        scrollAnimator?.let { it.binding.layoutMineStickyBar.avatarName.text = result.displayName }
        refreshCoverPager()
        // Tabs are rebuilt only when the spirit status differs from the one last applied.
        applyTabsForSpirit(profile.isSpiritVerified)
        // Applied again with every profile, so the private-space entry follows the current
        // hidePrivateSpaceEntrance value.
        applyPrivateSpaceEntranceUi(header)
    }

    /** 根据资料封面刷新封面轮播。 */
    private fun refreshCoverPager() {
        val pages = profileCoverPages
        // No profile covers clears the carousel; applyMyShops can fill it with shop images later.
        if (pages.isEmpty()) {
            updateCoverPager(emptyList())
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The loader receives this fragment and the pages, and runs in the view lifecycle
            // scope so it stops with the view.
            app.mine.MineCoverLoader(this@MineFragment, pages).load()
        }
    }

    /** 把 pages 应用到封面区域（上限 5 项）。 */
    fun updateCoverPager(pages: List<MediaItem>) {
        // Only the first MAX_COVER_COUNT pages are kept, and the adapter is given a new list only
        // when it differs from the one shown.
        val next = pages.take(MAX_COVER_COUNT)
        if (next != displayedCoverPages) {
            displayedCoverPages = next
            coverPagerAdapter?.submitList(next)
        }
        val header = binding.layoutMineHeader
        val pager = header.vpMineCover
        val dots = header.layoutMineCoverDots
        // Falls back to 1 when there is no adapter, which hides the dots.
        val count = coverPagerAdapter?.itemCount ?: 1
        // The current item is clamped to the page range; for example item 4 with 3 pages gives 2,
        // and 0 pages give 0.
        val selected = pager.currentItem.coerceIn(0, (count - 1).coerceAtLeast(0))
        StepDotsView.updateStepDots(dots, count, selected)
        dots.visibility = if (count <= 1) View.GONE else View.VISIBLE
        syncCoverPlayButton(header)
    }

    /** 仅视频页显示播放按钮；青少年模式下按钮不可点。 */
    fun syncCoverPlayButton(header: LayoutMineHeaderBinding) {
        // Returns before setupCoverPager has run, since there is no way to play a video yet.
        val playVideo = coverPlayVideo ?: return
        val btn = header.ivMineCoverPlay
        val pages = displayedCoverPages
        val currentItem = header.vpMineCover.currentItem
        val onPlay: (VideoItem) -> Unit = { page -> runMineAction { playVideo(page) } }
        val page = pages.getOrNull(currentItem)
        // The button shows only when the current page is a VideoItem; any other page hides it and
        // clears the listener.
        if (page is VideoItem) {
            btn.visibility = View.VISIBLE
            btn.setOnClickListener { onPlay(page) }
        } else {
            btn.visibility = View.GONE
            btn.setOnClickListener(null)
        }
        // Done after setOnClickListener, which makes the view clickable again, so the teen-mode
        // block is not undone.
        if (TeenModeUtils.isTeenModeEnabled()) {
            header.ivMineCoverPlay.isClickable = false
        }
    }

    companion object {
        /** 顶部封面轮播最大页数（含资料封面与店铺头图）。 */
        private const val MAX_COVER_COUNT = 5
    }

    /**
     * 按认证状态切换内容 Tab；状态未变且非强制时不重建 Adapter。
     *
     * @param isSpiritUser true=认证用户（多一个商品 Tab）。
     * @param force true=强制重建。
     */
    private fun applyTabsForSpirit(
        isSpiritUser: Boolean,
        force: Boolean = false,
    ) {
        // 避免重复 setAdapter 导致 ViewPager 状态丢失
        if (!force && appliedSpiritTabs == isSpiritUser) return
        // Stored before the rebuild, so a later call with the same status returns early.
        appliedSpiritTabs = isSpiritUser
        // 认证用户：product → moment → spirit → like → favorite
        // 普通用户：moment → spirit → like → favorite
        val tabs = (0 until if (isSpiritUser) 5 else 4).map { index ->
            if (isSpiritUser) {
                when (index) {
                    0 -> MineTab.PRODUCT
                    1 -> MineTab.MOMENT
                    2 -> MineTab.SPIRIT
                    3 -> MineTab.LIKE
                    4 -> MineTab.FAVORITE
                    else -> MineTab.MOMENT
                }
            } else {
                when (index) {
                    0 -> MineTab.MOMENT
                    1 -> MineTab.SPIRIT
                    2 -> MineTab.LIKE
                    3 -> MineTab.FAVORITE
                    else -> MineTab.MOMENT
                }
            }
        }
        val labels = tabs.map { appTab ->
            getString(
                when (appTab) {
                    // The product tab label comes from a numeric resource id, the others from
                    // named string resources.
                    MineTab.PRODUCT -> 2131955611
                    MineTab.MOMENT -> R.string.mine_tab_moment
                    MineTab.SPIRIT -> R.string.mine_tab_spirit
                    MineTab.LIKE -> R.string.mine_tab_like
                    MineTab.FAVORITE -> R.string.mine_tab_favorite
                }
            )
        }.toTypedArray()
        // A new adapter is built for the given status, replacing the previous pages.
        binding.vpMineContent.adapter = MineTabsAdapter(childFragmentManager, isSpiritUser)
        binding.tabs.setViewPager(binding.vpMineContent, labels)
        // Jumps to the first tab without animation, since the tab set may now be different.
        binding.vpMineContent.setCurrentItem(0, false)
        // Adds a refresh-dismiss listener for the rebuilt pager.
        setupContentTabChangeDismissRefresh()
        // Applied again after the rebuild so the teen-mode tab listener covers the newly bound
        // tabs.
        applyTeenModeRestrictions()
    }

    /**
     * 青少年模式下禁用下拉刷新、遮挡内容区并拦截封面与 Tab 操作。
     */
    private fun applyTeenModeRestrictions() {
        // Called from onResume, onHiddenChanged and tab rebuilds, so it does nothing when the
        // fragment is not added.
        if (!isAdded) return
        val teenMode = TeenModeUtils.isTeenModeEnabled()
        binding.swipeMine.isEnabled = !teenMode
        // The shield is created on the first call even when teen mode is off, and then only shown
        // or hidden.
        ensureTeenModeContentShield().visibility = if (teenMode) View.VISIBLE else View.GONE
        val header = binding.layoutMineHeader
        // The interceptor returns true for every event, so the pager gets no touches; the
        // restriction shows once per gesture, on ACTION_DOWN.
        header.vpMineCover.setOnTouchListener(
            if (teenMode) {
                teenModeCoverTouchInterceptor
                    ?: View.OnTouchListener { _, event ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            TeenModeGuard.showRestriction(requireActivity())
                        }
                        true
                    }.also { teenModeCoverTouchInterceptor = it }
            } else {
                null
            }
        )
        header.ivMineCoverPlay.isClickable = !teenMode
        if (teenMode) {
            // Created once and reused, so repeated calls do not build new listeners.
            if (teenModeTabListener == null) {
                teenModeTabListener = object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        TeenModeGuard.showRestriction(requireActivity())
                    }

                    override fun onTabReselect(position: Int) {}
                }
            }
            binding.tabs.setOnTabSelectListener(teenModeTabListener)
        } else {
            // Clearing the listener when teen mode is off removes the restriction prompt on tab
            // select.
            binding.tabs.setOnTabSelectListener(null)
        }
    }

    /** 在内容区之前插入一层可点击遮罩，点击时提示青少年模式受限。 */
    private fun ensureTeenModeContentShield(): View {
        // Created only once per view; onDestroyView removes it and clears the field.
        teenModeContentShield?.let { return it }
        val shield = View(requireContext()).apply {
            isClickable = true
            isFocusable = true
            setOnClickListener {
                TeenModeGuard.showRestriction(requireActivity())
            }
        }
        val lp = CoordinatorLayout.LayoutParams(
            CoordinatorLayout.LayoutParams.MATCH_PARENT,
            CoordinatorLayout.LayoutParams.MATCH_PARENT,
        ).apply {
            // ScrollingViewBehavior places the shield under the app bar, like the scrolling
            // content.
            behavior = AppBarLayout.ScrollingViewBehavior()
        }
        // Inserted at contentArea's index, which moves contentArea one position later; if
        // contentArea is not a child of the coordinator, the shield is appended at the end.
        val index = binding.coordinatorMine.indexOfChild(binding.contentArea).takeIf { it >= 0 }
            ?: binding.coordinatorMine.childCount
        binding.coordinatorMine.addView(shield, index, lp)
        teenModeContentShield = shield
        return shield
    }
}
