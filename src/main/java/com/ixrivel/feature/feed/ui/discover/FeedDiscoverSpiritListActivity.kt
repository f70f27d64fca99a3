/*
 * Shows a pageable list of spirit users as either a linear list or a staggered grid, with
 * pull-to-refresh, an empty-state view and, for the RANK list type, a horizontal category strip.
 * initView builds the views and adapters and applies the starting layout, initData requests page
 * 1, and initObserver collects the view model's state while the activity is started and drives the
 * screen from each value. For each state, applyLayoutMode first swaps the layout manager, adapter
 * and grid decoration, but only when the mode changed. bindSpiritList then pushes the items into
 * the active adapter, and it skips rebinding when the mode, items and footer flag match the last
 * bound ones. Scrolling, refreshing and the companion's layout toggle write back to the view
 * model, and the resulting state returns through the same collector.
 */
package com.ixrivel.feature.feed.ui.discover

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import feed.discover.spirit.InjectableActivity
import feed.discover.spirit.FeedDiscoverSpiritItemUi
import feed.discover.spirit.SpiritRankCategory
import feed.discover.spirit.RankCategoryAdapter as SpiritCategoryAdapter
import feed.discover.spirit.SpiritCardAdapter as SpiritGridAdapter
import feed.discover.spirit.GridItemDecoration as SpiritGridSpacingDecoration
import feed.discover.spirit.SpiritListAdapter
import app.SpiritListLayoutMode
import feed.discover.spirit.SpiritListType
import feed.discover.spirit.FeedDiscoverSpiritListUiState as SpiritListUiState
import feed.discover.spirit.SpiritListViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import app.util3.CommonUtils
import app.util3.Router
import databinding.ActivityFeedDiscoverSpiritListBinding
import app.ui.support.ThemeMode as EmptyStateTheme
import app.ui.support.EmptyStateType
import app.ui.binding.EmptyStateBinding
import kotlinx.coroutines.flow.update
import feed.discover.spirit.SpiritItemClickListener
import kotlinx.coroutines.launch
import app.location2.MediaPermissionHelper

@Route(path = "/feed/discover/spirit/list")
class FeedDiscoverSpiritListActivity : InjectableActivity() {

    /**
     * Defaults to "nearby" and is overwritten by the generated injector only when the intent
     * carries a "spirit_list_type" string.
     */
    @Autowired(name = "spirit_list_type")
    @JvmField
    var spiritListType: String = "nearby"

    val viewModel: SpiritListViewModel by viewModels()

    lateinit var emptyBinding: EmptyStateBinding
    private lateinit var listAdapter: SpiritListAdapter
    private lateinit var gridAdapter: SpiritGridAdapter
    lateinit var categoryAdapter: SpiritCategoryAdapter
    /**
     * Non-null only while GRID mode is applied, so applyLayoutMode can remove it before it
     * installs another layout.
     */
    private var gridDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Null until the first applyLayoutMode call, so that first call never matches and always
     * applies its mode.
     */
    private var appliedLayoutMode: SpiritListLayoutMode? = null
    /**
     * Holds the layout mode, items and footer flag from the last state that was actually bound; an
     * equal triple from a new state means nothing needs rebinding.
     */
    private var boundListSignature: Triple<SpiritListLayoutMode, List<*>, Boolean>? = null
    /**
     * Category id seen at the last bind; a different id later marks a category switch that should
     * scroll the list back to the top.
     */
    private var boundCategoryId: String? = null

