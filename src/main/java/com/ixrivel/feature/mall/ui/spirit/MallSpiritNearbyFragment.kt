/*
 * Shows nearby users in a refreshable, paged list that can be a two-column staggered grid or a
 * single-column list, driven by the activity-scoped view model's ui state flow. initView builds
 * the empty-state view, wires load-more on both adapters, applies the current layout mode and
 * starts with the skeleton showing. initObserver then collects ui state and pushes layout mode,
 * refresh flag, skeleton and empty visibility, list data, header gradient and operation ads into
 * the views. Inline filter chips open a row of options, and picking one copies the current
 * filters, scrolls to top, updates the view model and reloads the first page. When embedded,
 * location comes from arguments or parent fragment results, guarded by a timeout job, and the
 * inset and gradient handling is skipped.
 */
package com.ixrivel.feature.mall.ui.spirit

import app.constants.MallActionClickListener
import mall.nearby.LoadMoreListener
import ads.OperationAd
import ads.OperationAdCarousel
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import app.mall.spirit.NearbyFragmentHandler
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritNearbyAdapter
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritNearbyListAdapter
import com.ixrivel.feature.mall.data.NearSpiritUser
import com.ixrivel.feature.mall.data.SpiritNearbyFilters
import com.ixrivel.feature.mall.data.SpiritNearbyLayoutMode
import com.ixrivel.feature.mall.data.isScoreChipActive
import com.ixrivel.feature.mall.model.MallSpiritNearbyUiState
import com.ixrivel.feature.mall.model.MallSpiritNearbyViewModel
import app.ui.binding.EmptyStateBinding as LayoutCoreEmptyBinding
import app.media.preview.TwoColumnSpacingDecoration as SpiritGridSpacingDecoration
import app.ui.support.ThemeMode as EmptyTheme
import app.ui.support.EmptyStateType as EmptyType
import mall.nearby.InlineOptionChipStyle as FilterOptionSize
import mall.nearby.HeaderGradientListener as HeaderGradientHost
import mall.nearby.FilterPanelHost as MallTabContent
import app.location2.InsetsPaddingListener as BottomPaddingInsetsListener
import insets.ListInsets
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.binding2.FragmentMallSpiritNearbyBinding
import app.mall.spirit.InjectableFragmentBase
import app.mall.spirit.InlineFilterOption
import nearby.SpiritFilterKind
import androidx.core.content.ContextCompat as ResourceColors
import scroll.ScrollTags
import app.util3.CommonUtils as EmptyStateViews
import androidx.core.content.ContextCompat as Permissions
import app.util3.Router as RouteNavigator
import app.util3.ChipStyler as SpiritFilterChips
import app.util3.AuthSession as SpiritStatus
import app.mall.spirit.NearbyLocationTimeoutCheck
import app.mall.spirit.NearbyClickListener2
import app.mall.order.ScrollToChipRunnable
import android.widget.HorizontalScrollView
import app.mall.spirit.NearbyFragmentListener

/**
 * Routable fragment that also serves as a mall tab content host. Its fields outlive a single view,
 * so view-bound state such as appliedLayoutMode, adHeaderView and the filter maps carries over
 * when the view is recreated. That is why initView forces the layout mode to be applied again.
 */
