/*
 * Hosts the spirit-mode section of the discover screen. It turns the activity-shared discover
 * location into coordinates for its own view model, then renders that view model's state into an
 * online-count label, two horizontal lists, a vertical list, operation banners and an empty state.
 * initView builds views and adapters, initObserver collects the spirit state, the discover state
 * and the header height through SpiritHostCollector instances, and initData pushes the current
 * location once. dispatchLocation refreshes only when the position or city really changed.
 * Companion functions are static entry points that take the fragment explicitly, covering refresh,
 * city-switch results, clicks, refresh-indicator sync, bottom inset and scroll reset.
 */
package com.ixrivel.feature.feed.ui.discover

import feed.discover.spirit.SpiritHostClickListener
import feed.discover.spirit.SpiritHostRunnable
import feed.discover.spirit.SpiritHostCallbacks
import feed.discover.spirit.SpiritHostCollector
import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import app.format.TeenModeUtils
import app.util3.Router
import app.ui.binding.EmptyStateBinding as LayoutCoreEmptyBinding
import feed.discover.spirit.FeedDiscoverSpiritHostFragmentBase
import feed.discover.spirit.FeedDiscoverLocationState as DiscoverLocationState
import feed.discover.spirit.FeedDiscoverSpiritViewModel as DiscoverViewModel
import feed.discover.spirit.SpiritOnlineListAdapter as NearbyOnlineAdapter
import feed.discover.spirit.OpenNearbyMoreReference
import feed.discover.spirit.SpiritHostClickHandler
import feed.discover.spirit.SpiritListAdapter
import feed.discover.spirit.SpiritListType
import feed.discover.spirit.SpiritRecommendAdapter as SpiritRankAdapter
import feed.discover.spirit.FeedDiscoverSpiritHostUiState as SpiritUiState
import feed.discover.spirit.SpiritDiscoverViewModel as SpiritViewModel
import app.ui.support.ThemeMode as EmptyStyle
import app.ui.support.EmptyStateType as EmptyType
import ui.binding.FragmentFeedDiscoverSpiritHostBinding
import app.main.shell.FragmentBottomInsets as ContainerBottomInsetHelper
import kotlin.math.abs
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ads.OperationAd
import ads.AdBannersKt
import app.location2.ToastHelper

/**
 * 发现 Tab 内「灵性模式」宿主。
 */
@Route(path = "/feed/discover/spirit")
class FeedDiscoverSpiritHostFragment : FeedDiscoverSpiritHostFragmentBase() {

    /**
     * Activity-scoped, so it is shared with other fragments in the same activity; it supplies
     * location, city name and header height.
     */
    val discoverViewModel: DiscoverViewModel by activityViewModels()
    /**
     * Fragment-scoped; holds coordinates, paging cursor, loading flags and the state rendered by
     * bindSpiritUi.
     */
    val viewModel: SpiritViewModel by viewModels()

    /**
     * The adapters and emptyBinding are lateinit and are set in initView, so bindSpiritUi and
     * bindCityEmptyVisibility must only run after it.
     */
    private lateinit var onlineAdapter: NearbyOnlineAdapter
    private lateinit var rankAdapter: SpiritRankAdapter
    private lateinit var listAdapter: SpiritListAdapter
    private lateinit var emptyBinding: LayoutCoreEmptyBinding

    /**
     * Last discoverRefreshKey handled by bindSpiritUi; starting at 0 means an initial key of 0
     * triggers no replay.
     */
    private var appliedDiscoverRefreshKey = 0
    /**
     * Created in initView and detached in onDestroyView, so it lives only as long as the view.
     */
    private var containerBottomInset: ContainerBottomInsetHelper? = null