    override fun initView() {
        // Runs first so spiritListType is filled from the intent extra before any of the setup
        // below.
        ARouter.getInstance().inject(this)

        // Setting false asks for light status bar icons.
        WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = false

        binding.statusText.setText(viewModel.listType.title)
        binding.iconImage.setOnClickListener(SpiritItemClickListener(this, 0))
        binding.emptyIcon.setOnClickListener(SpiritItemClickListener(this, 1))

        binding.refreshLayout.setColorSchemeColors(getColor(R.color.color_primary))
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(getColor(R.color.color_half_gradualbg))
        binding.refreshLayout.setOnRefreshListener {
            if (viewModel.isLoading) {
                // A load is already running: remember the refresh request and show the indicator
                viewModel.pendingLoad = true
                // Mask 0x17A keeps every field but isPullRefreshing.
                viewModel._state.update { SpiritListUiState.copy(it, null, null, null, false, false, true, false, 0x17A) }
            } else {
                // A pull refresh restarts paging at page 1 before requesting that page.
                viewModel.page = 1
                viewModel.requestLoad(1, false, true)
            }
        }

        val flSpiritListRoot = binding.flSpiritListRoot
        // Inflated with attachToRoot false and then added by hand with MATCH_PARENT params, so it
        // covers the whole list area.
        emptyBinding = EmptyStateBinding.inflate(
            LayoutInflater.from(flSpiritListRoot.context),
            flSpiritListRoot,
            false
        )

        flSpiritListRoot.addView(
            emptyBinding.root,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )

        // The empty-state text is chosen once from the list type, and the view starts hidden until
        // the state collector decides to show it.
        bindEmptyCopy()
        CommonUtils.updateEmptyState(
            emptyBinding,
            binding.rvSpiritList,
            false
        )

        // Both adapters open the tapped user's profile, and openUserProfile ignores ids that are
        // not positive.
        listAdapter = SpiritListAdapter { user ->
            openUserProfile((user as FeedDiscoverSpiritItemUi).userId)
        }
        gridAdapter = SpiritGridAdapter { user ->
            openUserProfile((user as FeedDiscoverSpiritItemUi).userId)
        }
        // A tap only updates the view model; the highlighted row changes once the resulting state
        // reaches the collector in initObserver.
        categoryAdapter = SpiritCategoryAdapter { category -> viewModel.selectCategory(category as SpiritRankCategory) }

        binding.secondaryRecyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.secondaryRecyclerView.adapter = categoryAdapter
        binding.secondaryRecyclerView.itemAnimator = null
        // The category strip is visible only for the RANK list type.
        binding.secondaryRecyclerView.visibility = if (
            viewModel.listType == SpiritListType.RANK
        ) View.VISIBLE else View.GONE

        // With no item animator, the full-list and single-row notifications below redraw without
        // change animations.
        binding.rvSpiritList.itemAnimator = null

        binding.rvSpiritList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Near the end of the list the next page loads, while more pages remain and no load runs.
                if (dy <= 0) return
                val state = viewModel.state.value
                if (!state.hasMore || viewModel.isLoading) return
                val layoutManager = recyclerView.layoutManager
                // A staggered grid reports one last position per span, so the largest is taken;
                // any other layout manager gives -1 and never triggers a load.
                val lastVisible = when (layoutManager) {
                    is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                    is StaggeredGridLayoutManager -> layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: -1
                    else -> -1
                }
                // Loads when the last visible position is within three of the end: with 20 items,
                // reaching position 17 requests page + 1.
                if (lastVisible >= state.items.size - 3) viewModel.requestLoad(viewModel.page + 1, true, false)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // On idle, the staggered grid's cached span assignments are cleared so the next
                // layout can re-place items and close gaps left while scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.invalidateSpanAssignments()
                }
            }
        })

        // force makes the starting mode apply unconditionally; the collector later calls this
        // without force.
        applyLayoutMode(viewModel.state.value.layoutMode, force = true)

        val root = binding.root
        val rvSpiritList = binding.rvSpiritList
        // Captured once, outside the listener, so each inset pass adds the inset to the original
        // padding instead of stacking onto earlier results.
        val paddingBottom = rvSpiritList.paddingBottom
        // Keep the list's own bottom padding and add the navigation bar inset to it
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            rvSpiritList.updatePadding(bottom = paddingBottom + navigationBars.bottom)
            // Insets are returned unconsumed, so other views still receive them.
            insets
        }
        // Requests an inset pass right away, so the padding is set without waiting for the next
        // one.
        ViewCompat.requestApplyInsets(root)
    }

    override fun initData() {
        // The first load always starts from page 1.
        viewModel.page = 1
        viewModel.requestLoad(1, false, false)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and starts again when it
            // returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    binding.refreshLayout.isRefreshing = state.isPullRefreshing
                    // Replace the categories when the list changed, otherwise only redraw the old and new selection
                    val newList = state.categories
                    // An empty category list leaves the adapter unchanged.
                    if (newList.isNotEmpty()) {
                        val adapter = categoryAdapter
                        val oldList = adapter.categories
                        val oldSelected = adapter.selectedValue
                        val newSelected = state.selectedCategoryId
                        // Lists compare by content, so a new but equal list takes the cheaper path
                        // that only redraws the selection.
                        val listChanged = oldList != newList
                        if (listChanged) {
                            oldList.clear()
                            oldList.addAll(newList)
                            adapter.selectedValue = newSelected
                            adapter.notifyDataSetChanged()
                        } else if (oldSelected != newSelected) {
                            adapter.selectedValue = newSelected
                            // A selection id that is not found gives -1 and that row is skipped.
                            val oldIdx = oldList.indexOfFirst { (it as SpiritRankCategory).categoryId == oldSelected }
                            val newIdx = oldList.indexOfFirst { (it as SpiritRankCategory).categoryId == newSelected }
                            if (oldIdx >= 0) adapter.notifyItemChanged(oldIdx)
                            // The new row is skipped when it is the same as the old one, so no row
                            // is notified twice.
                            if (newIdx >= 0 && newIdx != oldIdx) adapter.notifyItemChanged(newIdx)
                        }
                    }
                    applyLayoutMode(state.layoutMode)
                    bindSpiritList(state)
                    // The empty view shows only after the first screen has settled and nothing is
                    // loading or refreshing while no items exist; the refresh layout is hidden
                    // during that time.
                    val showEmpty = state.firstScreenSettled && !state.loading &&
                        !state.isPullRefreshing && state.items.isEmpty()
                    CommonUtils.updateEmptyState(emptyBinding, binding.rvSpiritList, showEmpty)
                    binding.refreshLayout.visibility = if (showEmpty) View.GONE else View.VISIBLE
                    if (state.loading) showLoading() else hideLoading()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val navigationBarColor = ContextCompat.getColor(this, 2131099863)
        // The window draws behind the system bars, and the inset listener from initView pads the
        // list to make room.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = navigationBarColor
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Extra window setup that only exists from API 29 on
            window.isNavigationBarContrastEnforced = false
        }
        // Setting false asks for light navigation bar icons.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = false
    }

    override fun setupImmersionBar() {
        val navigationBarColor = ContextCompat.getColor(this, 2131099863)
        MediaPermissionHelper.setStatusBarStyle(
            this,
            false,
            null,
            binding.titleBar,
            false,
            navigationBarColor,
            false,
            0
        )
    }

    override fun isFitsSystemWindows(): Boolean = false

    /**
     * Binds one state into the adapter that matches its layout mode. The footer flag is on only
     * when more pages exist, nothing is loading and items are present. The list scrolls to the top
     * only after a category switch that actually changed what the adapter shows.
     */
    fun bindSpiritList(state: SpiritListUiState) {
        val overlayVisible =
            state.hasMore && !state.loading && state.items.isNotEmpty()
        val signature = Triple(state.layoutMode, state.items, overlayVisible)
        val signatureChanged = boundListSignature != signature
        // Read before boundCategoryId is updated below; it is false on the first bind because no
        // category has been recorded yet.
        val categoryResetRequired =
            boundCategoryId != null &&
                    boundCategoryId != state.selectedCategoryId
        // True when the new items extend the last bound list unchanged, for example 20 bound items
        // followed by 40 whose first 20 are equal; such appends skip the span reset below.
        val appendedBatch =
            boundListSignature?.second
                ?.let { previous ->
                    state.items.size > previous.size &&
                            state.items
                                .take(previous.size)
                                .equals(previous)
                } == true

        // Even when nothing is rebound, the category id is recorded so the next comparison uses
        // the latest one.
        if (!signatureChanged) {
            boundCategoryId = state.selectedCategoryId
            return
        }

        boundListSignature = signature
        boundCategoryId = state.selectedCategoryId

        when (state.layoutMode) {
            SpiritListLayoutMode.LIST -> {
                // The list scrolls to the top only when submitItems returns true and the category
                // differs from the last bound one.
                if (!listAdapter.submitItems(
                        state.items,
                        overlayVisible
                    ) || !categoryResetRequired
                ) {
                    return
                }

                binding.rvSpiritList.scrollToPosition(0)
            }

            SpiritListLayoutMode.GRID -> {
                val showFooter = overlayVisible && state.items.isNotEmpty()
                val currentItems = gridAdapter.items
                // The grid adapter's own list and footer flag are compared with the state; any
                // difference replaces the whole list and rebinds every row.
                val changed = if (
                    currentItems.size == state.items.size &&
                    currentItems == state.items &&
                    gridAdapter.loadingMore == showFooter
                ) {
                    false
                } else {
                    currentItems.clear()
                    currentItems.addAll(state.items)
                    gridAdapter.loadingMore = showFooter
                    gridAdapter.notifyDataSetChanged()
                    true
                }

                // Posted so the span reset runs after the current work on the main thread;
                // appended pages keep their current spans.
                if (changed && !appendedBatch) {
                    binding.rvSpiritList.post {
                        (binding.rvSpiritList.layoutManager as? StaggeredGridLayoutManager)?.invalidateSpanAssignments()
                    }
                }
                if (
                    !changed ||
                    !categoryResetRequired
                ) {
                    return
                }

                binding.rvSpiritList.scrollToPosition(0)
            }
        }
    }

    /**
     * Swaps the layout manager, the adapter, the grid decoration and the emptyIcon image and
     * description for the given mode. Without force, it does nothing when that mode is already
     * applied.
     */
    fun applyLayoutMode(
        state: SpiritListLayoutMode,
        force: Boolean = false
    ) {
        if (!force && appliedLayoutMode == state) {
            return
        }

        appliedLayoutMode = state
        // The previous grid decoration is removed first, so applying GRID again never stacks
        // spacing decorations and LIST ends up with none.
        gridDecoration?.let(binding.rvSpiritList::removeItemDecoration)
        gridDecoration = null

        when (state) {
            SpiritListLayoutMode.LIST -> {
                binding.rvSpiritList.layoutManager =
                    LinearLayoutManager(this)
                binding.rvSpiritList.adapter = listAdapter
                binding.emptyIcon.setImageResource(
                    R.drawable.rank_new_list_icon
                )
                binding.emptyIcon.contentDescription =
                    getString(R.string.feed_spirit_list_layout_switch_to_rank)
            }

            SpiritListLayoutMode.GRID -> {
                // Span count and spacing come from resources, so they can vary with the device
                // configuration.
                val spanCount = resources.getInteger(
                    R.integer.feed_spirit_grid_span_count
                )
                val horizontalSpacing = resources.getDimensionPixelSize(
                    R.dimen.feed_spirit_grid_spacing
                )
                binding.rvSpiritList.layoutManager =
                    StaggeredGridLayoutManager(
                        spanCount,
                        StaggeredGridLayoutManager.VERTICAL
                    ).apply {
                        gapStrategy = 2
                    }
                val decoration = SpiritGridSpacingDecoration(
                    spanCount,
                    horizontalSpacing,
                    0
                )
                binding.rvSpiritList.addItemDecoration(decoration)
                gridDecoration = decoration
                binding.rvSpiritList.adapter = gridAdapter
                binding.emptyIcon.setImageResource(
                    R.drawable.rank_grid_icon
                )
                binding.emptyIcon.contentDescription =
                    getString(R.string.feed_spirit_list_layout_switch_to_grid)
            }
        }
    }

    private fun bindEmptyCopy() {
        // Picks the empty-state title and description for the list type; the when covers both
        // NEARBY and RANK, so it has no else branch.
        val (titleRes, descriptionRes) = when (viewModel.listType) {
            SpiritListType.NEARBY -> R.string.feed_spirit_nearby_empty_title to
                    R.string.feed_spirit_nearby_empty_desc
            SpiritListType.RANK -> R.string.feed_spirit_list_empty_title to
                    R.string.feed_spirit_list_empty_desc
        }

        z6_2.c(
            emptyBinding,
            EmptyStateTheme.DARK,
            EmptyStateType.DATA,
            titleRes,
            descriptionRes,
            16
        )
    }

    fun openUserProfile(userId: Long) {
        // Ids that are not positive open nothing; otherwise the profile route receives the id with
        // is_spirit_verified set to true.
        if (userId <= 0L) return

        Router.navigate(
            "/user/friend_user_profile",
            mapOf(
                "target_user_id" to userId,
                "is_spirit_verified" to true
            )
        )
    }


    companion object {
        @JvmStatic
        fun onBackClicked(activity: FeedDiscoverSpiritListActivity, view: View) = activity.finish()

        @JvmStatic
        fun toggleLayoutMode(activity: FeedDiscoverSpiritListActivity, view: View) {
            // Flips the mode between LIST and GRID in the view model's state; the collector then
            // applies the new layout and rebinds the items for it.
            activity.viewModel._state.update { state ->
                // Mask 0x1F8 keeps every field but the layout mode.
                SpiritListUiState.copy(
                    state,
                    when (state.layoutMode) {
                        SpiritListLayoutMode.LIST -> SpiritListLayoutMode.GRID
                        SpiritListLayoutMode.GRID -> SpiritListLayoutMode.LIST
                    },
                    null, null, false, false, false, false, 0x1F8,
                )
            }
        }
    }
}