@Route(path = "/mall/spirit_nearby/embed")
class MallSpiritNearbyFragment :
    InjectableFragmentBase(FragmentMallSpiritNearbyBinding::inflate),
    MallTabContent {
    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity
     * and survives this fragment's view being destroyed.
     */
    val viewModel: MallSpiritNearbyViewModel by activityViewModels()

    /**
     * Both adapters exist for the fragment's whole life. applyLayoutMode swaps which one the
     * recycler view uses and copies the data across.
     */
    private val gridAdapter = MallSpiritNearbyAdapter()
    private val listAdapter = MallSpiritNearbyListAdapter()

    /**
     * Assigned in initView. showSpiritListSkeleton and the state observer use it directly, so they
     * must run after initView; only bindLocationUnavailableEmptyAction checks isInitialized first.
     */
    lateinit var emptyBinding: LayoutCoreEmptyBinding
    /**
     * Only set in GRID mode. It is removed before every layout switch so the spacing decoration is
     * never stacked twice on the recycler view.
     */
    private var gridDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Null while no options row is open. Chip clicks compare against it to toggle the row, and
     * chip styling uses it to mark the expanded chip.
     */
    private var expandedFilterKind: SpiritFilterKind? = null
    /**
     * Filled by setupFilterChips. refreshFilterChipLabels only updates chips present here, so
     * before setup it changes nothing.
     */
    private val filterChipViews = mutableMapOf<SpiritFilterKind, TextView>()
    private val filterOptionViews = mutableListOf<TextView>()
    /**
     * Set from dp_24 in setupJoinSpiritButton and added to the navigation bar inset in
     * applyJoinSpiritInsets to form the button's bottom margin.
     */
    private var joinSpiritBarBaseBottomPadding: Int = 0

    /**
     * Created lazily and moved between adapters as a header view, so at most one adapter holds it
     * at a time.
     */
    private var adHeaderView: View? = null
    /**
     * Last ad list handed to the carousel. A different list on the next bind is what turns on
     * reporting.
     */
    private var boundAds: List<OperationAd> = emptyList()
    /**
     * Null until the first applyLayoutMode. activeLoadMoreModule and the header and list binding
     * treat null the same as GRID.
     */
    private var appliedLayoutMode: SpiritNearbyLayoutMode? = null
    /**
     * Pending location-wait check. It is cancelled once a location or an unavailability result
     * arrives, and again when the view is destroyed.
     */
    private var locationWaitTimeoutJob: Job? = null

    /**
     * Picks the load-more module of whichever adapter is showing. LIST maps to the list adapter;
     * GRID and null both map to the grid adapter.
     */
    val activeLoadMoreModule: BaseLoadMoreModule
        get() = if (appliedLayoutMode == SpiritNearbyLayoutMode.LIST) {
            listAdapter.loadMoreModule
        } else {
            gridAdapter.loadMoreModule
        }

    /**
     * Returns false when there are no arguments or the key is absent, and true only for an
     * explicit true value.
     */
    val embedded: Boolean
        get() = arguments?.getBoolean("embedded", false) == true

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * Order matters here. The empty view must exist before the skeleton and observer touch it, the
     * layout mode must be set before the ad header is attached to an adapter, and initial location
     * args are consumed before the timeout is scheduled, so the timeout sees any location already
     * applied.
     */
    override fun initView() {
        val emptyContainer = binding.flSpiritNearbyRoot
        // Inflated without attaching to the container; it is then added by hand with full-size
        // frame params so it overlays the list area.
        val empty = LayoutCoreEmptyBinding.inflate(LayoutInflater.from(emptyContainer.context), emptyContainer, false)
        empty.root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
        )
        emptyContainer.addView(empty.root)
        emptyBinding = empty
        EmptyStateViews.updateEmptyState(empty, binding.rvSpiritNearby, false)
        // The filter header and scrim start hidden, and the scrim only appears when an options row
        // opens.
        binding.layoutSpiritNearbyFilterHeader.visibility = View.GONE
        binding.viewSpiritNearbyFilterScrim.visibility = View.GONE
        binding.srlNearbySpirit.setColorSchemeColors(requireContext().getColor(R.color.orange))
        binding.srlNearbySpirit.setOnRefreshListener(NearbyFragmentListener(this, 0))
        // One shared callback, so both adapters page through the same viewModel.loadMore
        // regardless of which layout is active.
        val onLoadMore: () -> Unit = {
            viewModel.loadMore()
        }
        gridAdapter.loadMoreModule.setOnLoadMoreListener(LoadMoreListener(2, onLoadMore))
        listAdapter.loadMoreModule.setOnLoadMoreListener(LoadMoreListener(3, onLoadMore))
        gridAdapter.placeholderList = NearbyFragmentHandler(this, 1)::invoke
        listAdapter.spiritLoader = NearbyFragmentHandler(this, 2)::invoke
        // Tapping the location hint in either layout reports location as unavailable with a null
        // message. The embedded unavailable handler passes a real message instead.
        gridAdapter.onLocationHintClick = {
            viewModel.onLocationUnavailable(null)
            Unit
        }
        listAdapter.onLocationHintClick = {
            viewModel.onLocationUnavailable(null)
            Unit
        }
        // With no item animator, list replacements from setNewInstance appear without change
        // animations.
        binding.rvSpiritNearby.itemAnimator = null
        setupListScrollInsets()
        // Only the standalone fragment applies bottom inset padding to the list. When embedded,
        // the host is left to handle insets.
        if (!embedded) {
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.root,
                BottomPaddingInsetsListener(binding.rvSpiritNearby, 0, 0),
            )
            ViewCompat.requestApplyInsets(binding.root)
        }
        // force is needed because appliedLayoutMode may still hold the mode from a previous view.
        // Without it the new recycler view would get no layout manager or adapter.
        applyLayoutMode(viewModel.ui.value.layoutMode, force = true)
        if (viewModel.ui.value.adsEnabled) {
            ensureOperationAdHeader()
            attachOperationAdHeader()
        }
        // Both adapters start empty so no stale rows show behind the skeleton until the observer
        // binds real data.
        gridAdapter.setNewInstance(mutableListOf())
        listAdapter.setNewInstance(mutableListOf())
        showSpiritListSkeleton(true)
        binding.rvSpiritNearby.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Reacts only to vertical scrolling in GRID mode. For example, dx=0 and dy=12
                // posts a span fix, while dy=0 or LIST mode returns early. The fix is posted so it
                // runs after the current scroll pass.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dx != 0 || dy == 0 || appliedLayoutMode != SpiritNearbyLayoutMode.GRID) return
                    recyclerView.post { fixStaggeredGridSpans(recyclerView) }
                }
            },
        )
        setupJoinSpiritButton()
        if (!embedded) {
            // The header starts compact because nothing has loaded yet.
            syncHeaderGradient(showCompact = true)
        }
        consumeInitialLocationArgs()
        // Registration and timeout scheduling both return immediately when the fragment is not
        // embedded.
        registerEmbeddedLocationUpdates()
        scheduleEmbeddedLocationWaitTimeout()
    }

    override fun initData() = Unit

    /**
     * Each emission re-applies every part of the screen, and each step is written to be cheap or a
     * no-op when nothing changed.
     */
    override fun initObserver() {
        registerBaseEvents(viewModel)
        // Uses the view lifecycle scope, so collection stops when the view is destroyed and
        // restarts with the next initObserver.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.ui.collect { state ->
                applyLayoutMode(state.layoutMode)
                binding.srlNearbySpirit.isRefreshing = state.isRefreshing
                val showSkeleton = state.shouldShowSkeleton
                showSpiritListSkeleton(showSkeleton)
                // Empty state is decided only once the skeleton is hidden, since showing the
                // skeleton already hides the empty view.
                if (!showSkeleton) {
                    val showEmpty = state.showEmptyState
                    emptyBinding.root.isVisible = showEmpty
                    // The list is made invisible rather than gone, so it keeps its layout size
                    // behind the empty view.
                    binding.rvSpiritNearby.isInvisible = showEmpty
                    if (showEmpty) {
                        bindEmptyCopy(state.locationReady)
                        bindLocationUnavailableEmptyAction(state.locationUnavailable)
                    }
                }
                // Runs on every emission. The field-by-field check inside avoids resetting the
                // adapter when the rows are unchanged.
                bindSpiritListIfChanged(state.list)
                // Same rule as currentShowCompact, but read from the emitted state rather than the
                // current flow value.
                syncHeaderGradient(!state.firstScreenSettled || state.list.isEmpty())
                bindOperationAds(state)
            }
        }
    }

    /**
     * Ids of zero or below are ignored. The profile is always opened with the spirit-verified flag
     * set to true and the given initial tab.
     */
    fun openSpiritUserProfile(item: NearSpiritUser, initialTab: String) {
        val userId = item.userId
        if (userId <= 0L) return
        ARouter.getInstance()
            .build("/user/friend_user_profile")
            .withLong("target_user_id", userId)
            .withBoolean("is_spirit_verified", true)
            .withString("profile_initial_tab", initialTab)
            .navigation()
    }

    /**
     * A staggered grid is scrolled with an explicit zero offset so the first item sits flush at
     * the top. Other layout managers use a plain scrollToPosition.
     */
    override fun scrollContentListToTop() {
        val recyclerView = binding.rvSpiritNearby
        recyclerView.stopScroll()
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is StaggeredGridLayoutManager) {
            layoutManager.scrollToPositionWithOffset(0, 0)
        } else {
            recyclerView.scrollToPosition(0)
        }
    }

    override fun dismissInlineFilterPanel() {
        if (expandedFilterKind != null) {
            hideInlineFilterOptions()
        }
    }

    /**
     * The list is scrolled to top before the new page arrives, so results start from the top; the
     * filters are stored before loadFirstPage so that load uses them.
     */
    fun applyFilters(filters: SpiritNearbyFilters) {
        scrollContentListToTop()
        viewModel.updateFilters(filters)
        viewModel.loadFirstPage()
    }

    /**
     * Adds one chip per SpiritFilterKind in declaration order, with a gap before every chip except
     * the first. scrollFilterChipIntoView relies on child index matching the enum order, so the
     * container must hold only these chips.
     */
    private fun setupFilterChips() {
        binding.layoutSpiritNearbyFilters.removeAllViews()
        val gap = resources.getDimensionPixelSize(R.dimen.mall_spirit_filter_chip_gap)
        SpiritFilterKind.entries.forEachIndexed { index, kind ->
            val chip = createFilterChip(kind)
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                if (index > 0) marginStart = gap
            }
            binding.layoutSpiritNearbyFilters.addView(chip, lp)
            filterChipViews[kind] = chip
            chip.setOnClickListener { onFilterChipClick(kind, chip) }
        }
    }

    /**
     * The chip's tag stores its kind. Kinds with an arrow get drawable padding, while the rest
     * have their compound drawables cleared.
     */
    private fun createFilterChip(kind: SpiritFilterKind): TextView {
        return TextView(requireContext()).apply {
            text = getString(kind.labelRes)
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.common_body_tertiary),
            )
            if (kind.hasArrow) {
                compoundDrawablePadding = resources.getDimensionPixelSize(
                    R.dimen.mall_spirit_filter_chip_drawable_pad,
                )
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            setBackgroundResource(R.drawable.spirit_people_chip_selector)
            setTextColor(requireContext().getColor(R.color.text_primary))
            tag = kind
        }
    }

    private fun onFilterChipClick(kind: SpiritFilterKind, anchor: TextView) {
        scrollFilterChipIntoView(kind)
        toggleInlineFilterOptions(kind)
    }

    /**
     * Finds the chip by its position in SpiritFilterKind.entries. The scroll is posted so it runs
     * after layout, when the chip widths are known.
     */
    private fun scrollFilterChipIntoView(kind: SpiritFilterKind) {
        val index = SpiritFilterKind.entries.indexOf(kind)
        if (index < 0) return
        val horizontalScroll = binding.scrollSpiritNearbyFilters
        val chipContainer = binding.layoutSpiritNearbyFilters
        val chip = chipContainer.getChildAt(index) ?: return
        chip.post(ScrollToChipRunnable(chip, chipContainer, horizontalScroll, 1))
    }

    private fun toggleInlineFilterOptions(kind: SpiritFilterKind) {
        if (expandedFilterKind == kind) {
            hideInlineFilterOptions()
        } else {
            showInlineFilterOptions(kind)
        }
    }

    /**
     * Closes any open row first without touching the gradient, since the gradient is synced once
     * at the end. Then it rebuilds the option views for this kind from the current filters.
     */
    private fun showInlineFilterOptions(kind: SpiritFilterKind) {
        hideInlineFilterOptions(false)
        expandedFilterKind = kind
        binding.layoutSpiritNearbyFilterOptions.removeAllViews()
        filterOptionViews.clear()
        val gap = resources.getDimensionPixelSize(R.dimen.mall_spirit_filter_option_gap)
        buildInlineOptions(kind).forEachIndexed { index, option ->
            val optionView = SpiritFilterChips.createChipView(
                requireContext(),
                option.label,
                option.selected,
                FilterOptionSize.DEFAULT_STYLE,
            )
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                if (index > 0) marginStart = gap
            }
            binding.layoutSpiritNearbyFilterOptions.addView(optionView, lp)
            filterOptionViews += optionView
            // Each option view gets its own listener carrying the option, together with this
            // fragment.
            optionView.setOnClickListener(MallActionClickListener(26, option, this))
        }
        binding.scrollSpiritNearbyFilterOptions.visibility = View.VISIBLE
        binding.viewSpiritNearbyFilterScrim.visibility = View.VISIBLE
        // The scrim is brought to the front so it covers the list while the options row is open.
        binding.viewSpiritNearbyFilterScrim.bringToFront()
        // Labels are refreshed after expandedFilterKind changes so the expanded chip's style and
        // the occupation "open" label update.
        refreshFilterChipLabels(viewModel.ui.value.filters)
        if (!embedded) {
            syncHeaderGradient(currentShowCompact())
        }
    }

    /**
     * Resets the panel state and restyles the chips. updateGradient is false only when
     * showInlineFilterOptions reopens a panel right away.
     */
    private fun hideInlineFilterOptions(updateGradient: Boolean = true) {
        expandedFilterKind = null
        binding.layoutSpiritNearbyFilterOptions.removeAllViews()
        filterOptionViews.clear()
        binding.scrollSpiritNearbyFilterOptions.visibility = View.GONE
        binding.viewSpiritNearbyFilterScrim.visibility = View.GONE
        refreshFilterChipLabels(viewModel.ui.value.filters)
        if (updateGradient && !embedded) {
            syncHeaderGradient(currentShowCompact())
        }
    }

    /**
     * Each option's selected flag and action come from a snapshot of the filters taken when the
     * row is built. For example, with radius=1000 the 1 km option is selected, and tapping 3 km
     * applies that snapshot copied with radius=3000. Gender uses 2 for female and 1 for male. The
     * 30-plus age bucket is stored as minAge=31 with no maxAge. Score options compare doubles
     * exactly. Occupation offers only the "all" option.
     */
    private fun buildInlineOptions(kind: SpiritFilterKind): List<InlineFilterOption> {
        val f = viewModel.ui.value.filters
        return when (kind) {
            SpiritFilterKind.GENDER -> listOf(
                inlineOption(R.string.spirit_people_filter_gender_all, f.gender == null) {
                    applyFilters(f.copy(gender = null))
                },
                inlineOption(R.string.spirit_people_filter_gender_female, f.gender == 2) {
                    applyFilters(f.copy(gender = 2))
                },
                inlineOption(R.string.spirit_people_filter_gender_male, f.gender == 1) {
                    applyFilters(f.copy(gender = 1))
                },
            )
            SpiritFilterKind.OCCUPATION -> buildList {
                add(inlineOption(R.string.spirit_people_filter_occupation_all, f.occupation == null) {
                    applyFilters(f.copy(occupation = null))
                })
            }
            SpiritFilterKind.DISTANCE -> listOf(
                inlineOption(R.string.spirit_people_filter_distance_all, f.radius == null) {
                    applyFilters(f.copy(radius = null))
                },
                inlineOption(R.string.spirit_people_filter_distance_500m, f.radius == 500) {
                    applyFilters(f.copy(radius = 500))
                },
                inlineOption(R.string.spirit_people_filter_distance_1km, f.radius == 1000) {
                    applyFilters(f.copy(radius = 1000))
                },
                inlineOption(R.string.spirit_people_filter_distance_3km, f.radius == 3000) {
                    applyFilters(f.copy(radius = 3000))
                },
                inlineOption(R.string.spirit_people_filter_distance_5km, f.radius == 5000) {
                    applyFilters(f.copy(radius = 5000))
                },
            )
            SpiritFilterKind.AGE -> listOf(
                inlineOption(R.string.spirit_people_filter_age_all, f.minAge == null && f.maxAge == null) {
                    applyFilters(f.copy(minAge = null, maxAge = null))
                },
                inlineOption(R.string.spirit_people_filter_age_18_20, f.minAge == 18 && f.maxAge == 20) {
                    applyFilters(f.copy(minAge = 18, maxAge = 20))
                },
                inlineOption(R.string.spirit_people_filter_age_21_25, f.minAge == 21 && f.maxAge == 25) {
                    applyFilters(f.copy(minAge = 21, maxAge = 25))
                },
                inlineOption(R.string.spirit_people_filter_age_26_30, f.minAge == 26 && f.maxAge == 30) {
                    applyFilters(f.copy(minAge = 26, maxAge = 30))
                },
                inlineOption(R.string.spirit_people_filter_age_30_plus, f.minAge == 31 && f.maxAge == null) {
                    applyFilters(f.copy(minAge = 31, maxAge = null))
                },
            )
            SpiritFilterKind.ONLINE -> listOf(
                inlineOption(R.string.spirit_people_filter_online_all, f.workStatus == null) {
                    applyFilters(f.copy(workStatus = null))
                },
                inlineOption(R.string.spirit_people_filter_online_in, f.workStatus == 1) {
                    applyFilters(f.copy(workStatus = 1))
                },
                inlineOption(R.string.spirit_people_filter_online_off, f.workStatus == 0) {
                    applyFilters(f.copy(workStatus = 0))
                },
            )
            SpiritFilterKind.SCORE -> listOf(
                inlineOption(R.string.spirit_people_filter_score_all, f.score == null) {
                    applyFilters(f.copy(score = null))
                },
                inlineOption(R.string.spirit_people_filter_score_48, f.score == 4.8) {
                    applyFilters(f.copy(score = 4.8))
                },
                inlineOption(R.string.spirit_people_filter_score_45, f.score == 4.5) {
                    applyFilters(f.copy(score = 4.5))
                },
                inlineOption(R.string.spirit_people_filter_score_40, f.score == 4.0) {
                    applyFilters(f.copy(score = 4.0))
                },
            )
        }
    }

    private fun inlineOption(labelRes: Int, selected: Boolean, onSelect: () -> Unit): InlineFilterOption =
        InlineFilterOption(getString(labelRes), selected, onSelect)

    private fun inlineOption(label: String, selected: Boolean, onSelect: () -> Unit): InlineFilterOption =
        InlineFilterOption(label, selected, onSelect)

    /**
     * Each chip shows the name of its preset value or its generic label, and is styled active
     * whenever its filter is set. For example, radius=2000 matches no preset, so the distance chip
     * is active but shows the generic label. Likewise, minAge=19 leaves the age chip active with
     * the generic age text.
     */
    private fun refreshFilterChipLabels(filters: SpiritNearbyFilters) {
        val context = requireContext()
        val selectedTextColor = ResourceColors.getColor(context, R.color.spirit_filter_chip_active)
        val defaultTextColor = ResourceColors.getColor(context, R.color.text_primary)
        filterChipViews[SpiritFilterKind.GENDER]?.also { chip ->
            val active = filters.gender != null
            chip.text = getString(
                when (filters.gender) {
                    1 -> R.string.spirit_people_filter_gender_male
                    2 -> R.string.spirit_people_filter_gender_female
                    else -> R.string.spirit_people_filter_gender
                },
            )
            applyFilterChipStyle(chip, SpiritFilterKind.GENDER, active, selectedTextColor, defaultTextColor)
        }
        filterChipViews[SpiritFilterKind.OCCUPATION]?.also { chip ->
            val active = filters.occupation != null
            // A non-blank occupation is shown as the chip text. A blank but non-null occupation
            // still marks the chip active, yet shows the generic or "open" label.
            chip.text = filters.occupation?.takeIf { it.isNotBlank() }
                ?: getString(
                    if (expandedFilterKind == SpiritFilterKind.OCCUPATION) {
                        R.string.spirit_people_filter_occupation_open
                    } else {
                        R.string.spirit_people_filter_occupation
                    },
                )
            applyFilterChipStyle(chip, SpiritFilterKind.OCCUPATION, active, selectedTextColor, defaultTextColor)
        }
        filterChipViews[SpiritFilterKind.DISTANCE]?.also { chip ->
            val active = filters.radius != null
            chip.text = getString(
                when (filters.radius) {
                    500 -> R.string.spirit_people_filter_distance_500m
                    1000 -> R.string.spirit_people_filter_distance_1km
                    3000 -> R.string.spirit_people_filter_distance_3km
                    5000 -> R.string.spirit_people_filter_distance_5km
                    else -> R.string.spirit_people_filter_distance
                },
            )
            applyFilterChipStyle(chip, SpiritFilterKind.DISTANCE, active, selectedTextColor, defaultTextColor)
        }
        filterChipViews[SpiritFilterKind.AGE]?.also { chip ->
            val active = filters.minAge != null || filters.maxAge != null
            chip.text = getString(
                when {
                    filters.minAge == 18 && filters.maxAge == 20 -> R.string.spirit_people_filter_age_18_20
                    filters.minAge == 21 && filters.maxAge == 25 -> R.string.spirit_people_filter_age_21_25
                    filters.minAge == 26 && filters.maxAge == 30 -> R.string.spirit_people_filter_age_26_30
                    filters.minAge == 31 && filters.maxAge == null -> R.string.spirit_people_filter_age_30_plus
                    else -> R.string.spirit_people_filter_age
                },
            )
            applyFilterChipStyle(chip, SpiritFilterKind.AGE, active, selectedTextColor, defaultTextColor)
        }
        filterChipViews[SpiritFilterKind.ONLINE]?.also { chip ->
            val active = filters.workStatus != null
            chip.text = getString(
                when (filters.workStatus) {
                    1 -> R.string.spirit_people_filter_online_in
                    0 -> R.string.spirit_people_filter_online_off
                    else -> R.string.spirit_people_filter_online
                },
            )
            applyFilterChipStyle(chip, SpiritFilterKind.ONLINE, active, selectedTextColor, defaultTextColor)
        }
        filterChipViews[SpiritFilterKind.SCORE]?.also { chip ->
            val active = filters.isScoreChipActive
            chip.text = getString(
                when {
                    filters.score == 4.8 -> R.string.spirit_people_filter_score_48
                    filters.score == 4.5 -> R.string.spirit_people_filter_score_45
                    filters.score == 4.0 -> R.string.spirit_people_filter_score_40
                    else -> R.string.spirit_people_filter_score
                },
            )
            applyFilterChipStyle(chip, SpiritFilterKind.SCORE, active, selectedTextColor, defaultTextColor)
        }
    }

    /**
     * The chip counts as expanded when its kind is the open options row; the arrow flag comes from
     * the kind.
     */
    private fun applyFilterChipStyle(
        chip: TextView,
        kind: SpiritFilterKind,
        active: Boolean,
        selectedTextColor: Int,
        defaultTextColor: Int,
    ) {
        SpiritFilterChips.applyChipStyle(
            chip,
            active,
            expandedFilterKind == kind,
            kind.hasArrow,
            selectedTextColor,
            defaultTextColor,
            null,
        )
    }

    /**
     * The base margin must be set before insets are requested, because the insets listener adds it
     * to the navigation bar height.
     */
    private fun setupJoinSpiritButton() {
        joinSpiritBarBaseBottomPadding = resources.getDimensionPixelSize(R.dimen.dp_24)
        binding.btnJoinSpirit.setOnClickListener(NearbyClickListener2(this, 0))
        ViewCompat.setOnApplyWindowInsetsListener(binding.btnJoinSpirit, NearbyFragmentListener(this, 0))
        ViewCompat.requestApplyInsets(binding.btnJoinSpirit)
        bindJoinSpiritButtonVisibility()
    }

    /**
     * Shown only when not embedded and the user is not spirit-verified. onResume calls this again,
     * so a status change made while away is picked up.
     */
    private fun bindJoinSpiritButtonVisibility() {
        val show = !embedded && !SpiritStatus.isSpiritVerified()
        binding.btnJoinSpirit.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            binding.btnJoinSpirit.setBackgroundResource(R.drawable.mall_spirit_join_pill_bg)
            binding.btnJoinSpirit.setTextColor(0xFF191919.toInt())
        }
    }

    private fun openSpiritApplyEntry() {
        RouteNavigator.navigate("/mall/spirit_onboard")
    }

    /**
     * clipToPadding=false lets rows scroll through the padded area. The bottom padding is zero
     * when embedded; otherwise it comes from ListInsets for this list. It runs again after each
     * layout switch because switching recreates the layout manager.
     */
    private fun setupListScrollInsets() {
        binding.rvSpiritNearby.tag = ScrollTags.CONTENT_LIST
        binding.rvSpiritNearby.clipToPadding = false
        val sidePad = resources.getDimensionPixelSize(R.dimen.dp_20)
        val topPad = resources.getDimensionPixelSize(R.dimen.dp_28)
        val scrollBottomPad = if (embedded) {
            0
        } else {
            ListInsets.bottomPadding(binding.rvSpiritNearby)
        }
        binding.rvSpiritNearby.setPadding(sidePad, topPad, sidePad, scrollBottomPad)
        if (!embedded) {
            ViewCompat.requestApplyInsets(binding.root)
        }
    }

    /**
     * When ads are disabled, the header is hidden and boundAds is cleared, so the next enabled
     * bind counts as a change and reports. When enabled, the header is created and attached on
     * first need. Reporting is on only when the list differs from the last bound one, so
     * re-emitting an equal ad list binds without reporting.
     */
    fun bindOperationAds(state: MallSpiritNearbyUiState) {
        if (!state.adsEnabled) {
            adHeaderView?.visibility = View.GONE
            if (boundAds.isNotEmpty()) boundAds = emptyList()
            return
        }
        if (adHeaderView == null) {
            ensureOperationAdHeader()
            attachOperationAdHeader()
        }
        val carouselView = adHeaderView ?: return
        val shouldReport = boundAds != state.ads
        boundAds = state.ads
        OperationAdCarousel.bind(
            carouselView,
            state.ads,
            viewLifecycleOwner,
            { ad ->
                viewModel.reportAdClick(ad)
                OperationAdCarousel.handleClick(requireContext(), ad, null, null, null)
            },
            shouldReport,
        )
    }

    /**
     * Inflated once with no parent, given a dp_28 bottom padding and left hidden until the
     * carousel binds it.
     */
    private fun ensureOperationAdHeader() {
        if (adHeaderView != null) return
        adHeaderView = layoutInflater.inflate(R.layout.view_card_ad_carousel, null, false).apply {
            val vPad = resources.getDimensionPixelSize(R.dimen.dp_28)
            setPadding(paddingLeft, paddingTop, paddingRight, vPad)
            visibility = View.GONE
        }
    }

    /**
     * Detaches the header from both adapters and from any parent view before adding it to the
     * active adapter, because a view can have only one parent.
     */
    private fun attachOperationAdHeader() {
        val header = adHeaderView ?: return
        val adapter = when (appliedLayoutMode) {
            SpiritNearbyLayoutMode.LIST -> listAdapter
            else -> gridAdapter
        }
        removeAdHeader(gridAdapter)
        removeAdHeader(listAdapter)
        (header.parent as? ViewGroup)?.removeView(header)
        adapter.addHeaderView(header)
    }

    /**
     * Only tries removal when the adapter has at least one header.
     */
    private fun removeAdHeader(adapter: com.ixrivel.core.common.BaseQuickAdapter<*, *>) {
        val header = adHeaderView ?: return
        if (adapter.headerLayoutCount > 0) {
            adapter.removeHeaderView(header)
        }
    }

    /**
     * Snapshots the previous adapter's rows before switching, then copies them into the new
     * adapter if they differ. For example, going from GRID with 20 rows to LIST gives the list
     * adapter a copy of those 20. On the first call the previous mode is null, so nothing is
     * copied. Padding and the ad header are then reapplied for the newly active adapter.
     */
    fun applyLayoutMode(mode: SpiritNearbyLayoutMode, force: Boolean = false) {
        if (!force && appliedLayoutMode == mode) return

        val previousData = when (appliedLayoutMode) {
            SpiritNearbyLayoutMode.LIST -> listAdapter.data.toList()
            SpiritNearbyLayoutMode.GRID -> gridAdapter.data.toList()
            null -> emptyList()
        }
        appliedLayoutMode = mode

        gridDecoration?.let { binding.rvSpiritNearby.removeItemDecoration(it) }
        gridDecoration = null

        when (mode) {
            SpiritNearbyLayoutMode.LIST -> {
                binding.rvSpiritNearby.layoutManager = LinearLayoutManager(requireContext())
                binding.rvSpiritNearby.adapter = listAdapter
                if (previousData.isNotEmpty() && listAdapter.data != previousData) {
                    listAdapter.setNewInstance(previousData.toMutableList())
                }
            }
            SpiritNearbyLayoutMode.GRID -> {
                binding.rvSpiritNearby.layoutManager = StaggeredGridLayoutManager(
                    2,
                    StaggeredGridLayoutManager.VERTICAL,
                ).apply {
                    // This gap strategy lets the staggered grid move items between its two columns
                    // to close gaps.
                    gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
                }
                gridDecoration = SpiritGridSpacingDecoration().also {
                    binding.rvSpiritNearby.addItemDecoration(it)
                }
                binding.rvSpiritNearby.adapter = gridAdapter
                if (previousData.isNotEmpty() && gridAdapter.data != previousData) {
                    gridAdapter.setNewInstance(previousData.toMutableList())
                }
                // Posted so the span fix runs after the new grid has laid out.
                binding.rvSpiritNearby.post { reloadMarkers(this) }
            }
        }
        setupListScrollInsets()
        if (viewModel.ui.value.adsEnabled) {
            ensureOperationAdHeader()
            attachOperationAdHeader()
        }
    }

    /**
     * Compares only against the active adapter, and only on the listed fields in order. If the
     * sizes match and every listed field is equal, the adapter is left alone, so a change confined
     * to any other field of NearSpiritUser does not rebind.
     */
    fun bindSpiritListIfChanged(list: List<NearSpiritUser>) {
        val adapter = when (appliedLayoutMode) {
            SpiritNearbyLayoutMode.LIST -> listAdapter
            else -> gridAdapter
        }
        val current = adapter.data
        if (current.size == list.size && list.indices.all { index ->
                val old = current[index]
                val item = list[index]
                old.userId == item.userId &&
                    old.nickname == item.nickname &&
                    old.avatar == item.avatar &&
                    old.coverBackground == item.coverBackground &&
                    old.heatScore == item.heatScore &&
                    old.distance == item.distance &&
                    old.occupation == item.occupation &&
                    old.workStatus == item.workStatus &&
                    old.displayTags == item.displayTags &&
                    old.cityName == item.cityName
            }
        ) {
            return
        }
        adapter.setNewInstance(list.toMutableList())
    }

    /**
     * Forces the staggered grid to reassign columns and the decorations to re-measure. This is a
     * no-op on anything other than a staggered grid manager.
     */
    fun fixStaggeredGridSpans(recyclerView: RecyclerView) {
        (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.invalidateSpanAssignments()
        recyclerView.invalidateItemDecorations()
    }

    /**
     * While the skeleton shows, the refresh layout is invisible and disabled and the empty view is
     * hidden. Hiding the skeleton re-enables pull-to-refresh and stops the shimmer.
     */
    fun showSpiritListSkeleton(visible: Boolean) {
        val skeletonRoot = binding.includeSkeleton.root
        skeletonRoot.visibility = if (visible) View.VISIBLE else View.GONE
        binding.srlNearbySpirit.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        if (visible) {
            skeletonRoot.bringToFront()
            emptyBinding.root.visibility = View.GONE
            binding.srlNearbySpirit.isEnabled = false
            // The shimmer starts after a post, and only if the fragment is still added, the
            // binding is live and the skeleton is still visible.
            skeletonRoot.post {
                if (isAdded && isBindingReady && skeletonRoot.visibility == View.VISIBLE) {
                    binding.includeSkeleton.leftShimmer.start()
                }
            }
        } else {
            binding.srlNearbySpirit.isEnabled = true
            binding.includeSkeleton.leftShimmer.stop()
        }
    }

    private fun stopSpiritListSkeletonAnimation() {
        binding.includeSkeleton.leftShimmer.stop()
    }

    /**
     * Without a location, the message depends on whether fine or coarse location is granted: a
     * granted permission means location failed, otherwise permission is missing. With a location,
     * a non-blank keyword selects the SEARCH type, and the message and subtitle come from the view
     * model. The resolved values are passed to z6_2.c with the DARK theme.
     */
    fun bindEmptyCopy(locationReady: Boolean) {
        val type: EmptyType
        val messageRes: Int
        val subtitleRes: Int?
        if (!locationReady) {
            type = EmptyType.DATA
            val context = requireContext()
            val locationGranted =
                Permissions.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED ||
                    Permissions.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED
            messageRes = if (locationGranted) {
                R.string.spirit_people_error_location_failed
            } else {
                R.string.spirit_people_error_permission
            }
            subtitleRes = null
        } else {
            val keyword = viewModel.ui.value.filters.keyword
            val hasKeyword = !keyword.isNullOrBlank()
            type = if (hasKeyword) EmptyType.SEARCH else EmptyType.DATA
            messageRes = viewModel.emptyMessageRes()
            subtitleRes = viewModel.emptySubtitleRes()
        }
        z6_2.c(emptyBinding, EmptyTheme.DARK, type, messageRes, subtitleRes, 16)
    }

    /**
     * When the action is shown, the subtitle is overwritten with the settings prompt and the whole
     * empty view becomes clickable. When it is not, the click listener and clickability are
     * removed.
     */
    fun bindLocationUnavailableEmptyAction(showAction: Boolean) {
        if (!::emptyBinding.isInitialized) return
        if (!showAction) {
            emptyBinding.root.setOnClickListener(null)
            emptyBinding.root.isClickable = false
            return
        }
        emptyBinding.tvCoreEmptySubtitle.text = getString(R.string.spirit_people_open_app_settings)
        emptyBinding.tvCoreEmptySubtitle.visibility = View.VISIBLE
        emptyBinding.root.isClickable = true
        emptyBinding.root.setOnClickListener(NearbyClickListener2(this, 1))
    }

    /**
     * Both lat and lng keys must be present. A blank or missing city name becomes null. Note that
     * the view model is called with longitude first, then latitude.
     */
    private fun consumeInitialLocationArgs() {
        val args = arguments ?: return
        if (!args.containsKey("lat") || !args.containsKey("lng")) {
            return
        }
        val lat = args.getDouble("lat")
        val lng = args.getDouble("lng")
        val cityName = args.getString("city_name")?.trim()?.takeIf {
            it.isNotEmpty()
        }
        cancelEmbeddedLocationWaitTimeout()
        viewModel.applyLocationAndLoad(lng, lat, cityName)
    }

    /**
     * Listeners are tied to the view lifecycle, so they are removed when the view is destroyed and
     * registered again by the next initView.
     */
    private fun registerEmbeddedLocationUpdates() {
        if (!embedded) return
        parentFragmentManager.setFragmentResultListener(
            "spirit_location_update",
            viewLifecycleOwner,
            NearbyFragmentListener(this, 0),
        )
        parentFragmentManager.setFragmentResultListener(
            "spirit_location_unavailable",
            viewLifecycleOwner,
            NearbyFragmentListener(this, 1),
        )
    }

    /**
     * No timeout is started when the first screen has settled or location is already ready. Any
     * earlier job is cancelled first, so at most one wait runs.
     */
    private fun scheduleEmbeddedLocationWaitTimeout() {
        if (!embedded) return
        val ready = viewModel.ui.value
        if (ready.firstScreenSettled || ready.locationReady) return
        cancelEmbeddedLocationWaitTimeout()
        locationWaitTimeoutJob = viewLifecycleOwner.lifecycleScope.launch {
            NearbyLocationTimeoutCheck(this@MallSpiritNearbyFragment).check()
        }
    }

    private fun cancelEmbeddedLocationWaitTimeout() {
        locationWaitTimeoutJob?.cancel(null)
        locationWaitTimeoutJob = null
    }

    /**
     * When embedded, the parent is asked through a fragment result and nothing else happens.
     * Otherwise the app's system settings page is opened in a new task, and runCatching swallows a
     * failure to start it.
     */
    private fun requestLocationPermissionByUserAction() {
        if (embedded) {
            parentFragmentManager.setFragmentResult("request_location_permission", Bundle.EMPTY)
            return
        }
        val context = requireContext()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", context.packageName, null)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        kotlin.runCatching { context.startActivity(intent) }
    }

    /**
     * After a post, the span fix runs only while the fragment and binding are still live, since
     * the view may be torn down before the post runs.
     */
    override fun onResume() {
        super.onResume()
        bindJoinSpiritButtonVisibility()
        val recyclerView = binding.rvSpiritNearby
        recyclerView.post {
            if (isAdded && isBindingReady) {
                fixStaggeredGridSpans(recyclerView)
            }
        }
    }

    /**
     * The job and shimmer are stopped before super tears down the view they depend on.
     */
    override fun onDestroyView() {
        cancelEmbeddedLocationWaitTimeout()
        stopSpiritListSkeletonAnimation()
        super.onDestroyView()
    }

    /**
     * The read is posted so the header has been measured. The bottom edge is taken in window
     * coordinates; for example, a header at y=120 with height 96 gives headerBottomY=216.
     */
    fun syncHeaderGradient(showCompact: Boolean) {
        if (embedded) return
        (activity as? HeaderGradientHost)?.let { host ->
            binding.layoutSpiritNearbyFilterHeader.post {
                if (!isAdded || !isBindingReady) return@post
                val loc = IntArray(2)
                binding.layoutSpiritNearbyFilterHeader.getLocationInWindow(loc)
                val headerBottomY = loc[1] + binding.layoutSpiritNearbyFilterHeader.height
                host.updateHeaderGradient(showCompact, headerBottomY)
            }
        }
    }

    /**
     * Compact header while the first screen has not settled or the list is empty.
     */
    private fun currentShowCompact(): Boolean {
        val state = viewModel.ui.value
        return !state.firstScreenSettled || state.list.isEmpty()
    }

    companion object {
        /**
         * Forwards to openSpiritApplyEntry for the given fragment.
         */
        @JvmStatic fun `onCreateClickListener$lambda$4`(f: MallSpiritNearbyFragment, v: View) = f.openSpiritApplyEntry()
        /**
         * Forwards to requestLocationPermissionByUserAction for the given fragment.
         */
        @JvmStatic fun `onCreateClickListener$lambda$5`(f: MallSpiritNearbyFragment, v: View) = f.requestLocationPermissionByUserAction()
        /**
         * Without a location, the spinner is stopped at once and the user is sent to grant
         * location instead of reloading.
         */
        @JvmStatic fun onSwipeRefresh(f: MallSpiritNearbyFragment) {
            if (!f.viewModel.ui.value.locationReady) {
                f.binding.srlNearbySpirit.isRefreshing = false
                f.requestLocationPermissionByUserAction()
                return
            }
            f.viewModel.reloadFromSwipe()
        }
        /**
         * Zeroes the bottom padding and puts the spacing into the bottom margin instead. For
         * example, a base of 72 px plus a 48 px navigation bar gives a 120 px margin. The insets
         * are returned unconsumed, and nothing changes if the params are not margin params.
         */
        @JvmStatic fun applyJoinSpiritInsets(f: MallSpiritNearbyFragment, v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, 0)
            val lp = v.layoutParams as? ViewGroup.MarginLayoutParams
            if (lp != null) {
                lp.bottomMargin = f.joinSpiritBarBaseBottomPadding + navBottom
                v.layoutParams = lp
            }
            return insets
        }
        /**
         * Cancels the wait first so the timeout cannot fire after a location has arrived. As with
         * the arguments, longitude is passed before latitude.
         */
        @JvmStatic fun handleEmbeddedLocationUpdate(f: MallSpiritNearbyFragment, key: String, bundle: Bundle) {
            f.cancelEmbeddedLocationWaitTimeout()
            val lat = bundle.getDouble("lat")
            val lng = bundle.getDouble("lng")
            val cityName = bundle.getString("city_name")
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
            f.viewModel.applyLocationAndLoad(lng, lat, cityName)
        }
        /**
         * A blank or missing error message falls back to the generic location-failed string.
         */
        @JvmStatic fun handleEmbeddedLocationUnavailable(f: MallSpiritNearbyFragment, key: String, bundle: Bundle) {
            f.cancelEmbeddedLocationWaitTimeout()
            val message = bundle.getString("location_error_message")
                ?.trim()
                ?.takeIf { it.isNotEmpty() }
                ?: f.getString(R.string.spirit_people_error_location_failed)
            f.viewModel.onLocationUnavailable(message)
        }
        /**
         * Returns early until all three views are measured, and when the chips already fit the
         * viewport. For example, with a viewport of 300, content of 800 and a chip from 500 to
         * 600, the target is min(500, 400)=400. Since 600 is not past 700, the scroll goes to 400,
         * within the 0..500 range.
         */
        @JvmStatic fun centerChipInScrollView(chip: View, chipContainer: LinearLayout, horizontalScroll: HorizontalScrollView) {
            if (chip.width <= 0 || chipContainer.width <= 0 || horizontalScroll.width <= 0) return
            val viewportWidth = horizontalScroll.width - horizontalScroll.paddingStart - horizontalScroll.paddingEnd
            val contentWidth = chipContainer.width
            if (viewportWidth <= 0 || contentWidth <= viewportWidth) return
            val maxScroll = contentWidth - viewportWidth
            if (maxScroll <= 0) return
            // Aim to center the chip, but never scroll past its left edge or leave its right edge hidden.
            val chipLeft = chip.left
            val chipRight = chip.right
            val target = minOf(chipLeft, chipLeft + chip.width / 2 - viewportWidth / 2)
            val scrollTo = if (chipRight > target + viewportWidth) chipRight - viewportWidth else target
            horizontalScroll.smoothScrollTo(scrollTo.coerceIn(0, maxScroll), 0)
        }
        /**
         * Runs the given load-more callback directly.
         */
        @JvmStatic fun invokeGridLoadMore(onLoadMore: () -> Unit) = onLoadMore()
        @JvmStatic fun invokeListLoadMore(onLoadMore: () -> Unit) = onLoadMore()
        /**
         * Guards against a detached fragment, because this is posted and may run after the view is
         * gone.
         */
        @JvmStatic
        fun reloadMarkers(fragment: MallSpiritNearbyFragment) {
            if (fragment.isAdded && fragment.isBindingReady) {
                fragment.fixStaggeredGridSpans(fragment.binding.rvSpiritNearby)
            }
        }

        /**
         * Runs onSelect before hiding, so the chip labels that hideInlineFilterOptions refreshes
         * are read after the option's applyFilters call.
         */
        @JvmStatic
        fun onInlineOptionClicked(option: InlineFilterOption, fragment: MallSpiritNearbyFragment, view: View) {
            option.onSelect.invoke()
            fragment.hideInlineFilterOptions()
        }

        /**
         * The location wait, expressed in milliseconds (12 seconds).
         */
        const val EMBEDDED_LOCATION_WAIT_TIMEOUT_MS = 12_000L
    }
}
