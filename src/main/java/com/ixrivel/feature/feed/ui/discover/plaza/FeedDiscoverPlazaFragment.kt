/*
 * Shows the plaza feed as a two-column staggered grid with pull-to-refresh, load-more, an
 * empty-state overlay, item clicks and like toggles. initView builds the list, padding and
 * overlay. initObserver collects the plaza ViewModel state, the shared discover header height and
 * a like-sync flow, passing each to PlazaStateCollector instances. List data reaches the adapter
 * through bindPlazaListIfChanged, which patches only changed like fields when feed ids line up and
 * otherwise replaces the whole list. The companion exposes the refresh, load-more, inset and span
 * steps as static functions that take the fragment.
 */
package com.ixrivel.feature.feed.ui.discover.plaza

import drabeza.PlazaFragmentRunnable
import drabeza.PlazaLoadMoreListener
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2
import com.ixrivel.feature.feed.data.model.DrabeZaItem
import databinding.FeedDiscoverPlazaBinding
import feed.discover.spirit.FeedDiscoverSpiritViewModel
import feed.discover.spirit.FeedItemActionLambda
import feed.discover.spirit.DrabeZaViewModel
import feed.discover.spirit.FeedDiscoverPlazaUiState
import app.ui.binding.EmptyStateBinding
import drabeza.GridSpacingDecoration
import drabeza.InjectableFragment
import drabeza.PlazaStateCollector
import app.feed.OpenMomentDetailAction
import app.feed.moments.FeedCallback
import app.feed.moments.FeedMomentLikeSyncKt
import app.feed.moments.showLoadingAndNavigate
import app.location2.ToastHelper
import app.main.shell.FragmentBottomInsets
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui.support.EmptyStateType
import app.ui.support.ThemeMode
import insets.MainShellKeys
import app.util3.CommonUtils

/**
 * 广场 Tab：
 * - 双列网格展示广场流
 * - 根 `flPlazaRoot` 由 [FragmentBottomInsets] 处理底部 inset，`rvPlaza.tag` 设为 `BOTTOM_INSET_TAG`；
 *   顶部内边距跟随发现顶栏高度。
 */
