/*
 * Runs the Discover screen: a header whose tab strip is bound by TabLayoutMediator to a four-page
 * ViewPager2. TAB_LOCAL and TAB_RECOMMEND are video feeds, and their playback is switched on or
 * off when a page settles, when the fragment is hidden or shown, and on resume. Page scrolling
 * blends the background, header, tab text and logo colours between a light theme and a black video
 * theme. The local tab's city label follows the shared view model's uiState, which is fed from a
 * cached location, a live location fix, reverse geocoding or the city switch screen. Location work
 * is gated by privacy consent flags, runtime permission and the flags locating, resolvingCityName
 * and locationPermissionRequestInFlight, which timeouts and callbacks reset; most methods return
 * early until initView has bound headerBinding.
 */
package com.ixrivel.feature.feed.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.LocationManager
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.location.LocationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import app.feed.base.FeedDiscoverVideoBaseFragment
import app.feed.base.PlaybackController
import app.feed.city.SavedLocatedCity
import app.feed.discover.HiltFragmentBase
import app.location2.AppHelper
import app.location2.LocationHelper
import app.location2.MediaPermissionHelper
import app.location2.ToastHelper
import app.location2.TrackingPage
import app.main.shell.MainBottomHost
import app.util3.PrivacyConsentUtil
import app.util3.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrivel.core.map.AmapCityHelper
import com.ixrivel.core.map.AmapManager
import com.ixrivel.core.map.LocatedCityPrefs
import com.ixrivel.core.map.LocationResult
import com.ixrivel.feature.feed.R
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverLocalVideoFragment
import com.ixrivel.feature.feed.ui.discover.video.FeedDiscoverRecommendVideoFragment
import consent.dialog.ContactsFlags
import feed.discover.spirit.DiscoverTabPagerAdapter
import feed.discover.spirit.FeedDiscoverSpiritViewModel as DiscoverViewModel
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.CommonOps
import ui.binding.FeedDiscoverBinding
import app.feed.discover.FeedDiscoverLayoutListener
import app.feed.discover.FeedDiscoverRunnable
import app.feed.discover.FeedDiscoverTask
import app.feed.discover.FeedDiscoverResultListener
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ui.binding.TabHeaderBinding

/** Discover screen: shared header + four swipeable tabs. */
@Route(path = "/feed/main")
class FeedDiscoverFragment : HiltFragmentBase() {

