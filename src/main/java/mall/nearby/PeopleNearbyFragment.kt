/*
 * Shows nearby users in a fragment that switches between a two-column staggered grid and a
 * single-column list, each with its own adapter, under a row of filter chips. Data comes from an
 * activity-scoped view model: initView seeds the adapters and skeleton from the current UI state,
 * and initObserver starts a collector for later states. Tapping a chip opens an inline panel of
 * option chips. Picking one copies the current filters with the new value, scrolls to the top,
 * updates the view model, reloads the first page and closes the panel. Chip labels and styles are
 * rebuilt from the filters each time the panel opens or closes, and the fragment sets up its own
 * Hilt component and context wrapper on attach.
 */
package mall.nearby

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding2.FragmentMallPeopleNearbyBinding
import app.location2.InsetsPaddingListener
import app.media.preview.TwoColumnSpacingDecoration
import app.ui.binding.EmptyStateBinding
import app.util3.ChipStyler
import app.util3.CommonUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.ixrivel.core.base.BaseFragment
import com.ixrivel.feature.mall.adapter.nearby.MallPeopleNearbyAdapter
import com.ixrivel.feature.mall.adapter.nearby.MallPeopleNearbyListAdapter
import com.ixrivel.feature.mall.data.NearPeopleUser
import com.ixrivel.feature.mall.data.PeopleNearbyFilters
import com.ixrivel.feature.mall.data.SpiritNearbyLayoutMode
import com.ixrivel.feature.mall.data.isOnlineStatusChipActive
import com.ixrivel.feature.mall.model.MallPeopleNearbyViewModel
import com.ixrivel.service.im.data.dao.DaoUtils
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import feed.discover.spirit.RoundedOutlineProvider
import kotlinx.coroutines.launch

/**
 * Binds its layout through BaseFragment and hosts the filter panel. It also acts as its own Hilt
 * component manager, so getContext, onAttach and the inflater all go through the component context
 * wrapper.
 */
