/*
 * Shows product search results for one keyword, either as a two-column staggered waterfall or as a
 * single-column list, with a sort dropdown, paging and an empty state. The keyword comes from the
 * route extra or from the search box. initView builds both adapters, wires clicks, paging and back
 * handling, and adds the empty-state view. initData then passes the trimmed keyword to the view
 * model, and initObserver draws each emitted UI state. The list, sort option, paging flag and
 * layout mode all come from viewModel.ui. The activity copies that state into its views and
 * records in appliedLayoutMode which mode the RecyclerView currently shows.
 */
package com.ixrivel.feature.mall.ui.search

import app.constants.MallActionClickListener
import mall.search.ui.MallSearchResultClickListener
import mall.search.ui.MallSearchResultLoadMoreListener
import app.back.BackHandlers
import app.binding2.MallSearchResultBinding
import app.binding2.SectionIconTextBinding
import compat.ColorHelper
import hash2.DrawableHelper
import app.ui.support.ThemeMode as EmptyStateTheme
import app.ui.support.EmptyStateType
import androidx.core.graphics.drawable.DrawableCompat as DrawableTintUtils
import app.location2.ToastHelper
import app.media.preview.GridSpacingDecoration
import hashing.HashUtils
import app.ui.binding.EmptyStateBinding
import app.util3.CommonUtils.updateEmptyState
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.product.MallSearchResultProductAdapter
import com.ixrivel.feature.mall.adapter.product.MallSearchResultWaterfallAdapter
import com.ixrivel.feature.mall.model.MallSearchResultLayoutMode
import com.ixrivel.feature.mall.model.MallSearchResultViewModel
import com.ixrivel.feature.mall.model.MallSearchSortOption
import mall.search.ui.MallSearchResultBaseActivity
import androidx.core.widget.doAfterTextChanged
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import kotlinx.coroutines.launch