@Route(path = "/feed/discover/plaza")
class FeedDiscoverPlazaFragment :
    InjectableFragment<FeedDiscoverPlazaBinding>(FeedDiscoverPlazaBinding::inflate) {
    /** 广场列表 ViewModel（处理加载与点赞）。 */
    val viewModel: DrabeZaViewModel by viewModels()

    /** 广场双列列表 Adapter。 */
    val adapter = FeedDiscoverPlazaAdapter()

    /** 空态视图，叠在列表之上。 */
    lateinit var emptyBinding: EmptyStateBinding

    /** 与发现页共享的 ViewModel，提供顶栏高度。 */
    val discoverViewModel: FeedDiscoverSpiritViewModel by activityViewModels()

    /**
     * Created in initView and cleared in onDestroyView. While it is null, refreshBottomInset does
     * nothing.
     */
    private var containerBottomInset: FragmentBottomInsets? = null

    /**
     * Used as both the left and right padding of rvPlaza. The top and bottom padding stay zero.
     */
    private var plazaHorizontalPadPx: Int = 0

    override fun isImmersionBarEnabled(): Boolean = false

    override fun initData() {
        // Skips the reset while a load-more is in flight, so the running page request is not
        // overlapped.
        if (!viewModel.isLoadingMore) {
            viewModel.resetFeed(false)
        }
    }

    override fun initView() {
        val container = binding.flPlazaRoot
        // Attached once per created view, and detached in onDestroyView, so each view gets its own
        // instance.
        containerBottomInset = FragmentBottomInsets(this, container).also { it.attach() }

        // Inflated without attaching to flPlazaRoot, then added last with MATCH_PARENT params, so
        // the FrameLayout draws it over the children added before it.
        val emptyView = EmptyStateBinding.inflate(LayoutInflater.from(container.context), container, false)
        val emptyParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        emptyView.root.layoutParams = emptyParams
        container.addView(emptyView.root)
        emptyBinding = emptyView
        z6_2.c(
            emptyBinding,
            ThemeMode.LIGHT,
            EmptyStateType.DATA,
            2131952148,
            2131952149
        )

        CommonUtils.updateEmptyState(emptyBinding, binding.rvPlaza, false)

        binding.swipeRefresh.setColorSchemeColors(requireContext().getColor(2131099892))
        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(requireContext().getColor(2131099850))
        // The same listener class is also installed as the adapter's load-more listener below.
        binding.swipeRefresh.setOnRefreshListener(PlazaLoadMoreListener(this))

        val glm = StaggeredGridLayoutManager(
            2,
            RecyclerView.VERTICAL
        )
        // 2 is GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS, so the manager may move items between
        // columns to close gaps.
        glm.gapStrategy = 2
        binding.rvPlaza.layoutManager = glm
        // With no animator, the per-index setData updates for likes are applied without change
        // animations.
        binding.rvPlaza.itemAnimator = null
        binding.rvPlaza.setHasFixedSize(false)
        // Keeps at most one spacing decoration if this runs again on the same RecyclerView.
        if (binding.rvPlaza.itemDecorationCount == 0) {
            binding.rvPlaza.addItemDecoration(
                GridSpacingDecoration()
            )
        }
        binding.rvPlaza.adapter = adapter

        binding.rvPlaza.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Once scrolling stops, columns are repacked and the spacing is recomputed through
                // fixStaggeredGridSpans.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) fixStaggeredGridSpans(recyclerView)
            }
        })

        adapter.itemClickListener = { onPlazaItemClick(it) }
        adapter.likeClickListener = { onPlazaLikeClick(it) }

        // Starts from an empty mutable list, so bindPlazaListIfChanged has adapter data to compare
        // against before the first state arrives.
        adapter.setNewInstance(mutableListOf())

        adapter.loadMoreModule.setOnLoadMoreListener(PlazaLoadMoreListener(this))

        // The tag marks rvPlaza as the view that takes the bottom inset keyed by BOTTOM_INSET_TAG.
        binding.rvPlaza.tag = MainShellKeys.BOTTOM_INSET_TAG
        // 列间距由 [GridSpacingDecoration] 处理，这里只设置水平内边距。
        plazaHorizontalPadPx = resources.getDimensionPixelSize(2131165529)
        binding.rvPlaza.setPadding(
            plazaHorizontalPadPx,
            0,
            plazaHorizontalPadPx,
            0
        )
        // Lets items scroll through the padding instead of being clipped at its edge.
        binding.rvPlaza.clipToPadding = false

        // 按发现顶栏当前高度设置顶部内边距。
        applyDiscoverHeaderInset(discoverViewModel.headerHeight.value)
    }

    /**
     * 根据发现顶栏高度给 flPlazaRoot 设置顶部内边距（顶栏高度 + 额外间距），让双列网格起始位置
     * 落在顶栏之下；高度不大于 0 时不处理。
     */
    fun applyDiscoverHeaderInset(heightPx: Int) {
        // A height of zero or less, such as a header not yet measured, leaves the current padding
        // untouched.
        if (heightPx <= 0) return
        // Example: a header of 120 px plus an extra 16 px gives a top padding of 136 px.
        val target = heightPx + resources.getDimensionPixelSize(2131165530)
        val holder = binding.flPlazaRoot
        // Calls setPadding only when the value changes, which avoids an extra layout request on
        // repeated emissions.
        if (holder.paddingTop != target) {
            holder.setPadding(
                holder.paddingLeft,
                target,
                holder.paddingRight,
                holder.paddingBottom
            )
        }
    }

    /** 刷新瀑布流布局的列分配，并重新计算 ItemDecoration。 */
    fun fixStaggeredGridSpans(recyclerView: RecyclerView) {
        // The safe cast yields null for other layout managers. In that case only the decorations
        // are invalidated.
        val staggered = recyclerView.layoutManager as? StaggeredGridLayoutManager
        staggered?.invalidateSpanAssignments()
        recyclerView.invalidateItemDecorations()
    }

    fun onPlazaItemClick(item: DrabeZaItem) {
        val context = requireContext()
        val scope = viewLifecycleOwner.lifecycleScope
        // Shows or hides the fragment's loading UI according to the flag that
        // showLoadingAndNavigate reports.
        val dispatcher = FeedCallback { loading -> if (loading) showLoading() else hideLoading() }
        // Items with a feed id of 0 or below do nothing when clicked.
        if (item.feedId > 0L) {
            val feedId = item.feedId
            val itemAction = OpenMomentDetailAction(item.feedId)
            if (feedId > 0L) {
                // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
                scope.launch {
                    showLoadingAndNavigate(dispatcher, context, feedId, itemAction)
                }
            }
        }
    }

    fun onPlazaLikeClick(item: DrabeZaItem) {
        val plazaViewModel = viewModel
        val feedId = item.feedId
        // Shows a toast only when the result is false.
        val onLikeFailed = { ok: Boolean -> if (!ok) ToastHelper.showMessage(requireContext(), getString(2131952141)) }
        if (feedId > 0L) {
            // Reads the item from the ViewModel state rather than the clicked copy, so the like
            // flag and count are the latest. Returns if the id is no longer in the list.
            val current = (plazaViewModel._state.value.items as List<DrabeZaItem>).firstOrNull { it.feedId == feedId } ?: return
            val liked = current.isLiked
            // Clamps negative counts to zero, so a count of -1 is passed as 0.
            val likeCount = current.likeCount.toInt().coerceAtLeast(0)
            plazaViewModel.likeActionManager.toggle(
                feedId,
                liked,
                likeCount,
                FeedItemActionLambda(plazaViewModel, feedId, 2),
                (suspend { plazaViewModel.syncLike(feedId, current) }) as (Int) -> Unit,
                onLikeFailed as (Int) -> Unit
            )
        }
    }

    override fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each state emission goes through two collector instances in order. Like the other
            // collectors, this one stops when the view lifecycle ends.
            viewModel.state.collect { state ->
                PlazaStateCollector(this@FeedDiscoverPlazaFragment, 2).handleState(state)
                PlazaStateCollector(this@FeedDiscoverPlazaFragment, 3).handleState(state)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { discoverViewModel.headerHeight.collect(PlazaStateCollector(this@FeedDiscoverPlazaFragment, 0)) }
        viewLifecycleOwner.lifecycleScope.launch { FeedMomentLikeSyncKt.likeSyncSharedFlow.collect(PlazaStateCollector(this@FeedDiscoverPlazaFragment, 1)) }
    }

    override fun onResume() {
        super.onResume()
        // 下一帧再刷新底部 inset
        binding.rvPlaza.post(PlazaFragmentRunnable(this, 1))
    }

    /** 列表内容未变时不处理；条目相同只改点赞状态时逐项更新，否则整表替换。 */
    fun bindPlazaListIfChanged(items: List<DrabeZaItem>) {
        // A reference-equal list means nothing changed.
        val prev = adapter.data
        if (prev === items) {
            return
        }
        // Same size and, at every index, the same id, like flag, like count, cover URL and content
        // means nothing visible changed, so the adapter is left alone.
        if (prev.size == items.size && prev.indices.all {
                prev[it].feedId == items[it].feedId &&
                    prev[it].isLiked == items[it].isLiked &&
                    prev[it].likeCount == items[it].likeCount &&
                    prev[it].getCoverUrl() == items[it].getCoverUrl() &&
                    prev[it].content == items[it].content
            }
        ) {
            return
        }
        // Ids match position by position but some field differs. Only positions whose like flag or
        // count changed are replaced. Example: previous ids [5, 7] and new ids [5, 7] where item 7
        // changed its like flag calls setData(1, item).
        if (prev.size == items.size && prev.indices.all { prev[it].feedId == items[it].feedId }) {
            var any = false
            for (i in items.indices) {
                if (prev[i].isLiked != items[i].isLiked ||
                    prev[i].likeCount != items[i].likeCount
                ) {
                    any = true
                    break
                }
            }
            if (any) {
                items.forEachIndexed { index, item ->
                    if (prev[index].isLiked != item.isLiked ||
                        prev[index].likeCount != item.likeCount
                    ) {
                        adapter.setData(index, item)
                    }
                }
            }
            return
        }
        // A different size or order replaces the adapter list with a mutable copy. The runnable is
        // then posted so it runs after the new items are laid out.
        adapter.setNewInstance(items.toMutableList())
        binding.rvPlaza.post(PlazaFragmentRunnable(this, 0))
    }

    override fun onDestroyView() {
        // Detaches the inset helper before the base class tears down the view.
        containerBottomInset?.detach()
        containerBottomInset = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun refreshBottomInset(fragment: FeedDiscoverPlazaFragment) {
            fragment.containerBottomInset?.applyBottomPadding()
        }

        @JvmStatic
        fun refreshStaggeredSpans(fragment: FeedDiscoverPlazaFragment) {
            fragment.fixStaggeredGridSpans(fragment.binding.rvPlaza)
        }

        @JvmStatic
        fun onRefreshRequested(fragment: FeedDiscoverPlazaFragment) = with(fragment) {
            val plazaViewModel = viewModel
            // With a load-more running, the state is only updated through copy and no request is
            // sent.
            if (plazaViewModel.isLoadingMore) {
                // 正在加载时只清掉错误状态，不再重复请求
                plazaViewModel._state.update { FeedDiscoverPlazaUiState.`copy$default`(it, null, false, false, null, 31) }
            } else {
                // Passes true here, while initData passes false for the first load.
                plazaViewModel.resetFeed(true)
            }
        }

        @JvmStatic
        fun onPlazaScrolled(fragment: FeedDiscoverPlazaFragment) = with(fragment) {
            // 上次加载更多失败时先复位失败状态，再按条件继续加载
            if (viewModel.state.value.loadMoreFailed) {
                viewModel._state.update { FeedDiscoverPlazaUiState.`copy$default`(it, null, false, false, null, 15) }
            }
            val plazaViewModel = viewModel
            // Loads the next page only when no load is running, the state reports more pages, and
            // the failure flag is clear.
            if (!plazaViewModel.isLoadingMore && plazaViewModel.state.value.hasMore &&
                !plazaViewModel._state.value.loadMoreFailed
            ) {
                plazaViewModel.loadFeed(true)
            }
        }
    }
}