    companion object {
        @JvmStatic
        fun onHeaderLayoutChange(fragment: FeedDiscoverFragment, view: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) = fragment.publishHeaderHeight()

        @JvmStatic
        fun onTabStripLayoutChanged(fragment: FeedDiscoverFragment, view: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Only a change in width recentres the strip. A pure move such as left 0→10 and right
            // 300→310 keeps the width at 300 and is ignored.
            if (right - left != oldRight - oldLeft) fragment.centerDiscoverTabStrip()
        }

        /**
         * Acts only if the pager still shows `selected` and has stopped scrolling, so a call
         * queued before another swipe does nothing. Each video child is activated only when its
         * own tab is the selected one. The child being stopped stops immediately, while the one
         * being started starts with immediate = false.
         */
        @JvmStatic
        fun onVideoPageSettled(fragment: FeedDiscoverFragment, selected: Int) {
            with(fragment) {
                if (binding.pager.currentItem != selected) return
                if (binding.pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) return
                childFragmentManager.fragments.forEach { f ->
                    when (f) {
                        is FeedDiscoverLocalVideoFragment -> {
                            // Example: with selected = TAB_RECOMMEND (3), the local fragment gets
                            // (false, immediate = true) and the recommend fragment gets (true,
                            // immediate = false).
                            val active = selected == TAB_LOCAL
                            f.setPlaybackActive(active, immediate = !active)
                        }
                        is FeedDiscoverRecommendVideoFragment -> {
                            val active = selected == TAB_RECOMMEND
                            f.setPlaybackActive(active, immediate = !active)
                        }
                    }
                }
            }
        }

        /**
         * Runs the same four steps, in the same order, as onPageSelected in the pager callback,
         * for the given index.
         */
        @JvmStatic
        fun onPageSelectedForHeader(fragment: FeedDiscoverFragment, startIndex: Int) {
            with(fragment) {
                applyHeaderTheme(startIndex)
                updateStatusBarForTab(startIndex)
                dispatchVideoPlayback()
                requestLocationIfNeededForTab(startIndex)
            }
        }

        /**
         * Top padding is spacing_md plus the status bar inset, e.g. 16px + 72px = 88px. The height
         * is then republished, and the insets are returned as they came in.
         */
        @JvmStatic
        fun onHeaderApplyInsets(fragment: FeedDiscoverFragment, view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
            with(fragment) {
                val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                val top = resources.getDimensionPixelSize(R.dimen.spacing_md) + statusBarTop
                view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                publishHeaderHeight()
                insets
            }

        /**
         * Applies the pick only for RESULT_OK with a non-blank trimmed name and a coordinate pair
         * accepted by LocationHelper.isValidCoordinate. Missing coordinate extras read as NaN. The
         * label is also set directly, because the uiState collector only runs while the view is
         * RESUMED.
         */
        @JvmStatic
        fun onCitySwitchResult(fragment: FeedDiscoverFragment, result: ActivityResult) {
            with(fragment) {
                if (result.resultCode != Activity.RESULT_OK) return
                val data = result.data ?: return
                val cityName = data.getStringExtra("city_name")?.trim().orEmpty()
                val lng = data.getDoubleExtra("city_lng", Double.NaN)
                val lat = data.getDoubleExtra("city_lat", Double.NaN)
                if (cityName.isNotEmpty() && LocationHelper.isValidCoordinate(lat, lng)) {
                    discoverViewModel.setLocationWithName(lat, lng, cityName)
                    updateLocalCityTabLabel(cityName)
                }
            }
        }

        /**
         * Both branches clear locationPermissionRequestInFlight first, so later requests are not
         * blocked. A denial on this path always shows a toast.
         */
        @JvmStatic
        fun onLocationPermissionResult(fragment: FeedDiscoverFragment, results: Map<String, Boolean>) {
            with(fragment) {
                MediaPermissionHelper.handlePermissionResult(
                    TrackingPage.LOCATION_DISCOVER,
                    results,
                    {
                        locationPermissionRequestInFlight = false
                        onLocationPermissionGranted()
                        fetchLocation()
                    },
                    {
                        locationPermissionRequestInFlight = false
                        onLocationPermissionDenied(showToast = true)
                    },
                )
            }
        }

        @JvmStatic
        fun dispatchVideoPlaybackOnResume(fragment: FeedDiscoverFragment) = fragment.dispatchVideoPlayback()

        @JvmStatic
        fun onHeaderPosted(fragment: FeedDiscoverFragment) = fragment.publishHeaderHeight()

        @JvmStatic
        fun onLocalCityLabelUpdated(fragment: FeedDiscoverFragment) = fragment.centerDiscoverTabStrip()

        /**
         * Font padding is removed first, then the strip is centred on the resulting tab widths.
         */
        @JvmStatic
        fun onTabLabelsReady(fragment: FeedDiscoverFragment) {
            fragment.tightenDiscoverTabLabels()
            fragment.centerDiscoverTabStrip()
        }

        /**
         * Shared by the location fix timeout and the reverse-geocode timeout.
         */
        const val LOCATION_TIMEOUT_MS = 10_000L
        const val PRIVACY_READY_RETRY_INTERVAL_MS = 250L
        const val PRIVACY_READY_RETRY_ATTEMPTS = 40 // about 10 seconds
        /**
         * formatCityTabLabel cuts longer city names to this many characters.
         */
        const val CITY_TAB_MAX_CHARS = 4
        /**
         * These indices are pager positions and match the tabTitles order; isVideoTab treats
         * TAB_LOCAL and TAB_RECOMMEND as video tabs.
         */
        const val TAB_PLAZA = 0
        const val TAB_SPIRIT = 1
        const val TAB_LOCAL = 2
        const val TAB_RECOMMEND = 3
        /**
         * Two taps on the same current video tab within this gap count as a double tap. A single
         * tap on the local tab also waits this long before opening the city switch.
         */
        const val DOUBLE_CLICK_INTERVAL_MS = 300L

        /**
         * Maps the "discover_tab" intent extra and selectDiscoverTab keys to pager indices. An
         * unknown key gives null: setupViewPager then falls back to TAB_RECOMMEND, and
         * selectDiscoverTab does nothing.
         */
        fun tabIndexForKey(key: String): Int? = when (key) {
            "plaza" -> TAB_PLAZA
            "spirit" -> TAB_SPIRIT
            "local" -> TAB_LOCAL
            "recommend" -> TAB_RECOMMEND
            else -> null
        }
    }

    /**
     * Scoped to the activity, so other fragments of the same activity share this uiState and the
     * published header height.
     */
    val discoverViewModel: DiscoverViewModel by activityViewModels()
    /**
     * Bound in initView; the isInitialized checks throughout keep calls made before that, or from
     * hooks, from touching views.
     */
    lateinit var headerBinding: TabHeaderBinding
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Each job is cancelled before it is rescheduled, and all are cancelled in onDestroyView.
     */
    private var locationTimeoutJob: Job? = null
    private var cityResolveTimeoutJob: Job? = null
    private var privacyReadyRetryJob: Job? = null
    /**
     * In-memory denial flag, kept next to the persisted
     * "discover_location_permission_denied_by_user" preference; requestLocationIfNeeded checks
     * both.
     */
    private var locationPermissionDenied = false
    /**
     * In-flight guards: while any of these is true, requestLocationIfNeeded returns early, and
     * fetchLocation returns on the last two. Callbacks and timeouts reset them.
     */
    var locationPermissionRequestInFlight = false
    var resolvingCityName = false
    var locating = false
    /**
     * Together with cityTabIndicatorActive, this caches the indicator setup so the drawable is
     * only replaced on the first blend or when local-tab selection flips. onDestroyView clears
     * both so a new view gets its indicator again.
     */
    private var headerThemeBlendApplied = false
    private var cityTabIndicatorActive = false
    /**
     * The inflated custom view of the local tab, cached for label and tint updates and dropped in
     * onDestroyView.
     */
    private var localCityTabView: View? = null
    /**
     * Double-tap state: -1 and 0L mean no tap yet counts toward a double tap.
     */
    private var lastVideoTabClickPosition = -1
    private var lastVideoTabClickAt = 0L
    private var localTabSingleClickJob: Job? = null

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * When shown again, the status bar and location request are refreshed. Playback is dispatched
     * in both directions, because dispatchVideoPlayback stops every video child while hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && this::headerBinding.isInitialized) {
            updateStatusBarForTab(binding.pager.currentItem)
            requestLocationIfNeededForTab(binding.pager.currentItem)
        }
        dispatchVideoPlayback()
    }

    /**
     * Does nothing while hidden or before initView; otherwise it repeats the page-selection steps
     * for the current page and posts a runnable to the pager.
     */
    override fun onResume() {
        super.onResume()
        if (!isHidden && this::headerBinding.isInitialized) {
            val pos = binding.pager.currentItem
            applyHeaderTheme(pos)
            updateStatusBarForTab(pos)
            dispatchVideoPlayback()
            binding.pager.post(FeedDiscoverRunnable(this, 0))
            requestLocationIfNeededForTab(pos)
        }
    }

    /**
     * headerBinding must be bound first because every later step reads it. The cached city and
     * location reach the view model before setupViewPager, so the local tab shows uiState.cityName
     * as soon as the mediator builds it.
     */
    override fun initView() {
        headerBinding = TabHeaderBinding.bind(binding.headerBinding.root)
        restoreLocatedCityHint()
        applyCachedLocationIfAvailable()
        AmapCityHelper.prefetchCityList(requireContext())
        setupHeaderInsets()
        setupViewPager()
        setupSearch()
        observeCityTabLabel()
        (activity as? MainBottomHost)?.requestMainBottomInsets()
    }

    override fun initData() {
    }

    /**
     * requestApplyInsets forces a first inset pass. The posted runnable runs after the header's
     * first layout.
     */
    private fun setupHeaderInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(headerBinding.root, FeedDiscoverResultListener(this, 2))
        headerBinding.root.addOnLayoutChangeListener(FeedDiscoverLayoutListener(this, 0))
        headerBinding.root.requestApplyInsets()
        headerBinding.root.post(FeedDiscoverRunnable(this, 1))
    }

    /**
     * A height of 0, as before layout or while the header is GONE, is skipped, so the shared value
     * keeps the last real height.
     */
    private fun publishHeaderHeight() {
        if (!this::headerBinding.isInitialized) return
        val h = headerBinding.root.height
        if (h > 0) discoverViewModel.setDiscoverHeaderHeightPx(h)
    }

    /**
     * With offscreenPageLimit = 1, one page on each side of the current one is kept. The start
     * page is set without animation before the mediator attaches, so the selected tab matches it.
     */
    private fun setupViewPager() {
        binding.pager.adapter = DiscoverTabPagerAdapter(this)
        binding.pager.offscreenPageLimit = 1
        val startIndex = consumeRequestedDiscoverTab() ?: TAB_RECOMMEND
        binding.pager.setCurrentItem(startIndex, false)

        val tabTitles = listOf(
            R.string.discover_tab_plaza,
            R.string.discover_tab_spot_spirit,
            R.string.discover_tab_local,
            R.string.discover_tab_recommend,
        )
        // The local tab gets a custom view with its text set to null, so only the custom label
        // shows. The other tabs clear customView and show their string title.
        tabMediator = TabLayoutMediator(headerBinding.tabDiscover, binding.pager) { tab, position ->
            if (position == TAB_LOCAL) {
                val view = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_discover_city_tab, null)
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                localCityTabView = view
                tab.text = null
                tab.customView = view
                // Filled at once from the current uiState instead of waiting for the collector.
                updateLocalCityTabLabel(discoverViewModel.uiState.value.cityName)
            } else {
                tab.customView = null
                tab.text = getString(tabTitles[position])
            }
        }.also { it.attach() }
        // Runs after attach(), because the tab views exist only once the mediator has populated
        // the strip.
        tightenDiscoverTabLabels()
        setupVideoTabClickBehavior()
        headerBinding.tabDiscover.addOnLayoutChangeListener(FeedDiscoverLayoutListener(this, 1))
        headerBinding.tabDiscover.post(FeedDiscoverRunnable(this, 3))
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                applyHeaderTheme(position)
                updateStatusBarForTab(position)
                dispatchVideoPlayback()
                requestLocationIfNeededForTab(position)
            }

            // Example: dragging from position 1 toward the local tab at offset 0.25 gives a blend
            // of 0.25.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                applyHeaderThemeBlend(videoThemeProgress(position, positionOffset), position)
            }

            // Playback is dispatched again once the pager is idle, because onVideoPageSettled
            // ignores calls made while it is still scrolling.
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) dispatchVideoPlayback()
            }
        })
        binding.pager.post(FeedDiscoverTask(this, startIndex, 1))
    }

    /**
     * The extra is removed once read, so a later view of the same activity does not jump back to
     * that tab. A blank extra gives null.
     */
    private fun consumeRequestedDiscoverTab(): Int? {
        val intent = activity?.intent ?: return null
        val key = intent.getStringExtra("discover_tab")?.trim().orEmpty()
        if (key.isEmpty()) return null
        intent.removeExtra("discover_tab")
        return tabIndexForKey(key)
    }

    /**
     * Jumps without animation. The theme, status bar, location and playback are applied directly,
     * because onPageSelected does not fire when the index is already current.
     */
    fun selectDiscoverTab(tabKey: String) {
        if (!this::headerBinding.isInitialized) return
        val index = tabIndexForKey(tabKey) ?: return
        if (binding.pager.currentItem != index) {
            binding.pager.setCurrentItem(index, false)
        }
        applyHeaderTheme(index)
        updateStatusBarForTab(index)
        requestLocationIfNeededForTab(index)
        dispatchVideoPlayback()
    }

    fun setHorizontalSwipeEnabled(enabled: Boolean) {
        binding.pager.isUserInputEnabled = enabled
    }

    fun setDiscoverHeaderVisible(visible: Boolean) {
        if (!this::headerBinding.isInitialized) return
        binding.headerBinding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Returns true only if the current tab is a video tab and its fragment is a
     * FeedDiscoverVideoBaseFragment that consumed the press; otherwise it returns false.
     */
    fun handleVideoCommentBackPress(): Boolean {
        if (isHidden || !this::headerBinding.isInitialized) return false
        if (!isVideoTab(binding.pager.currentItem)) return false
        return ((activeVideoFeedFragment() as? FeedDiscoverVideoBaseFragment)?.handleCommentPanelBackPress() ?: false)
    }

    /**
     * Snaps the blend to 1 for video tabs and 0 for the others.
     */
    fun applyHeaderTheme(position: Int) {
        applyHeaderThemeBlend(if (isVideoTab(position)) 1f else 0f, position)
    }

    /**
     * v is clamped to 0..1, from light to video theme. The background goes from primary to black,
     * and header alpha falls from 255 to 0, e.g. v = 0.5 gives 127.5, rounded to 128. Unselected
     * text fades toward white_40, and the logo tint goes from black_50 to white.
     */
    fun applyHeaderThemeBlend(videoProgress: Float, selectedTabHint: Int) {
        if (!this::headerBinding.isInitialized || !isAdded) return
        val v = videoProgress.coerceIn(0f, 1f)
        val ctx = requireContext()
        val tabs = headerBinding.tabDiscover
        val primary = ContextCompat.getColor(ctx, R.color.primary)
        binding.root.setBackgroundColor(ColorUtils.blendARGB(primary, Color.BLACK, v))
        val headerAlpha = (255f * (1f - v)).roundToInt()
        headerBinding.root.setBackgroundColor(ColorUtils.setAlphaComponent(primary, headerAlpha))
        val selected = ContextCompat.getColor(ctx, R.color.discover_header_nav_selected)
        val logoTintDark = ContextCompat.getColor(ctx, R.color.black_50)
        val unselected = ColorUtils.blendARGB(
            ContextCompat.getColor(ctx, R.color.discover_header_nav_unselected),
            ContextCompat.getColor(ctx, R.color.white_40),
            v,
        )
        val tabIndicator = R.drawable.bg_layer_distrct
        val cityTabActive = selectedTabHint == TAB_LOCAL
        // This runs on every scroll frame, so the drawable and its height are only set on the
        // first call or when local-tab selection changes.
        if (!headerThemeBlendApplied || cityTabIndicatorActive != cityTabActive) {
            headerThemeBlendApplied = true
            cityTabIndicatorActive = cityTabActive
            tabs.setSelectedTabIndicator(
                if (cityTabActive) R.drawable.bg_layer_local else tabIndicator,
            )
            tabs.setSelectedTabIndicatorHeight(resources.getDimensionPixelSize(R.dimen.spacing_xxs))
        }
        tabs.setSelectedTabIndicatorColor(selected)
        tabs.setTabTextColors(unselected, selected)
        val logoTint = ColorUtils.blendARGB(
            logoTintDark,
            ContextCompat.getColor(ctx, R.color.white),
            v,
        )
        headerBinding.logoImage.setColorFilter(logoTint)
        tintLocalCityTab(cityTabActive, selected, unselected)
        // Status bar icons are kept in their light-on-dark form at every blend value.
        activity?.window?.let { window ->
            WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = false
        }
    }

    fun updateStatusBarForTab(position: Int) {
        val window = activity?.window ?: return
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = false
    }

    /**
     * The city label and arrow use the selected colour only when the local tab is the hint, and
     * the unselected colour otherwise.
     */
    private fun tintLocalCityTab(active: Boolean, selected: Int, unselected: Int) {
        val custom = localCityTabView
            ?: headerBinding.tabDiscover.getTabAt(TAB_LOCAL)?.customView
            ?: return
        val color = if (active) selected else unselected
        custom.findViewById<TextView>(R.id.tv_city_name)?.setTextColor(color)
        custom.findViewById<ImageView>(R.id.iv_city_placeholder)?.setColorFilter(color)
    }

    /**
     * Tapping another video tab moves the pager with animation and resets the double-tap state.
     * Tapping the current recommend tab refreshes it on a double tap. Tapping the current local
     * tab refreshes on a double tap, while a single tap opens the city switch after
     * DOUBLE_CLICK_INTERVAL_MS unless a second tap cancels it.
     */
    private fun setupVideoTabClickBehavior() {
        listOf(TAB_LOCAL, TAB_RECOMMEND).forEach { position ->
            val tabView = headerBinding.tabDiscover.getTabAt(position)?.view ?: return@forEach
            tabView.setOnClickListener {
                val current = binding.pager.currentItem
                if (current != position) {
                    localTabSingleClickJob?.cancel()
                    lastVideoTabClickPosition = -1
                    lastVideoTabClickAt = 0L
                    binding.pager.setCurrentItem(position, true)
                    return@setOnClickListener
                }
                val now = SystemClock.elapsedRealtime()
                // Example: taps at 1000 ms and 1250 ms are 250 ≤ 300 apart, so they form a double;
                // taps at 1000 ms and 1400 ms do not. A third quick tap pairs with the second and
                // counts as another double.
                val isDoubleClick = position == lastVideoTabClickPosition && now - lastVideoTabClickAt <= DOUBLE_CLICK_INTERVAL_MS
                lastVideoTabClickPosition = position
                lastVideoTabClickAt = now
                when {
                    position == TAB_LOCAL && isDoubleClick -> {
                        localTabSingleClickJob?.cancel()
                        refreshVideoTabIfActive(position)
                    }
                    position == TAB_LOCAL && !isDoubleClick -> {
                        localTabSingleClickJob?.cancel()
                        // A single tap opens the city switch once no second tap follows.
                        localTabSingleClickJob = viewLifecycleOwner.lifecycleScope.launch {
                            delay(DOUBLE_CLICK_INTERVAL_MS)
                            openCitySwitch()
                        }
                    }
                    // A single tap on the current recommend tab does nothing.
                    position == TAB_RECOMMEND && isDoubleClick -> refreshVideoTabIfActive(position)
                }
            }
        }
    }

    /**
     * Registered in a property initializer, so it runs during construction, as
     * registerForActivityResult must run before the fragment is created.
     */
    @Suppress("UNCHECKED_CAST")
    private val citySwitchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        FeedDiscoverResultListener(this, 1) as ActivityResultCallback<ActivityResult>)

    /**
     * Returns if detached, because it is called after a delay from the single-tap job.
     */
    fun openCitySwitch() {
        if (!isAdded) return
        citySwitchLauncher.launch(
            Router.buildRouteIntent(requireContext(), "/feed/discover/city_switch", null),
        )
    }

    /**
     * Collection starts each time the view reaches RESUMED and stops when it drops below it.
     */
    private fun observeCityTabLabel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                discoverViewModel.uiState.collect { state ->
                    updateLocalCityTabLabel(state.cityName)
                }
            }
        }
    }

    /**
     * A null or blank name shows the discover_locating text. The label is cut to
     * CITY_TAB_MAX_CHARS, while contentDescription keeps the full name, e.g. a 6-character name
     * shows its first 4. The runnable is posted so it runs after the requested layout.
     */
    fun updateLocalCityTabLabel(cityName: String?) {
        val custom = localCityTabView
            ?: headerBinding.tabDiscover.getTabAt(TAB_LOCAL)?.customView
            ?: return
        localCityTabView = custom
        val label = custom.findViewById<TextView>(R.id.tv_city_name) ?: return
        val display = cityName?.trim().orEmpty().ifBlank { getString(R.string.discover_locating) }
        label.text = formatCityTabLabel(display)
        custom.contentDescription = display
        custom.findViewById<ImageView>(R.id.iv_city_placeholder)?.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.ic_arrow_down)
        }
        custom.requestLayout()
        custom.post(FeedDiscoverRunnable(this, 2))
    }

    /** 去掉 Tab 文本的字体内边距。 */
    private fun tightenDiscoverTabLabels() {
        // Only direct TextView children of each tab view are handled; the city TextView sits
        // inside the custom layout and is set separately below.
        if (!this::headerBinding.isInitialized) return
        val strip = headerBinding.tabDiscover.getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until strip.childCount) {
            val tabView = strip.getChildAt(i) as? ViewGroup ?: continue
            for (j in 0 until tabView.childCount) {
                (tabView.getChildAt(j) as? TextView)?.setIncludeFontPadding(false)
            }
        }
        localCityTabView?.findViewById<TextView>(R.id.tv_city_name)?.setIncludeFontPadding(false)
    }

    /**
     * Example: "  AB  " trims to "AB" and stays whole, while a 6-character name keeps its first 4
     * characters.
     */
    private fun formatCityTabLabel(cityName: String): String {
        val name = cityName.trim()
        if (name.isEmpty()) return name
        return if (name.length > CITY_TAB_MAX_CHARS) name.take(CITY_TAB_MAX_CHARS) else name
    }

    /** 搜索按钮点击，占位：弹出提示。 */
    private fun setupSearch() {
        headerBinding.logoImage.setOnClickListener {
            ToastHelper.showMessage(requireContext(), getString(R.string.msg_search_loading))
        }
    }

    /**
     * Shifts the strip right by half the free width, e.g. 1000px available and 700px of tabs gives
     * 150px. The shift never goes below 0, so wider content stays left-aligned. It returns before
     * layout, when widths are 0.
     */
    private fun centerDiscoverTabStrip() {
        if (!this::headerBinding.isInitialized || !isAdded) return
        val tabs = headerBinding.tabDiscover
        val strip = tabs.getChildAt(0) as? ViewGroup ?: return
        if (strip.childCount == 0) return
        var contentWidth = 0
        for (i in 0 until strip.childCount) {
            contentWidth += strip.getChildAt(i).width
        }
        if (contentWidth <= 0) return
        val available = tabs.width - tabs.paddingLeft - tabs.paddingRight
        val shift = ((available - contentWidth) / 2f).coerceAtLeast(0f)
        if (strip.translationX != shift) strip.translationX = shift
    }

    /**
     * Checks run in order. A user-picked city with a valid device fix, or a settled auto city with
     * a name, needs nothing more, and busy flags return. Missing consent starts the retry poll. An
     * existing permission fetches the location, and an earlier denial records the failure without
     * prompting again. Only then is the user asked, with no toast if they deny.
     */
    fun requestLocationIfNeeded() {
        if (!isAdded || !this::headerBinding.isInitialized) return
        val state = discoverViewModel.uiState.value
        if (state.userSelectedCity && state.isDeviceLocationValid) return
        if (!state.userSelectedCity && state.settled && !state.cityName.isNullOrBlank()) return
        if (locating || resolvingCityName) return
        if (locationPermissionRequestInFlight) return
        if (!PrivacyConsentUtil.isPolicyAccepted()
            || !ContactsFlags.isReady
            || !ContactsFlags.agreed
            || ContactsFlags.exitPending
        ) {
            schedulePrivacyReadyRetry()
            return
        }
        cancelPrivacyReadyRetry()

        val ctx = requireContext()
        val hasFine = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

        if (hasFine || hasCoarse) {
            onLocationPermissionGranted()
            fetchLocation()
            return
        }

        val deniedByUser = AppHelper.isPrefsInitialized() &&
            AppHelper.prefs.getBoolean("discover_location_permission_denied_by_user", false)
        if (deniedByUser || locationPermissionDenied) {
            // Records the failure only when no error message is set, so an existing message is not
            // replaced.
            if (!(discoverViewModel.uiState.value.errorMessage != null)) markLocationPermissionDenied(false)
            return
        }
        launchLocationPermissionRequest(fromUserClick = false)
    }

    /** 用户主动触发时请求定位权限。 */
    fun requestLocationPermissionByUser() {
        // Unlike requestLocationIfNeeded, this ignores the stored denial and the settled state,
        // and it returns without a retry when consent is not ready. A denial from this path shows
        // a toast.
        if (!isAdded || !this::headerBinding.isInitialized) return
        if (!PrivacyConsentUtil.isPolicyAccepted()
            || !ContactsFlags.isReady
            || !ContactsFlags.agreed
            || ContactsFlags.exitPending
        ) {
            return
        }
        val ctx = requireContext()
        val hasFine = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        val hasCoarse = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        if (hasFine || hasCoarse) {
            onLocationPermissionGranted()
            fetchLocation()
            return
        }
        launchLocationPermissionRequest(fromUserClick = true)
    }

    /**
     * Only one poller runs at a time. It checks every 250 ms, up to PRIVACY_READY_RETRY_ATTEMPTS
     * times, then asks again for the current tab whether or not consent arrived. That final call
     * runs inside this still-active job, so it cannot start a second poller.
     */
    private fun schedulePrivacyReadyRetry() {
        if (privacyReadyRetryJob?.isActive == true) return
        privacyReadyRetryJob = viewLifecycleOwner.lifecycleScope.launch {
            var retries = 0
            while (isAdded &&
                retries < PRIVACY_READY_RETRY_ATTEMPTS &&
                (
                    !PrivacyConsentUtil.isPolicyAccepted() ||
                        !ContactsFlags.isReady ||
                        !ContactsFlags.agreed ||
                        ContactsFlags.exitPending
                    )
            ) {
                delay(PRIVACY_READY_RETRY_INTERVAL_MS)
                retries++
            }
            if (!isAdded) return@launch
            requestLocationIfNeededForTab(binding.pager.currentItem)
        }
    }

    private fun cancelPrivacyReadyRetry() {
        privacyReadyRetryJob?.cancel()
        privacyReadyRetryJob = null
    }

    /**
     * Clears both the in-memory and the persisted denial, so automatic requests may prompt again
     * later.
     */
    fun onLocationPermissionGranted() {
        locationPermissionDenied = false
        if (AppHelper.isPrefsInitialized()) {
            CommonOps.putBoolean(AppHelper.prefs, "discover_location_permission_denied_by_user", false)
        }
    }

    /**
     * The denial is persisted, so requestLocationIfNeeded will not prompt automatically again,
     * even after the fragment is recreated.
     */
    fun onLocationPermissionDenied(showToast: Boolean) {
        locationPermissionDenied = true
        if (AppHelper.isPrefsInitialized()) {
            CommonOps.putBoolean(AppHelper.prefs, "discover_location_permission_denied_by_user", true)
        }
        markLocationPermissionDenied(showToast)
    }

    /**
     * Does nothing once the state is settled, so a denial does not replace a city that is already
     * resolved.
     */
    private fun markLocationPermissionDenied(showToast: Boolean) {
        if (discoverViewModel.uiState.value.settled) return
        val errorMsg = getString(R.string.discover_locating_permission)
        discoverViewModel.markFailed(errorMsg)
        if (showToast) {
            ToastHelper.showMessage(requireContext(), errorMsg)
        }
    }

    /**
     * The flag is set before the request, so calls made while the dialog is open are dropped; both
     * callbacks clear it again.
     */
    private fun launchLocationPermissionRequest(fromUserClick: Boolean) {
        if (locationPermissionRequestInFlight) return
        locationPermissionRequestInFlight = true
        MediaPermissionHelper.requestPermissionsWithDefaults(
            requireActivity(),
            TrackingPage.LOCATION_DISCOVER,
            locationPermissionLauncher,
            {
                locationPermissionRequestInFlight = false
                onLocationPermissionGranted()
                fetchLocation()
            },
            {
                locationPermissionRequestInFlight = false
                onLocationPermissionDenied(showToast = fromUserClick)
            },
            0,
        )
    }

    /**
     * The labelled run block allows early exits. If location services are off or the map SDK
     * cannot be initialised, the failure is recorded. If a device fix exists without a city name,
     * only reverse geocoding runs. Otherwise a fix is requested under a timeout; its callback is
     * ignored after detach, and otherwise it clears the flag and timeout before applying the
     * result.
     */
    fun fetchLocation() {
        if (locating || resolvingCityName) return
        val ctx = requireContext()
        run control@{
            val lm = ctx.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            val enabled = lm != null && LocationManagerCompat.isLocationEnabled(lm)
            if (!enabled) {
                val msg = ctx.getString(R.string.discover_locating_fail)
                discoverViewModel.markFailed(msg)
                return@control
            }

            if (!ensureAmapReady()) {
                val msg = ctx.getString(R.string.discover_locating_fail)
                discoverViewModel.markFailed(msg)
                return@control
            }

            val state = discoverViewModel.uiState.value
            if (!state.userSelectedCity && state.isDeviceLocationValid &&
                state.cityName.isNullOrBlank()
            ) {
                state.deviceLat?.let { lat ->
                    state.deviceLng?.let { lng ->
                        resolveCityNameFromCoordinates(lat, lng)
                    }
                }
                return@control
            }

            locating = true
            scheduleLocationTimeout()
            LocationHelper.locate(requireContext()) { result ->
                if (!isAdded) return@locate
                locating = false
                cancelLocationTimeout()
                applyLocationResult(result)
            }
        }
    }

    /**
     * A valid fix updates the location. If a display name was found, it is saved and the persisted
     * user_selected flag is cleared; if not, the name is reverse-geocoded unless the user picked a
     * city. A null or invalid fix records a failure only while the state is not settled.
     */
    fun applyLocationResult(result: LocationResult?) {
        if (result != null && LocationHelper.isValidCoordinate(result.latitude, result.longitude)) {
            val displayCity = resolveDisplayCityName(result)
            // updateLocation takes longitude first, unlike setLocationWithName and
            // LocatedCityPrefs.save, which take latitude first.
            discoverViewModel.updateLocation(result.longitude, result.latitude, displayCity)
            if (displayCity != null) {
                LocatedCityPrefs.save(
                    requireContext(),
                    displayCity,
                    result.latitude,
                    result.longitude,
                )
                requireContext().applicationContext.getSharedPreferences(
                    "feed_discover_city_state",
                    Context.MODE_PRIVATE,
                ).edit()
                    .putBoolean("user_selected", false)
                    .apply()
            } else if (!discoverViewModel.uiState.value.userSelectedCity) {
                resolveCityNameFromCoordinates(result.latitude, result.longitude)
            }
            return
        }
        if (discoverViewModel.uiState.value.settled) return
        val msg = getString(R.string.discover_locating_fail)
        discoverViewModel.markFailed(msg)
    }

    /**
     * Skips the lookup when the user picked a city, a name already exists, the coordinates are
     * invalid or the map SDK cannot be initialised. A blank result only clears the flag, and the
     * timeout frees the flag if no callback arrives.
     */
    private fun resolveCityNameFromCoordinates(lat: Double, lng: Double) {
        if (!isAdded || resolvingCityName) return
        val state = discoverViewModel.uiState.value
        if (state.userSelectedCity || !state.cityName.isNullOrBlank()) return
        if (!LocationHelper.isValidCoordinate(lat, lng)) return
        if (!ensureAmapReady()) return
        resolvingCityName = true
        scheduleCityResolveTimeout()
        LocationHelper.reverseGeocodeCoords(requireContext(), lat, lng) { result -> val cityName = result?.city
            if (!isAdded) return@reverseGeocodeCoords
            resolvingCityName = false
            cancelCityResolveTimeout()
            if (cityName.isNullOrBlank()) return@reverseGeocodeCoords
            discoverViewModel.updateCityName(cityName)
            LocatedCityPrefs.save(requireContext(), cityName, lat, lng)
            requireContext().applicationContext.getSharedPreferences(
                "feed_discover_city_state",
                Context.MODE_PRIVATE,
            ).edit()
                .putBoolean("user_selected", false)
                .apply()
        }
    }

    /**
     * Returns the first of city, district and province whose display form is non-blank; e.g. a
     * blank city with a usable district yields the district. It returns null if all three are
     * blank.
     */
    fun resolveDisplayCityName(result: LocationResult): String? {
        return listOf(result.city, result.district, result.province)
            .firstNotNullOfOrNull { raw ->
                AmapCityHelper.toDisplayCityName(raw).takeIf { it.isNotBlank() }
            }
    }

    /**
     * If the last city was picked by the user, this preference file is cleared so the pick is not
     * restored as a located city. The name comes from LocatedCityPrefs, or else from this file's
     * city_name key. Coordinates stored as raw long bits fall back to NaN bits and are copied into
     * LocatedCityPrefs. Only the name reaches the view model.
     */
    private fun restoreLocatedCityHint() {
        val ctx = requireContext()
        val prefs = ctx.applicationContext.getSharedPreferences("feed_discover_city_state", Context.MODE_PRIVATE)
        if (prefs.getBoolean("user_selected", false)) {
            prefs.edit().clear().apply()
        }
        val cached = LocatedCityPrefs.load(ctx)?.let { SavedLocatedCity(it.name, it.lat, it.lng) }
            ?: prefs.getString("city_name", null)?.trim()?.takeIf { it.isNotEmpty() }
                ?.let { name ->
                    val lat = Double.fromBits(prefs.getLong("city_lat", Double.NaN.toRawBits()))
                    val lng = Double.fromBits(prefs.getLong("city_lng", Double.NaN.toRawBits()))
                    LocatedCityPrefs.save(ctx, name, lat, lng)
                    SavedLocatedCity(name, lat, lng)
                }
        val saved = cached ?: return
        discoverViewModel.updateCityName(saved.name)
    }

    /**
     * Uses the location from LocationHelper.getCurrentLocation, if there is one. When no display
     * name can be derived, the view model's current cityName is passed on, and reverse geocoding
     * is tried unless the user picked a city.
     */
    private fun applyCachedLocationIfAvailable() {
        val ctx = requireContext()
        LocationHelper.getCurrentLocation(ctx)?.let { result ->
            val displayCity = resolveDisplayCityName(result)
            val city = displayCity
                ?: discoverViewModel.uiState.value.cityName
            discoverViewModel.updateLocation(result.longitude, result.latitude, city)
            if (displayCity != null) {
                LocatedCityPrefs.save(requireContext(), displayCity, result.latitude, result.longitude)
                requireContext().applicationContext.getSharedPreferences(
                    "feed_discover_city_state",
                    Context.MODE_PRIVATE,
                ).edit()
                    .putBoolean("user_selected", false)
                    .apply()
            } else if (!discoverViewModel.uiState.value.userSelectedCity) {
                resolveCityNameFromCoordinates(result.latitude, result.longitude)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(),
        FeedDiscoverResultListener(this, 0) as ActivityResultCallback<Map<String, Boolean>>)

    /**
     * Initialises AmapManager on first use and reports whether it is initialised afterwards.
     */
    private fun ensureAmapReady(): Boolean {
        val manager = AmapManager
        if (!manager.isInitialized) {
            manager.init(requireContext())
        }
        return manager.isInitialized
    }

    /**
     * If still locating after LOCATION_TIMEOUT_MS, this frees the flag and records a failure
     * unless settled. A late callback still applies its result afterwards.
     */
    private fun scheduleLocationTimeout() {
        cancelLocationTimeout()
        locationTimeoutJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(LOCATION_TIMEOUT_MS)
            if (isAdded && locating) {
                locating = false
                if (!discoverViewModel.uiState.value.settled) {
                    val msg = getString(R.string.discover_locating_fail)
                    discoverViewModel.markFailed(msg)
                }
            }
        }
    }

    fun cancelLocationTimeout() {
        locationTimeoutJob?.cancel()
        locationTimeoutJob = null
    }

    /**
     * On timeout this only frees resolvingCityName so a later lookup can start; no failure is
     * recorded.
     */
    private fun scheduleCityResolveTimeout() {
        cancelCityResolveTimeout()
        cityResolveTimeoutJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(LOCATION_TIMEOUT_MS)
            if (isAdded && resolvingCityName) {
                resolvingCityName = false
            }
        }
    }

    fun cancelCityResolveTimeout() {
        cityResolveTimeoutJob?.cancel()
        cityResolveTimeoutJob = null
    }

    /**
     * Resets the flags and cached views so a recreated view starts clean. The mediator is detached
     * before super.onDestroyView().
     */
    override fun onDestroyView() {
        cancelLocationTimeout()
        cancelCityResolveTimeout()
        cancelPrivacyReadyRetry()
        localTabSingleClickJob?.cancel()
        localTabSingleClickJob = null
        localCityTabView = null
        locating = false
        resolvingCityName = false
        headerThemeBlendApplied = false
        cityTabIndicatorActive = false
        tabMediator?.detach()
        tabMediator = null
        super.onDestroyView()
    }

    private fun isVideoTab(position: Int): Boolean =
        position == TAB_LOCAL || position == TAB_RECOMMEND

    /**
     * Example: position 2 with any offset is between two video tabs, so 1. Position 1 at offset
     * 0.4 is moving into the local tab, so 0.4. Position 0 leads to a non-video tab, so 0.
     */
    fun videoThemeProgress(position: Int, positionOffset: Float): Float {
        val fromVideo = isVideoTab(position)
        val toVideo = isVideoTab(position + 1)
        return when {
            fromVideo && toVideo -> 1f
            fromVideo -> 1f - positionOffset
            toVideo -> positionOffset
            else -> 0f
        }
    }

    /**
     * When hidden or on a non-video tab, every video child stops immediately. Otherwise a task for
     * the selected index is posted to the pager.
     */
    fun dispatchVideoPlayback() {
        if (!this::headerBinding.isInitialized) return
        val selected = binding.pager.currentItem
        if (isHidden || !isVideoTab(selected)) {
            childFragmentManager.fragments.forEach { fragment ->
                when (fragment) {
                    is FeedDiscoverLocalVideoFragment -> fragment.setPlaybackActive(false, immediate = true)
                    is FeedDiscoverRecommendVideoFragment -> fragment.setPlaybackActive(false, immediate = true)
                }
            }
            return
        }
        binding.pager.post(FeedDiscoverTask(this, selected, 0))
    }

    private fun activeVideoFeedFragment(): PlaybackController? =
        videoFragmentAt(binding.pager.currentItem)

    /**
     * Returns the first child of the matching video type, or null for non-video positions or while
     * that page has no fragment.
     */
    private fun videoFragmentAt(position: Int): PlaybackController? {
        if (!isVideoTab(position)) return null
        return when (position) {
            TAB_LOCAL -> childFragmentManager.fragments.filterIsInstance<FeedDiscoverLocalVideoFragment>()
            TAB_RECOMMEND -> childFragmentManager.fragments.filterIsInstance<FeedDiscoverRecommendVideoFragment>()
            else -> return null
        }.firstOrNull()
    }

    /**
     * Only the spirit and local tabs need a location.
     */
    fun requestLocationIfNeededForTab(position: Int) {
        if (position == TAB_SPIRIT || position == TAB_LOCAL) {
            requestLocationIfNeeded()
        }
    }

    /**
     * Refreshes only if the tab is still the current video page when the tap is handled.
     */
    private fun refreshVideoTabIfActive(position: Int) {
        if (binding.pager.currentItem != position || !isVideoTab(position)) return
        videoFragmentAt(position)?.refresh()
    }
}