    /**
     * Registered in a property initializer, during fragment construction, because the Activity
     * Result API requires registration before the fragment is started.
     */
    private val citySwitchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), @Suppress("UNCHECKED_CAST") (SpiritHostCallbacks(this) as androidx.activity.result.ActivityResultCallback<ActivityResult>))

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the work to a later main-thread turn instead of running it inside
        // onResume.
        binding.flSpiritHost.post(SpiritHostRunnable(this, 1))
    }

    /** 将顶部 inset 应用到灵性模式布局。 */
    fun applyDiscoverHeaderInset(heightPx: Int) {
        // A non-positive height is ignored and the current padding is kept.
        if (heightPx <= 0) return
        binding.flSpiritHost.apply {
            // Padding is written only when it differs, since setPadding requests a new layout.
            if (paddingTop != heightPx) {
                setPadding(paddingLeft, heightPx, paddingRight, paddingBottom)
            }
        }
        // The inset sits on the host, so the scroll view's top padding is cleared to keep the
        // offset from being applied twice.
        binding.scrollSpirit.apply {
            if (paddingTop != 0) {
                setPadding(paddingLeft, 0, paddingRight, paddingBottom)
            }
        }
    }

    override fun initView() {
        // The helper needs the host view, so it is attached here rather than at construction;
        // onDestroyView detaches it.
        val insetHelper = ContainerBottomInsetHelper(this, binding.flSpiritHost)
        insetHelper.attach()
        containerBottomInset = insetHelper
        // Applies the header height already known; later values arrive through the headerHeight
        // collector.
        applyDiscoverHeaderInset(discoverViewModel.headerHeight.value)
        // Runs before any state binding because bindSpiritUi toggles emptyBinding and the content
        // container.
        setupEmptyState()
        setupLists()
        // Seeds the label from the current discover state before the uiState collector delivers
        // updates.
        bindCityName(discoverViewModel.uiState.value.cityName)
        binding.swipeRefresh.apply {
            setColorSchemeColors(requireContext().getColor(2131099892))
            setProgressBackgroundColorSchemeColor(requireContext().getColor(2131099850))
            setOnRefreshListener(SpiritHostCallbacks(this@FeedDiscoverSpiritHostFragment))
        }
        binding.layoutCitySwitch.setOnClickListener(SpiritHostClickListener(this, 0))
        binding.tvRankMore.setOnClickListener(SpiritHostClickListener(this, 1))
        binding.btnSpiritApply.setOnClickListener(SpiritHostClickListener(this, 2))
    }

    override fun initData() {
        // Pushes the location once so a first load can start even if the discover state never
        // changes.
        dispatchLocation(discoverViewModel.uiState.value)
    }

    override fun initObserver() {
        // The three collectors run in viewLifecycleOwner's scope, so they stop when the view is
        // destroyed and restart with a new view.
        registerBaseEvents(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect(SpiritHostCollector(this@FeedDiscoverSpiritHostFragment, 2))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            discoverViewModel.uiState.collect(SpiritHostCollector(this@FeedDiscoverSpiritHostFragment, 1))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            discoverViewModel.headerHeight.collect(SpiritHostCollector(this@FeedDiscoverSpiritHostFragment, 0))
        }
    }

    fun dispatchLocation(state: DiscoverLocationState) {
        // Priority is the selected city, then the located (or default) position once the discover
        // location is ready; with neither there is no location.
        val lat = if (state.userSelectedCity) state.lat
        else if (state.ready) state.lat else null
        val lng = if (state.userSelectedCity) state.lng
        else if (state.ready) state.lng else null
        // Blank or whitespace-only names become null, so " " and null count as the same city.
        val normalized = state.cityName?.trim()?.takeIf { it.isNotEmpty() }
        val currentLng = viewModel.longitude
        val currentLat = viewModel.latitude
        // 坐标变化小于阈值且城市相同视为同一位置
        val isSameLocation = (if (currentLng != null && currentLat != null && lng != null && lat != null) {
            abs(currentLng - lng) < 0.0005 && abs(currentLat - lat) < 0.0005
        } else {
            currentLng == lng && currentLat == lat
        }) && viewModel.cityName == normalized && viewModel.mutableState.value.locationReady
        // With coordinates, the state update passes true as the seventh argument and reloads from
        // the first page only when the location moved. Without coordinates it passes false, clears
        // the cursor and does not refresh.
        if (lat != null && lng != null) {
            viewModel.longitude = lng; viewModel.latitude = lat; viewModel.cityName = normalized
            viewModel.mutableState.update { s -> SpiritUiState.`copy$default`(s, 0, null, null, null, null, false, true, false, 0, 0x1BF) }
            if (!isSameLocation) { viewModel.cursor = null; viewModel.refresh() }
        } else {
            viewModel.longitude = null; viewModel.latitude = null; viewModel.cityName = normalized; viewModel.cursor = null
            viewModel.mutableState.update { s -> SpiritUiState.`copy$default`(s, 0, null, null, null, null, false, false, false, 0, 0x1BF) }
        }
    }

    private fun setupLists() {
        onlineAdapter = NearbyOnlineAdapter(
            OpenNearbyMoreReference(this),
            SpiritHostClickHandler(this, 1),
        )
        binding.rvNearbyOnline.apply {
            // Horizontal scrolling, with animations off so whole-list notifyDataSetChanged calls
            // redraw without item animations.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            itemAnimator = null; adapter = onlineAdapter
            // Redoes item decorations once the list has been laid out.
            post { invalidateItemDecorations() }
        }

        rankAdapter = SpiritRankAdapter(SpiritHostClickHandler(this, 2))
        binding.rvSpiritRank.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            itemAnimator = null; adapter = rankAdapter
            post { invalidateItemDecorations() }
        }

        listAdapter = SpiritListAdapter(SpiritHostClickHandler(this, 3))
        binding.rvSpiritList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Nested scrolling is off because this list sits inside scrollSpirit, which does the
            // scrolling.
            itemAnimator = null; adapter = listAdapter; isNestedScrollingEnabled = false
        }
    }

    private fun setupEmptyState() {
        val content = binding.flSpiritContent
        // Inflated with attachToRoot false and then added by hand, so the MATCH_PARENT FrameLayout
        // params set next are the ones used.
        val empty = LayoutCoreEmptyBinding.inflate(LayoutInflater.from(content.context), content, false)
        empty.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
        )
        content.addView(empty.root)
        emptyBinding = empty
        z6_2.c(empty, EmptyStyle.DARK, EmptyType.DATA, 2131952160, null, 16)
        emptyBinding.tvCoreEmptyTitle.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // Hidden at first; bindCityEmptyVisibility shows it once the first screen has settled with
        // no items.
        bindCityEmptySubtitle()
        emptyBinding.root.visibility = View.GONE
    }

    private fun bindCityEmptySubtitle() {
        emptyBinding.tvCoreEmptySubtitle.apply {
            setTextColor(ContextCompat.getColor(requireContext(), 2131099730))
            // A highlight colour of 0 is fully transparent, so tapping the link leaves no
            // highlight box.
            textSize = 12f; setHighlightColor(0); visibility = View.VISIBLE
        }
        // In teen mode the subtitle is plain text, and clearing movementMethod stops it from
        // handling link taps.
        if (TeenModeUtils.isTeenModeEnabled()) {
            emptyBinding.tvCoreEmptySubtitle.text = getString(2131952158)
            emptyBinding.tvCoreEmptySubtitle.movementMethod = null
            return
        }
        // The tag string is inserted into the full sentence, then found with indexOf so only that
        // part is coloured and made clickable.
        val tag = getString(2131952157)
        val full = getString(2131952159, tag)
        val purple = ContextCompat.getColor(requireContext(), 2131099853)
        emptyBinding.tvCoreEmptySubtitle.text = SpannableString(full).apply {
            val start = full.indexOf(tag)
            // If a translation leaves out the tag, indexOf returns -1 and the sentence shows with
            // no link.
            if (start >= 0) {
                val end = start + tag.length
                setSpan(ForegroundColorSpan(purple), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = openSpiritApplyEntry()
                    override fun updateDrawState(ds: TextPaint) {
                        // The colour is set again here because ClickableSpan's default drawing
                        // would apply the link colour and an underline.
                        ds.isUnderlineText = false
                        ds.color = purple
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // ClickableSpan only gets taps when the TextView uses LinkMovementMethod.
        emptyBinding.tvCoreEmptySubtitle.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openCitySwitch() {
        // Returns when the fragment is detached, since requireContext would throw.
        if (!isAdded) return
        citySwitchLauncher.launch(
            Router.buildIntent(requireContext(), "/feed/discover/city_switch", emptyMap()),
        )
    }

    private fun citySwitchResult(result: ActivityResult) {
        // Cancelled or data-less results leave the city unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data ?: return
        val city = data.getStringExtra("city_name")?.trim()?.toString().orEmpty()
        // NaN is the missing-value sentinel, so a result with a name but no coordinates only
        // renames the city.
        val lat = data.getDoubleExtra("city_lat", Double.NaN)
        val lng = data.getDoubleExtra("city_lng", Double.NaN)
        // An empty name rejects the result even when coordinates are present.
        if (city.isEmpty()) return
        if (!lat.isNaN() && !lng.isNaN()) discoverViewModel.setLocationWithName(lat, lng, city) else discoverViewModel.updateCityName(city)
        bindCityName(city)
    }

    private fun openSpiritList(type: SpiritListType) {
        if (!isAdded) return
        val s = discoverViewModel.uiState.value
        // Uses the chosen city's coordinates, else device coordinates when valid, else the
        // discover lat. For example, with no selected city and an invalid device fix, s.lat is
        // used. With a selected city whose lat is null, the elvis also returns s.lat, which is
        // null.
        val lat = (if (s.userSelectedCity) s.lat else if (s.isDeviceLocationValid) s.deviceLat else null) ?: s.lat
        val lng = (if (s.userSelectedCity) s.lng else if (s.isDeviceLocationValid) s.deviceLng else null) ?: s.lng
        // With no usable coordinates the user sees a toast and no navigation happens.
        if (lat == null || lng == null) { ToastHelper.show(requireContext(), getString(2131952161)); return }
        val params = mutableMapOf<String, Any>(
            "spirit_list_type" to type.apiValue,
            "lat" to lat,
            "lng" to lng,
        )
        // The city name is sent only when it is non-blank after trimming.
        s.cityName?.trim()?.takeIf { it.isNotEmpty() }?.let { params["city_name"] = it }
        Router.navigate("/feed/discover/spirit/list", params)
    }

    fun bindSpiritUi(state: SpiritUiState) {
        val countText = getString(2131952177, state.onlineCount.toString())
        // The label is written only when its text changes, which avoids redundant text updates on
        // every state emission.
        if (binding.tvOnlineCount.text?.toString() != countText) {
            binding.tvOnlineCount.text = countText
        }
        val onlineItems = onlineAdapter.items
        // The list is compared by contents; on any difference the adapter list is replaced
        // wholesale and fully rebound.
        if (onlineItems != state.nearbyOnline) {
            onlineItems.clear()
            onlineItems.addAll(state.nearbyOnline)
            onlineAdapter.notifyDataSetChanged()
        }
        val rankItems = rankAdapter.items
        if (rankItems != state.recommend) {
            rankItems.clear()
            rankItems.addAll(state.recommend)
            rankAdapter.notifyDataSetChanged()
        }
        // The vertical list is handed to the adapter on every emission; the adapter decides how to
        // apply it.
        listAdapter.submitItems(state.more, false)

        // A changed key, including a drop back to 0, forces the banners to reload. Only a positive
        // key scrolls the horizontal lists back, e.g. 0 to 3 resets them and 3 to 0 does not.
        val shouldReplayRefreshSections = state.discoverRefreshKey != appliedDiscoverRefreshKey
        if (shouldReplayRefreshSections) {
            appliedDiscoverRefreshKey = state.discoverRefreshKey
            if (state.discoverRefreshKey > 0) {
                resetHorizontalListsToStart()
            }
        }

        // The empty view needs a ready location, a settled first screen, no items and no pull
        // refresh in progress, so it never flashes during loading.
        val showEmpty = state.locationReady && state.firstScreenSettled && !state.hasItems() && !state.isPullRefreshing
        bindCityEmptyVisibility(showEmpty)
        bindRefreshing(state.isPullRefreshing)
        bindOperationAd(state.ads as List<OperationAd>, shouldReplayRefreshSections)
    }

    private fun bindOperationAd(
        ads: List<OperationAd>,
        forceReload: Boolean = false,
    ) {
        val layout = binding.layoutOperationAd.root
        // forceReload is true only on the emission where discoverRefreshKey changed.
        AdBannersKt.bindBanners(
            layout,
            ads,
            viewLifecycleOwner,
            SpiritHostClickHandler(this, 0),
            forceReload,
        )
    }

    private fun resetHorizontalListsToStart() {
        binding.rvNearbyOnline.post(SpiritHostRunnable(this, 2))
    }

    private fun bindCityEmptyVisibility(showEmpty: Boolean) {
        // The scroll content and the empty view are always toggled opposite each other.
        binding.scrollSpirit.visibility = if (showEmpty) View.GONE else View.VISIBLE
        emptyBinding.root.visibility = if (showEmpty) View.VISIBLE else View.GONE
        if (showEmpty) {
            // The subtitle is rebuilt each time it is shown, so it follows the current teen-mode
            // setting.
            bindCityEmptySubtitle()
            emptyBinding.root.bringToFront()
        }
    }

    fun bindCityName(cityName: String?) {
        val text = cityName?.trim()?.toString().orEmpty()
        // A null or blank name shows the fallback string resource instead.
        binding.tvCityName.text = if (text.isBlank()) getString(2131952190) else text
    }

    private fun bindRefreshing(refreshing: Boolean) {
        // Returns when the indicator already matches; otherwise a posted runnable does the sync on
        // a later main-thread turn.
        if (binding.swipeRefresh.isRefreshing == refreshing) return
        binding.swipeRefresh.post(SpiritHostRunnable(this, 0))
    }

    fun openNearbyMore() {
        openSpiritList(SpiritListType.NEARBY)
    }

    fun openSpiritApplyEntry() {
        Router.navigateTo("/mall/spirit_onboard")
    }

    fun openUserProfile(userId: Long) {
        // Returns when the fragment is detached or the id is not positive.
        if (!isAdded || userId <= 0L) return
        Router.navigate("/user/friend_user_profile", mapOf(
            "target_user_id" to userId,
            "is_spirit_verified" to true,
        ))
    }

    override fun onDestroyView() {
        // Detaches before super.onDestroyView so the helper lets go of the view while it still
        // exists.
        containerBottomInset?.detach()
        containerBottomInset = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun handleInitRefresh(fragment: FeedDiscoverSpiritHostFragment) {
            with(fragment) {
                // Clearing the cursor makes the next load start from the first page.
                viewModel.cursor = null
                if (viewModel.isLoading) {
                    // 正在加载时仅记下待刷新，加载结束后再刷新
                    viewModel.pendingRefresh = true
                    // The update passes true as the sixth argument here, unlike the location
                    // updates in dispatchLocation.
                    viewModel.mutableState.update { s -> SpiritUiState.`copy$default`(s, 0, null, null, null, null, true, false, false, 0, 0x1DF) }
                } else {
                    viewModel.refresh()
                }
            }
        }

        @JvmStatic
        fun handleCitySwitchResult(fragment: FeedDiscoverSpiritHostFragment, result: ActivityResult) = fragment.citySwitchResult(result)

        @JvmStatic
        fun handleCitySwitchClick(fragment: FeedDiscoverSpiritHostFragment, view: View) = fragment.openCitySwitch()

        @JvmStatic
        fun handleRankClick(fragment: FeedDiscoverSpiritHostFragment, view: View) = fragment.openSpiritList(SpiritListType.RANK)

        @JvmStatic
        fun handleInquiryClick(fragment: FeedDiscoverSpiritHostFragment, view: View) {
            with(fragment) {
                val longitude = viewModel.longitude
                val latitude = viewModel.latitude
                // Without coordinates, the request is replaced by a toast.
                if (longitude != null && latitude != null) {
                    // While isApplying is true, further taps send no request; the flag is set
                    // before the launch so a quick second tap is ignored.
                    if (!viewModel.isApplying) {
                        viewModel.isApplying = true
                        viewModel.launchSilent { viewModel.requestSpiritApply(longitude, latitude) }
                    }
                } else {
                    viewModel.showToast(2131952167)
                }
            }
        }

        @JvmStatic
        fun syncRefreshState(fragment: FeedDiscoverSpiritHostFragment) {
            with(fragment) {
                // Returns when the fragment has no view, because the work can run from a posted
                // callback after the view is gone.
                if (view == null) return
                val refreshingNow = viewModel.state.value.isPullRefreshing
                if (binding.swipeRefresh.isRefreshing != refreshingNow) {
                    // Sets the indicator straight from the view model, so it stays in step even if
                    // emissions were skipped while the post was pending.
                    binding.swipeRefresh.isRefreshing = refreshingNow
                }
            }
        }

        @JvmStatic
        fun handleResumeInset(fragment: FeedDiscoverSpiritHostFragment) = fragment.containerBottomInset?.applyBottomPadding()

        @JvmStatic
        fun handleResetScroll(fragment: FeedDiscoverSpiritHostFragment) {
            with(fragment) {
                // Returns when the fragment has no view, since this can run from a post after the
                // view is destroyed.
                if (view == null) return
                // Stops any fling first, otherwise running momentum could move the list away from
                // the start after the jump.
                binding.rvNearbyOnline.stopScroll()
                binding.rvSpiritRank.stopScroll()
                (binding.rvNearbyOnline.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
                (binding.rvSpiritRank.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)
            }
        }
    }
}