class PeopleNearbyFragment :
    BaseFragment<FragmentMallPeopleNearbyBinding>(MallPeopleNearbyInflater.INFLATER),
    GeneratedComponentManager<Any>,
    FilterPanelHost {

    /**
     * Scoped to the host activity, so the same instance and its ui state are still there when this
     * fragment's view is recreated; initView reads ui.value directly for that case.
     */
    val viewModel: MallPeopleNearbyViewModel by activityViewModels()
    /**
     * Created lazily by initializeComponentContext and returned by getContext in place of the host
     * context.
     */
    private var componentContext: ContextWrapper? = null
    private var useContextWrapper = false
    /**
     * Guards the one-time component lookup done in both onAttach overloads.
     */
    private var injected = false
    lateinit var emptyBinding: EmptyStateBinding

    /**
     * Both adapters live as long as the fragment, but applyLayoutMode attaches only one to the
     * recycler at a time.
     */
    val peopleAdapter = MallPeopleNearbyAdapter()
    val peopleListAdapter = MallPeopleNearbyListAdapter()
    /**
     * Null until the first applyLayoutMode call; getActiveLoadMoreModule treats null like GRID.
     */
    var layoutMode: SpiritNearbyLayoutMode? = null
    /**
     * Present only in grid mode and kept so the next mode switch can remove it from the recycler.
     */
    private var itemDecoration: TwoColumnSpacingDecoration? = null
    /**
     * Filled once per view in initView, one entry per filter type; the later label, style and
     * width updates reach chips only through this map.
     */
    private val filterChipViews = mutableMapOf<PeopleNearbyFilterType, FilterChipViews>()
    /**
     * Type whose inline panel is open, or null when closed; it drives the chip click toggle and
     * the active chip style.
     */
    var currentInlineFilter: PeopleNearbyFilterType? = null
    private val filterOptionViews = mutableListOf<View>()
    var occupationOptions: List<String> = emptyList()

    /**
     * Read without the lock first and re-checked under lock in generatedComponent, so at most one
     * manager is created even with concurrent callers.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val lock: Any = Any()

    /**
     * Scrolling first makes the reloaded first page start from the top. The filters are updated
     * before loadFirstPage so the request uses the new values.
     */
    private fun applyFilters(filters: PeopleNearbyFilters) {
        scrollContentListToTop()
        viewModel.updateFilters(filters)
        viewModel.loadFirstPage()
    }

    /**
     * Picks the load-more module of whichever adapter the current mode attaches; a null mode falls
     * through to the grid adapter.
     */
    fun getActiveLoadMoreModule(): BaseLoadMoreModule = when (layoutMode) {
        SpiritNearbyLayoutMode.LIST -> peopleListAdapter.loadMoreModule
        else -> peopleAdapter.loadMoreModule
    }

    /**
     * Users with an id of 0 or below are ignored, so tapping them does nothing.
     */
    fun openPeopleUserProfile(user: NearPeopleUser) {
        val userId = user.userId
        if (userId > 0L) {
            ARouter.getInstance().build("/user/friend_user_profile").withLong("target_user_id", userId).navigation()
        }
    }

    /**
     * Order matters here: emptyBinding must exist before setEmptyStateVisible reads it, and the
     * layout mode must be applied before an adapter receives data.
     */
    override fun initView() {
        val b = binding
        // The empty-state view is inflated into the root FrameLayout and fills it, overlaying the
        // list.
        emptyBinding = DaoUtils.inflateBinding(b.flPeopleNearbyRoot, "flPeopleNearbyRoot", b.flPeopleNearbyRoot).also { empty ->
            b.flPeopleNearbyRoot.addView(
                empty.root,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
        // The empty view starts hidden; the skeleton or the list decides what shows first.
        CommonUtils.updateEmptyState(emptyBinding, b.rvPeopleNearby, false)
        b.swipeRefresh.setColorSchemeColors(requireContext().getColor(2131100817))
        // Pull-to-refresh restarts paging from the first page with the current filters.
        b.swipeRefresh.setOnRefreshListener { viewModel.loadFirstPage() }
        // Both adapters share one load-more action, so either mode pages through the same view
        // model call.
        val loadMore = { viewModel.loadMore() }
        peopleAdapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        peopleListAdapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        peopleAdapter.callback = UserProfileOpener(this)
        peopleListAdapter.callback = UserProfileOpener(this)
        // With no item animator, replacing or appending pages draws without change animations.
        b.rvPeopleNearby.itemAnimator = null
        val ui = viewModel.ui.value
        // force is needed because a recreated view keeps the old layoutMode field, yet the new
        // RecyclerView still has no layout manager or adapter.
        applyLayoutMode(ui.layoutMode, force = true)
        // If the first screen has already settled (for example, after returning to this tab), only
        // the adapter for the current mode gets a copy of the list and the skeleton is hidden.
        // Otherwise both adapters are emptied and the skeleton shows.
        if (ui.firstScreenSettled) {
            when (ui.layoutMode) {
                SpiritNearbyLayoutMode.LIST -> peopleListAdapter.setNewInstance(ui.list.toMutableList())
                SpiritNearbyLayoutMode.GRID -> peopleAdapter.setNewInstance(ui.list.toMutableList())
            }
            setEmptyStateVisible(false)
        } else {
            peopleAdapter.setNewInstance(arrayListOf())
            peopleListAdapter.setNewInstance(arrayListOf())
            setEmptyStateVisible(true)
        }
        b.rvPeopleNearby.addOnScrollListener(NearbyScrollListener(0))
        val filterView = b.layoutPeopleNearbyFilters
        filterView.removeAllViews()
        // The when expressions below cover these five entries. weightSum is the sum of their
        // weights, so each chip's width share is its weight over the total; with every weight at
        // 1, each chip takes a fifth.
        val filterSpecs = PeopleNearbyFilterType.entries
        filterView.weightSum = filterSpecs.sumOf { it.weight.toDouble() }.toFloat()
        // Each chip is a horizontal LinearLayout holding a one-line ellipsized label and an arrow,
        // added with width 0 so only its weight sets its width.
        filterSpecs.forEach { type ->
            val context = requireContext()
            val arrowSpacing = resources.getDimensionPixelSize(2131166659)
            val arrowSize = resources.getDimensionPixelSize(2131166660)
            val label = TextView(context).apply {
                text = getString(type.labelRes)
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(2131166664))
                setTextColor(context.getColor(2131100675))
                tag = type
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            val arrow = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(arrowSize, arrowSize).also {
                    it.marginStart = arrowSpacing
                }
                // The arrow is decorative and hidden from accessibility; the label carries the
                // spoken text.
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                contentDescription = null
            }
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                addView(label)
                addView(arrow)
            }
            val views = FilterChipViews(
                arrow,
                root,
                label
            )
            filterView.addView(
                root,
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, type.weight)
            )
            filterChipViews[type] = views
            // Tapping the chip whose panel is open closes it; tapping any other chip rebuilds the
            // panel for that type.
            root.setOnClickListener {
                if (currentInlineFilter == type) {
                    hideInlineFilterOptions(true)
                } else {
                    showInlineFilterOptions(type)
                }
            }
        }
        // Posted because chip widths are 0 until the first layout pass, and updateChipMaxWidths
        // skips chips with no width.
        filterView.post {
            updateChipMaxWidths()
        }
        val closeFilters = { hideInlineFilterOptions(true) }
        // Tapping the scrim outside the panel closes it and resyncs the header gradient.
        b.viewPeopleNearbyFilterScrim.setOnClickListener {
            closeFilters()
        }
        updateFilterChipLabels(viewModel.ui.value.filters)
        // The header starts compact, matching the skeleton shown before the first screen settles.
        syncHeaderGradient(true)
        // The recycler's bottom padding from the layout is captured before any insets apply and is
        // handed to the insets listener as its base value.
        val paddingBottom = b.rvPeopleNearby.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(b.root, InsetsPaddingListener(b.rvPeopleNearby, paddingBottom, 0))
        ViewCompat.requestApplyInsets(b.root)
    }

    override fun onDestroyView() {
        // The shimmer is stopped while the skeleton view still exists.
        binding.skeleton.leftShimmer.stop()
        super.onDestroyView()
    }

    override fun initData() = Unit

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // The tab's states go through the first-commit collector chain (ViewLifecycleCollector ->
        // UiStateCollector -> MallStateHandler kind 4), which also shows the empty view, a failed
        // page's toast and the list's end.
        viewLifecycleOwner.lifecycleScope.launch { ViewLifecycleCollector(this@PeopleNearbyFragment).run() }
    }

    /**
     * Returns the component wrapper instead of the host context. It returns null only while the
     * base fragment has no context and useContextWrapper is false.
     */
    override fun getContext(): Context? = if (super.getContext() == null && !useContextWrapper) null else {
        initializeComponentContext()
        componentContext
    }

    /**
     * A second attach must land in the same activity as the existing wrapper; a retained fragment
     * moving to a new activity fails this check.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = componentContext
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // The wrapper is created before the component lookup, and the lookup runs at most once per
        // fragment instance.
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as PeopleNearbyFragment_GeneratedInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as PeopleNearbyFragment_GeneratedInjector
        }
    }

    /**
     * Built only on the first call made while componentContext is null. useContextWrapper is read
     * from the same base context at that moment.
     */
    private fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            useContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * The fast path reads the volatile field without locking; only the first callers take the
     * lock, and the re-check there stops a second manager from being built.
     */
    override fun generatedComponent(): Any = (componentManager ?: synchronized(lock) {
        componentManager ?: FragmentComponentManager(this).also { componentManager = it }
    }).generatedComponent()

    /**
     * The inflater is cloned around the component wrapper, so views this fragment inflates see the
     * component context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val base = super.onGetLayoutInflater(savedInstanceState)
        return base.cloneInContext(FragmentComponentManager.createContextWrapper(base, this))
    }

    /**
     * Hilt's factory wraps the default factory, so fragment-scoped view models can be injected.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * Skips the work when the mode is unchanged unless forced. Otherwise it carries the users over
     * from the previously attached adapter. For example, a grid holding 20 users switched to LIST
     * gives the list adapter those same 20 items, unless it already has an equal list. A null
     * previous mode carries nothing.
     */
    fun applyLayoutMode(mode: SpiritNearbyLayoutMode, force: Boolean) {
        if (!force && layoutMode == mode) return
        val previousMode = layoutMode
        val currentUsers = when (previousMode) {
            null -> emptyList()
            SpiritNearbyLayoutMode.LIST -> peopleListAdapter.data.toList()
            SpiritNearbyLayoutMode.GRID -> peopleAdapter.data.toList()
        }
        layoutMode = mode
        val b = binding
        // The grid spacing decoration is removed before every switch and added back only for GRID,
        // so it never stacks up or leaks into list mode.
        itemDecoration?.let { b.rvPeopleNearby.removeItemDecoration(it) }
        itemDecoration = null
        when (mode) {
            SpiritNearbyLayoutMode.LIST -> {
                b.rvPeopleNearby.layoutManager = LinearLayoutManager(requireContext())
                b.rvPeopleNearby.adapter = peopleListAdapter
                if (currentUsers.isNotEmpty() && peopleListAdapter.data != currentUsers) {
                    peopleListAdapter.setNewInstance(currentUsers.toMutableList())
                }
            }
            SpiritNearbyLayoutMode.GRID -> {
                // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items
                // between columns to close gaps while scrolling.
                b.rvPeopleNearby.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                    gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
                }
                itemDecoration = TwoColumnSpacingDecoration().also { b.rvPeopleNearby.addItemDecoration(it) }
                b.rvPeopleNearby.adapter = peopleAdapter
                if (currentUsers.isNotEmpty() && peopleAdapter.data != currentUsers) {
                    peopleAdapter.setNewInstance(currentUsers.toMutableList())
                }
            }
        }
    }

    /**
     * The flag controls the loading skeleton, not the empty view. true shows the skeleton, makes
     * the refresh layout invisible but still laid out, disables pull-to-refresh and hides the
     * empty view. false reverses this and stops the shimmer.
     */
    fun setEmptyStateVisible(visible: Boolean) {
        val b = binding
        val skeletonRoot = b.skeleton.root
        val wasVisible = skeletonRoot.visibility == View.VISIBLE
        // When both views are already in the requested state, it returns early but still keeps the
        // skeleton in front and the empty view hidden.
        if (wasVisible == visible && b.swipeRefresh.visibility == if (visible) View.INVISIBLE else View.VISIBLE) {
            if (visible) {
                skeletonRoot.bringToFront()
                emptyBinding.root.visibility = View.GONE
            }
            return
        }
        skeletonRoot.visibility = if (visible) View.VISIBLE else View.GONE
        b.swipeRefresh.visibility = if (visible) View.INVISIBLE else View.VISIBLE
        if (visible) {
            skeletonRoot.bringToFront()
            emptyBinding.root.visibility = View.GONE
            b.swipeRefresh.isEnabled = false
            // Posted so the layout params exist after layout. The skeleton is then shifted up by
            // the dimension's size through a negative top margin.
            skeletonRoot.post {
                val lp = skeletonRoot.layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    val offset = requireContext().resources.getDimensionPixelSize(2131166665)
                    lp.topMargin = -offset
                    skeletonRoot.layoutParams = lp
                }
            }
        } else {
            b.swipeRefresh.isEnabled = true
            b.skeleton.leftShimmer.stop()
        }
    }

    /**
     * The header is compact while the first screen has not settled or while the list is empty.
     */
    private fun currentShowCompact(): Boolean {
        val state = viewModel.ui.value
        return !state.firstScreenSettled || state.list.isEmpty()
    }

    override fun scrollContentListToTop() {
        val b = binding
        // Stopping the scroll first keeps a running fling from carrying the list away from the top
        // again.
        b.rvPeopleNearby.stopScroll()
        val lm = b.rvPeopleNearby.layoutManager
        // A staggered grid is pinned with offset 0 so the first item's top lines up with the
        // recycler's top; other managers use a plain scrollToPosition.
        if (lm is StaggeredGridLayoutManager) {
            lm.scrollToPositionWithOffset(0, 0)
        } else {
            b.rvPeopleNearby.scrollToPosition(0)
        }
    }

    fun syncHeaderGradient(compact: Boolean) {
        // Does nothing unless the host activity implements HeaderGradientListener.
        val gradientHost = activity as? HeaderGradientListener ?: return
        // Posted so the header is measured. It passes the header's bottom edge in window
        // coordinates: with its top at y 120 and height 80, the value is 200.
        binding.layoutPeopleNearbyFilterHeader.post {
            gradientHost.updateHeaderGradient(compact, binding.layoutPeopleNearbyFilterHeader.let { h -> IntArray(2).also { h.getLocationInWindow(it) }[1] + h.height })
        }
    }

    /**
     * The current panel is closed without a gradient sync, since this method syncs at the end. The
     * options are then rebuilt from the current filters; each option is marked selected when its
     * value equals the matching filter field, and its action applies a copy of the filters with
     * only that field changed.
     */
    fun showInlineFilterOptions(type: PeopleNearbyFilterType) {
        hideInlineFilterOptions(false)
        currentInlineFilter = type
        val b = binding
        b.layoutPeopleNearbyFilterOptions.removeAllViews()
        filterOptionViews.clear()
        val optionSpacing = resources.getDimensionPixelSize(2131166617)
        val optionHeight = resources.getDimensionPixelSize(2131166618)
        val currentFilters = viewModel.ui.value.filters
        val options = when (type) {
            // A null minAge and maxAge means no age filter. The ranges are 18 to 20, 21 to 25 and
            // 26 to 30, and a null maxAge with minAge 31 leaves the top end open.
            PeopleNearbyFilterType.AGE -> listOf(
                createFilterOption(2131954559, currentFilters.minAge == null && currentFilters.maxAge == null) {
                    applyFilters(currentFilters.copy(minAge = null, maxAge = null))
                },
                createFilterOption(2131954555, currentFilters.minAge == 18 && currentFilters.maxAge == 20) {
                    applyFilters(currentFilters.copy(minAge = 18, maxAge = 20))
                },
                createFilterOption(2131954556, currentFilters.minAge == 21 && currentFilters.maxAge == 25) {
                    applyFilters(currentFilters.copy(minAge = 21, maxAge = 25))
                },
                createFilterOption(2131954557, currentFilters.minAge == 26 && currentFilters.maxAge == 30) {
                    applyFilters(currentFilters.copy(minAge = 26, maxAge = 30))
                },
                createFilterOption(2131954558, currentFilters.minAge == 31 && currentFilters.maxAge == null) {
                    applyFilters(currentFilters.copy(minAge = 31, maxAge = null))
                }
            )
            PeopleNearbyFilterType.GENDER -> listOf(
                createFilterOption(2131954567, currentFilters.gender == null) {
                    applyFilters(currentFilters.copy(gender = null))
                },
                createFilterOption(2131954568, currentFilters.gender == 2) {
                    applyFilters(currentFilters.copy(gender = 2))
                },
                createFilterOption(2131954569, currentFilters.gender == 1) {
                    applyFilters(currentFilters.copy(gender = 1))
                }
            )
            // An "all" option comes first, then one option per occupation string from the UI
            // state, shown as the raw string instead of a string resource.
            PeopleNearbyFilterType.OCCUPATION -> buildList {
                add(
                    createFilterOption(2131954571, currentFilters.occupation == null) {
                        applyFilters(currentFilters.copy(occupation = null))
                    }
                )
                for (occupation in viewModel.ui.value.occupationOptions) {
                    add(
                        FilterOption(occupation, currentFilters.occupation == occupation) {
                            applyFilters(currentFilters.copy(occupation = occupation))
                        }
                    )
                }
            }
            // A null radius means no distance filter; otherwise one of the four fixed radius
            // values is applied.
            PeopleNearbyFilterType.DISTANCE -> listOf(
                createFilterOption(2131954565, currentFilters.radius == null) {
                    applyFilters(currentFilters.copy(radius = null))
                },
                createFilterOption(2131954563, currentFilters.radius == 500) {
                    applyFilters(currentFilters.copy(radius = 500))
                },
                createFilterOption(2131954561, currentFilters.radius == 1000) {
                    applyFilters(currentFilters.copy(radius = 1000))
                },
                createFilterOption(2131954562, currentFilters.radius == 3000) {
                    applyFilters(currentFilters.copy(radius = 3000))
                },
                createFilterOption(2131954564, currentFilters.radius == 5000) {
                    applyFilters(currentFilters.copy(radius = 5000))
                }
            )
            // A null onlineStatus clears this filter; values 1 and 0 each get their own option.
            PeopleNearbyFilterType.ONLINE -> listOf(
                createFilterOption(2131954197, currentFilters.onlineStatus == null) {
                    applyFilters(currentFilters.copy(onlineStatus = null))
                },
                createFilterOption(2131954196, currentFilters.onlineStatus == 1) {
                    applyFilters(currentFilters.copy(onlineStatus = 1))
                },
                createFilterOption(2131954195, currentFilters.onlineStatus == 0) {
                    applyFilters(currentFilters.copy(onlineStatus = 0))
                }
            )
        }
        // Only the first option chip has no start margin, so the spacing appears between chips and
        // not before the first one.
        options.forEachIndexed { index, option ->
            val context = requireContext()
            val chipView = ChipStyler.createChipView(context, option.label, option.selected, InlineOptionChipStyle.SELECTED_STYLE)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                optionHeight
            )
            if (index > 0) {
                params.marginStart = optionSpacing
            }
            b.layoutPeopleNearbyFilterOptions.addView(chipView, params)
            filterOptionViews.add(chipView)
            // The option's filter action runs before the panel is dismissed, so the reload has
            // already started when the chips are rebuilt.
            chipView.setOnClickListener {
                option.action()
                dismissInlineFilterPanel()
            }
        }
        // The scrim is brought to the front so taps outside the panel reach its close listener.
        b.layoutPeopleNearbyFilterPanel.visibility = View.VISIBLE
        setFilterHeaderElevated(true)
        b.viewPeopleNearbyFilterScrim.visibility = View.VISIBLE
        b.viewPeopleNearbyFilterScrim.bringToFront()
        // The labels are refreshed so the chip for the open panel picks up its active style and
        // the occupation chip picks up its open-panel placeholder.
        updateFilterChipLabels(viewModel.ui.value.filters)
        syncHeaderGradient(currentShowCompact())
    }

    /**
     * Does nothing when no panel is open, so callers can invoke it freely.
     */
    override fun dismissInlineFilterPanel() {
        if (currentInlineFilter != null) {
            hideInlineFilterOptions(true)
        }
    }

    /**
     * The argument only controls the gradient resync; showInlineFilterOptions passes false because
     * it syncs on its own after rebuilding.
     */
    fun hideInlineFilterOptions(syncHeaderGradient: Boolean) {
        // The current filter is cleared before the labels are refreshed, so no chip keeps the
        // active style.
        currentInlineFilter = null
        binding.layoutPeopleNearbyFilterOptions.removeAllViews()
        filterOptionViews.clear()
        binding.layoutPeopleNearbyFilterPanel.visibility = View.GONE
        setFilterHeaderElevated(false)
        binding.viewPeopleNearbyFilterScrim.visibility = View.GONE
        updateFilterChipLabels(viewModel.ui.value.filters)
        if (syncHeaderGradient) {
            syncHeaderGradient(currentShowCompact())
        }
    }

    private fun setFilterHeaderElevated(elevated: Boolean) {
        val header = binding.layoutPeopleNearbyFilterHeader
        val padding = resources.getDimensionPixelSize(2131166662)
        val bgRadius = resources.getDimension(2131166614)
        // Elevated mode draws a background with zero bottom padding and clips to a rounded outline
        // of the given radius. The outline is invalidated after layout so it matches the header's
        // final size. Flat mode drops the background, restores the bottom padding from the
        // dimension and stops clipping.
        if (elevated) {
            header.setBackgroundResource(2131231544)
            header.setPadding(header.paddingLeft, header.paddingTop, header.paddingRight, 0)
            header.outlineProvider = RoundedOutlineProvider(bgRadius)
            header.clipToOutline = true
            header.post { header.invalidateOutline() }
        } else {
            header.background = null
            header.setPadding(header.paddingLeft, header.paddingTop, header.paddingRight, padding)
            header.clipToOutline = false
            header.outlineProvider = ViewOutlineProvider.BACKGROUND
        }
    }

    /**
     * The label is resolved now, so option labels follow the current locale just like the
     * occupation strings passed in raw.
     */
    private fun createFilterOption(
        @androidx.annotation.StringRes labelRes: Int,
        selected: Boolean,
        action: () -> Unit
    ) = FilterOption(getString(labelRes), selected, action)

    /**
     * Each chip shows the chosen value or a default text and is styled as selected when its filter
     * is set. A value outside the known options, such as radius 2000 or an age pair of 18 and 25,
     * still counts as selected but shows the default label.
     */
    fun updateFilterChipLabels(filters: PeopleNearbyFilters) {
        val context = requireContext()
        val selectedTextColor = ContextCompat.getColor(context, 2131100689)
        val idleTextColor = ContextCompat.getColor(context, 2131100675)
        filterChipViews[PeopleNearbyFilterType.GENDER]?.let { views ->
            val selected = filters.gender != null
            views.label.text = getString(
                when (filters.gender) {
                    1 -> 2131954569
                    2 -> 2131954568
                    else -> 2131954546
                }
            )
            updateChipStyle(
                chip = views,
                type = PeopleNearbyFilterType.GENDER,
                selected = selected,
                selectedTextColor = selectedTextColor,
                idleTextColor = idleTextColor
            )
        }
        filterChipViews[PeopleNearbyFilterType.OCCUPATION]?.let { views ->
            val selected = filters.occupation != null
            // A blank occupation still counts as selected for styling, because that check only
            // tests for null, but it shows the placeholder. The placeholder text differs while the
            // occupation panel is open.
            views.label.text = if (filters.occupation.isNullOrBlank()) {
                getString(if (currentInlineFilter == PeopleNearbyFilterType.OCCUPATION) 2131954548 else 2131954547)
            } else {
                filters.occupation
            }
            updateChipStyle(
                chip = views,
                type = PeopleNearbyFilterType.OCCUPATION,
                selected = selected,
                selectedTextColor = selectedTextColor,
                idleTextColor = idleTextColor
            )
        }
        filterChipViews[PeopleNearbyFilterType.DISTANCE]?.let { views ->
            val selected = filters.radius != null
            views.label.text = getString(
                when (filters.radius) {
                    500 -> 2131954563
                    1000 -> 2131954561
                    3000 -> 2131954562
                    5000 -> 2131954564
                    else -> 2131954545
                }
            )
            updateChipStyle(
                chip = views,
                type = PeopleNearbyFilterType.DISTANCE,
                selected = selected,
                selectedTextColor = selectedTextColor,
                idleTextColor = idleTextColor
            )
        }
        filterChipViews[PeopleNearbyFilterType.AGE]?.let { views ->
            val selected = filters.minAge != null || filters.maxAge != null
            views.label.text = getString(
                when {
                    filters.minAge == 18 && filters.maxAge == 20 -> 2131954555
                    filters.minAge == 21 && filters.maxAge == 25 -> 2131954556
                    filters.minAge == 26 && filters.maxAge == 30 -> 2131954557
                    filters.minAge == 31 && filters.maxAge == null -> 2131954558
                    else -> 2131954544
                }
            )
            updateChipStyle(
                chip = views,
                type = PeopleNearbyFilterType.AGE,
                selected = selected,
                selectedTextColor = selectedTextColor,
                idleTextColor = idleTextColor
            )
        }
        filterChipViews[PeopleNearbyFilterType.ONLINE]?.let { views ->
            val selected = filters.isOnlineStatusChipActive()
            views.label.text = getString(
                when (filters.onlineStatus) {
                    0 -> 2131954195
                    1 -> 2131954196
                    else -> 2131954192
                }
            )
            updateChipStyle(
                chip = views,
                type = PeopleNearbyFilterType.ONLINE,
                selected = selected,
                selectedTextColor = selectedTextColor,
                idleTextColor = idleTextColor
            )
        }
        // The widths are recomputed because new label text can change how much room each chip
        // needs.
        updateChipMaxWidths()
    }

    private fun updateChipStyle(
        chip: FilterChipViews,
        type: PeopleNearbyFilterType,
        selected: Boolean,
        selectedTextColor: Int,
        idleTextColor: Int
    ) {
        // A chip counts as active only while its own panel is open; the style also receives the
        // arrow so it can follow the state.
        ChipStyler.applyChipStyle(
            chip.label,
            selected,
            currentInlineFilter == type,
            true,
            selectedTextColor,
            idleTextColor,
            chip.arrow
        )
    }

    /**
     * A label's max width is its chip's width minus the arrow width and the spacing, floored at 0.
     * For example, a 200 px chip with a 24 px arrow and 8 px spacing gives 168. Chips not yet laid
     * out are skipped, and an unmeasured arrow falls back to its dimension size.
     */
    fun updateChipMaxWidths() {
        val arrowSpacingPx = resources.getDimensionPixelSize(2131166659)
        filterChipViews.values.forEach { views ->
            val rootWidth = views.root.width
            if (rootWidth <= 0) {
                return@forEach
            }
            val arrowWidth = views.arrow.width.takeIf { it > 0 }
                ?: resources.getDimensionPixelSize(2131166660)
            views.label.maxWidth = (rootWidth - arrowWidth - arrowSpacingPx).coerceAtLeast(0)
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