@Route(path = "/mall/search_result")
class MallSearchResultActivity :
    MallSearchResultBaseActivity<MallSearchResultBinding>(MallSearchResultBinding::inflate) {

    /**
     * The ARouter injector fills this from the "search_keyword" extra. initData reads it once, and
     * a null value ends the activity there.
     */
    @JvmField
    @Autowired(name = "search_keyword", required = false)
    var searchKeyword: String? = null

    val viewModel: MallSearchResultViewModel by viewModels()

    /**
     * Built on first use and reattached on each switch into waterfall mode.
     * invalidateStaggeredLayout also reaches this same instance.
     */
    private val staggeredLayoutManager: StaggeredGridLayoutManager by lazy {
        StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
    }

    private val listLayoutManager: LinearLayoutManager by lazy { LinearLayoutManager(this) }

    /**
     * Attached only in waterfall mode. applyLayoutMode first strips every decoration, so this one
     * is never attached twice.
     */
    private val gridSpacingDecoration = GridSpacingDecoration()

    private lateinit var waterfallAdapter: MallSearchResultWaterfallAdapter

    private lateinit var listAdapter: MallSearchResultProductAdapter

    lateinit var emptyBinding: EmptyStateBinding

    /**
     * Null until initView's first applyLayoutMode. The observer compares it with the state's mode
     * to spot a switch, and any value other than LIST selects the waterfall adapter and module.
     */
    @JvmField
    var appliedLayoutMode: MallSearchResultLayoutMode? = null

    @JvmField
    var sortDropdownOpen = false

    /**
     * Pairs each of the four sort options with its dropdown row. It is lazy, so binding is first
     * read when setupSortDropdown runs inside initView.
     */
    private val sortOptionRows: Map<MallSearchSortOption, SectionIconTextBinding> by lazy {
        mapOf(
            MallSearchSortOption.COMPREHENSIVE_RECOMMEND to binding.rowSortComprehensive,
            MallSearchSortOption.SALES_DESC to binding.rowSortHotSelling,
            MallSearchSortOption.PRICE_ASC to binding.rowSortPriceAsc,
            MallSearchSortOption.PRICE_DESC to binding.rowSortPriceDesc
        )
    }

    override fun initView() {
        binding.topSearchBar.imageIcon.visibility = View.VISIBLE
        binding.topSearchBar.imageIcon.setOnClickListener(MallSearchResultClickListener(this, 0))
        binding.topSearchBar.btnCart.visibility = View.GONE
        binding.topSearchBar.cartBadge.visibility = View.GONE
        binding.topSearchBar.btnSearch.visibility = View.VISIBLE
        binding.topSearchBar.btnSearch.setText(R.string.mall_search_submit)
        binding.topSearchBar.tvVoice.visibility = View.GONE

        val searchEdit = binding.topSearchBar.etMallSearch
        // The icon starts hidden. refreshSearchLeadingIcon, called below and after every text
        // change, then shows it only while the field is empty.
        searchEdit.setShowLeadingSearchIcon(false)
        searchEdit.compoundDrawablePadding =
            searchEdit.resources.getDimensionPixelSize(
                com.ixrivel.core.ui.R.dimen.home_search_edit_padding_horizontal_section
            )
        searchEdit.doAfterTextChanged { refreshSearchLeadingIcon() }
        searchEdit.isFocusable = true
        searchEdit.isFocusableInTouchMode = true
        searchEdit.isCursorVisible = true
        searchEdit.inputType = InputType.TYPE_CLASS_TEXT
        searchEdit.imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The keyboard's search action submits the typed keyword and returns true to consume the
        // event. Any other action returns false and gets default handling.
        searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                submitKeywordFromInput()
                true
            } else {
                false
            }
        }
        binding.topSearchBar.searchEditContainer.setOnClickListener(MallSearchResultClickListener(this, 1))
        binding.topSearchBar.btnSearch.setOnClickListener(MallSearchResultClickListener(this, 2))
        refreshSearchLeadingIcon()

        setupSortDropdown()
        binding.btnSort.setOnClickListener(MallSearchResultClickListener(this, 3))
        binding.sortDropdownScrim.setOnClickListener(MallSearchResultClickListener(this, 4))
        binding.ivLayoutModeToggle.setOnClickListener(MallSearchResultClickListener(this, 5))

        // Both adapters send item taps to product detail and shop taps to shop home. Each
        // adapter's load-more module reports through a listener built with its own index.
        val waterfall = MallSearchResultWaterfallAdapter()
        waterfall.clickHandler = { item -> navigateProductDetail(item) }
        waterfall.shopClickHandler = { item -> navigateShopHome(item) }
        waterfall.loadMoreModule.setOnLoadMoreListener(MallSearchResultLoadMoreListener(this, 1))
        waterfallAdapter = waterfall
        val list = MallSearchResultProductAdapter()
        list.clickListener = { item -> navigateProductDetail(item) }
        list.loadMoreListener = { item -> navigateShopHome(item) }
        list.loadMoreModule.setOnLoadMoreListener(MallSearchResultLoadMoreListener(this, 0))
        listAdapter = list

        // With no item animator, the whole-list replacements from syncAdapterData apply without
        // change animations.
        binding.rvSearchProducts.itemAnimator = null

        // The first emitted state can hold a different mode. In that case the observer applies it
        // again, this time scrolling to the top.
        applyLayoutMode(MallSearchResultLayoutMode.WATERFALL, scrollToTop = false)

        waterfallAdapter.setNewDataCompat(emptyList())
        listAdapter.setNewDataCompat(emptyList())

        // The empty state sits above the list inside the list's FrameLayout parent.
        val topContainer = binding.rvSearchProducts.parent as FrameLayout
        // The parent cast requires the list's parent in the layout to be a FrameLayout, otherwise
        // it throws ClassCastException. The empty view is added after the list at full size.
        val emptyState = EmptyStateBinding.inflate(LayoutInflater.from(topContainer.context), topContainer)
        topContainer.addView(
            emptyState.root,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        emptyBinding = emptyState
        z6_2.c(
            emptyState,
            EmptyStateTheme.LIGHT,
            EmptyStateType.NO_PRODUCT,
            R.string.mall_search_result_empty_title,
            R.string.mall_search_result_empty_subtitle,
            16
        )

        // The empty view stays hidden until the first screen settles, so the initial load does not
        // flash it.
        updateEmptyState(emptyBinding, binding.rvSearchProducts, false)

        // At the list's end a scroll asks for the next page (the view model skips it while a page
        // is in flight or none is left).
        binding.rvSearchProducts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can trigger paging.
                if (dy <= 0) return
                val last = findLastVisibleItemPosition(recyclerView) ?: return
                // Example: the waterfall spans report last positions 18 and 19 with itemCount 20.
                // The max is 19, 19 >= 19 holds, so loadMore runs.
                if (last >= getActiveQuickAdapter().itemCount - 1) viewModel.loadMore()
            }
        })

        BackHandlers.registerBackHandler(onBackPressedDispatcher, this) {
            finish()
        }
    }

    override fun initData() {
        // Null, empty and blank keywords all end the activity with a toast. A keyword of "  shoes
        // " is searched as "shoes".
        val kw = searchKeyword?.trim().orEmpty()
        if (kw.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_search_result_toast_empty_keyword))
            finish()
            return
        }
        binding.topSearchBar.etMallSearch.setText(kw)
        // Places the cursor after the last character, or at 0 if the text is null.
        binding.topSearchBar.etMallSearch.setSelection(binding.topSearchBar.etMallSearch.text?.length ?: 0)
        viewModel.applyKeyword(kw)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            // Collection is cancelled when the activity drops below STARTED and starts again on
            // each return to it.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ui.collect { state ->
                    val listChanged = state.list != waterfallAdapter.data
                            || state.list != listAdapter.data
                    // On a mode switch the data is pushed first, while appliedLayoutMode still
                    // holds the old mode, and only then does applyLayoutMode swap the adapter and
                    // jump to the top.
                    if (listChanged || appliedLayoutMode != state.layoutMode) {
                        syncAdapterData(state.list)
                    }

                    if (appliedLayoutMode != state.layoutMode) {
                        applyLayoutMode(state.layoutMode, scrollToTop = true)
                    }

                    refreshLayoutToggleUi(state.layoutMode)
                    refreshSortTriggerUi(state.sortOption)
                    refreshSortUi(state.sortOption)

                    // Only the module of the currently shown adapter gets the complete or end
                    // signal.
                    if (state.hasMore) {
                        getActiveLoadMoreModule().loadMoreComplete()
                    } else {
                        getActiveLoadMoreModule().loadMoreEnd()
                    }

                    // Example: a settled first screen with zero items shows the empty view. Before
                    // settling, or with any items, it stays hidden.
                    updateEmptyState(emptyBinding, binding.rvSearchProducts, state.firstScreenSettled && state.list.isEmpty())
                }
            }
        }
    }

    /**
     * Each adapter gets its own mutable copy, so neither shares a backing list with the other or
     * with the view model's state. In waterfall mode, span assignments are invalidated on a later
     * main-thread pass, so the cached spans of the old items are dropped.
     */
    fun syncAdapterData(items: List<CategoryProductItem>) {
        val copy = items.toMutableList()
        waterfallAdapter.setNewData(copy)
        listAdapter.setNewData(items.toMutableList())
        if (appliedLayoutMode == MallSearchResultLayoutMode.WATERFALL) {
            binding.rvSearchProducts.post { invalidateStaggeredLayout(this) }
        }
    }

    private fun submitKeywordFromInput() {
        // Uses the same blank rule as initData, but here the activity stays open and nothing is
        // searched.
        val text = binding.topSearchBar.etMallSearch.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            ToastHelper.showMessage(this, getString(R.string.mall_search_result_toast_empty_keyword))
            return
        }
        viewModel.applyKeyword(text)
    }

    private fun setupSortDropdown() {
        // Labels and click handlers are set once. Until the first state arrives, the rows and
        // trigger show the default option with the dropdown closed.
        for ((option, row) in sortOptionRows) {
            row.tvLabel.setText(option.labelRes)
            row.root.setOnClickListener(MallActionClickListener(25, this, option))
        }
        refreshSortUi(MallSearchSortOption.COMPREHENSIVE_RECOMMEND)
        refreshSortTriggerUi(MallSearchSortOption.COMPREHENSIVE_RECOMMEND)
        setSortDropdownOpen(false)
    }

    private fun toggleSortDropdown() {
        setSortDropdownOpen(!sortDropdownOpen)
    }

    /**
     * The scrim, the panel, the chevron rotation and the trigger highlight all follow open. The
     * trigger reads the current sort from viewModel.ui.value because its highlight depends on both
     * values.
     */
    fun setSortDropdownOpen(open: Boolean) {
        sortDropdownOpen = open
        binding.sortDropdownScrim.visibility = if (open) View.VISIBLE else View.GONE
        binding.scrollSortOptionsPanel.root.visibility = if (open) View.VISIBLE else View.GONE
        binding.ivSortChevron.rotation = if (open) 180f else 0f
        refreshSortTriggerUi((viewModel.ui.value).sortOption)
    }

    fun refreshSortTriggerUi(sortOption: MallSearchSortOption) {
        binding.tvSortLabel.setText(sortOption.labelRes)
        val isNonDefault = sortOption != MallSearchSortOption.COMPREHENSIVE_RECOMMEND
        // Example: the default option with the dropdown closed is unhighlighted. Opening the
        // dropdown, or choosing any other option, highlights the label and tints the chevron with
        // ic_active.
        val highlighted = sortDropdownOpen || isNonDefault
        binding.tvSortLabel.isActivated = highlighted
        val tint = ColorHelper.getColor(
            this,
            if (highlighted) {
                com.ixrivel.core.ui.R.color.ic_active
            } else {
                com.ixrivel.core.ui.R.color.text_primary
            }
        )
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // users of the same drawable.
        DrawableHelper.getDrawable(this, com.ixrivel.core.ui.R.drawable.ic_chevron_down_tune)
            ?.mutate()
            ?.let { drawable ->
                DrawableTintUtils.setTint(drawable, tint)
                binding.ivSortChevron.setImageDrawable(drawable)
            }
    }

    fun refreshSortUi(selected: MallSearchSortOption) {
        for ((option, row) in sortOptionRows) {
            val isSelected = option == selected
            row.root.isSelected = isSelected
            row.tvLabel.isSelected = isSelected
            // INVISIBLE keeps the check mark's space in every row, so labels line up whichever
            // option is chosen.
            row.checkSelected.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        }
    }

    fun refreshLayoutToggleUi(mode: MallSearchResultLayoutMode) {
        val iv = binding.ivLayoutModeToggle
        // The icon shows the mode a tap switches to: waterfall mode shows the list icon, and list
        // mode shows the grid icon.
        when (mode) {
            MallSearchResultLayoutMode.WATERFALL -> {
                iv.setImageResource(R.drawable.ic_switch_to_list)
                iv.contentDescription = getString(R.string.mall_search_result_toggle_to_list)
            }
            MallSearchResultLayoutMode.LIST -> {
                iv.setImageResource(R.drawable.ic_switch_to_grid)
                iv.contentDescription = getString(R.string.mall_search_result_toggle_to_waterfall)
            }
            else -> Unit
        }
    }

    fun refreshSearchLeadingIcon() {
        val searchEdit = binding.topSearchBar.etMallSearch
        // Null and empty text both count as empty. The same start and end paddings are applied
        // again on every call, whichever state the icon is in.
        val isEmpty = searchEdit.text.isNullOrEmpty()
        searchEdit.setShowLeadingSearchIcon(isEmpty)
        val hPad = resources.getDimensionPixelSize(
            com.ixrivel.core.ui.R.dimen.home_search_edit_padding_horizontal
        )
        val endPad = resources.getDimensionPixelSize(
            com.ixrivel.core.ui.R.dimen.home_search_edit_padding_end
        )
        searchEdit.setPaddingRelative(hPad, 0, endPad, 0)
    }

    fun applyLayoutMode(mode: MallSearchResultLayoutMode, scrollToTop: Boolean) {
        appliedLayoutMode = mode
        val rv = binding.rvSearchProducts
        when (mode) {
            MallSearchResultLayoutMode.WATERFALL -> {
                // Removes every decoration, including any added elsewhere. Waterfall mode then
                // holds only gridSpacingDecoration, and list mode holds none.
                while (rv.itemDecorationCount > 0) {
                    rv.removeItemDecorationAt(0)
                }
                rv.addItemDecoration(gridSpacingDecoration)
                rv.layoutManager = staggeredLayoutManager
                rv.adapter = waterfallAdapter
                val hPad = resources.getDimensionPixelSize(R.dimen.mall_search_result_waterfall_padding_horizontal)
                val top = resources.getDimensionPixelSize(R.dimen.mall_search_result_waterfall_padding_top)
                val bottom = resources.getDimensionPixelSize(R.dimen.mall_search_result_waterfall_padding_bottom)
                rv.setPadding(hPad, top, hPad, bottom)
            }
            MallSearchResultLayoutMode.LIST -> {
                while (rv.itemDecorationCount > 0) {
                    rv.removeItemDecorationAt(0)
                }
                rv.layoutManager = listLayoutManager
                rv.adapter = listAdapter
                val hPad = resources.getDimensionPixelSize(R.dimen.mall_search_result_list_padding_horizontal)
                val top = resources.getDimensionPixelSize(R.dimen.mall_search_result_list_padding_top)
                val bottom = resources.getDimensionPixelSize(R.dimen.mall_search_result_list_padding_bottom)
                rv.setPadding(hPad, top, hPad, bottom)
            }
            else -> Unit
        }
        if (scrollToTop) {
            // stopScroll cancels any running fling, so the jump to item 0 at offset 0 is not
            // undone by leftover momentum.
            rv.stopScroll()
            when (mode) {
                MallSearchResultLayoutMode.WATERFALL -> staggeredLayoutManager.scrollToPositionWithOffset(0, 0)
                MallSearchResultLayoutMode.LIST -> listLayoutManager.scrollToPositionWithOffset(0, 0)
                else -> Unit
            }
        }
    }

    fun navigateProductDetail(item: CategoryProductItem) {
        HashUtils.buildRoute("/mall/product_detail")
            .withLong("product_id", item.productId)
            .withLong("shop_id", item.shopId)
            .navigation()
    }

    fun navigateShopHome(item: CategoryProductItem) {
        // A shop id of zero or less does nothing. navigateProductDetail makes no such check and
        // always navigates.
        if (item.shopId <= 0L) return
        HashUtils.buildRoute("/mall/shop_home")
            .withLong("shop_id", item.shopId)
            .navigation()
    }

    fun getActiveLoadMoreModule(): BaseLoadMoreModule {
        // A null mode falls through to the waterfall branch, matching getActiveQuickAdapter.
        return if (appliedLayoutMode == MallSearchResultLayoutMode.LIST) {
            listAdapter.loadMoreModule
        } else {
            waterfallAdapter.loadMoreModule
        }
    }

    fun getActiveQuickAdapter(): BaseQuickAdapter<*, *> {
        return if (appliedLayoutMode == MallSearchResultLayoutMode.LIST) {
            listAdapter
        } else {
            waterfallAdapter
        }
    }

    fun findLastVisibleItemPosition(recyclerView: RecyclerView): Int? {
        return when (val layoutManager = recyclerView.layoutManager) {
            is StaggeredGridLayoutManager -> {
                // Passing null lets the layout manager allocate the array, with one entry per span
                // (two here). The largest entry is the furthest item shown, and NO_POSITION means
                // nothing is laid out.
                val positions = layoutManager.findLastVisibleItemPositions(null)
                positions.maxOrNull()?.takeIf { it != RecyclerView.NO_POSITION }
            }
            is LinearLayoutManager -> {
                layoutManager.findLastVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
            }
            else -> null
        }
    }

    /**
     * Static entry points that take the activity as an explicit argument. Both load-more entry
     * points call the same viewModel.loadMore.
     */
    companion object {
        @JvmStatic fun onBackClick(a: MallSearchResultActivity, v: View) = a.finish()
        @JvmStatic fun onSearchBoxClick(a: MallSearchResultActivity, v: View) {
            a.binding.topSearchBar.etMallSearch.requestFocus()
        }
        @JvmStatic fun onSearchSubmitClick(a: MallSearchResultActivity, v: View) = a.submitKeywordFromInput()
        @JvmStatic fun onSortTriggerClick(a: MallSearchResultActivity, v: View) = a.toggleSortDropdown()
        @JvmStatic fun onSortScrimClick(a: MallSearchResultActivity, v: View) = a.setSortDropdownOpen(false)
        @JvmStatic fun onLayoutToggleClick(a: MallSearchResultActivity, v: View) = a.viewModel.toggleLayoutMode()
        @JvmStatic fun loadMoreListProducts(a: MallSearchResultActivity) = a.viewModel.loadMore()
        @JvmStatic fun loadMoreWaterfallProducts(a: MallSearchResultActivity) = a.viewModel.loadMore()
        @JvmStatic
        fun invalidateStaggeredLayout(activity: MallSearchResultActivity) {
            activity.staggeredLayoutManager.invalidateSpanAssignments()
        }

        @JvmStatic
        fun onSortOptionClick(activity: MallSearchResultActivity, option: MallSearchSortOption, view: View) {
            activity.viewModel.selectSortOption(option)
            activity.setSortDropdownOpen(false)
        }
    }
}
