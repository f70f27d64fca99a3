/*
 * Shows the user's favorite shops in a list with pull-to-refresh, load-more and an empty state.
 * initView builds the list and empty view, initData asks the view model for the first load keyed
 * by the user id, and initObserver collects view-model events while the view is at least STARTED.
 * updateEmptyView shows the empty state only once loaded is set and the adapter holds no items.
 * onResume drains the ids waiting in FavoriteStore.favoriteIds and removes each shop from the view
 * model.
 */
package app.mall.favorite2

import android.view.ViewGroup
import app.util3.AuthSession
import androidx.core.view.ViewCompat
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.mall.ui.LoadNextPageScrollListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.location2.InsetsPaddingListener
import app.ui.binding.EmptyStateBinding
import app.util3.CommonUtils
import com.ixrivel.feature.mall.adapter.favorite.MallFavoriteShopAdapter
import com.ixrivel.feature.mall.model.MallFavoriteShopViewModel
import com.ixrivel.service.im.data.dao.DaoUtils
import kotlinx.coroutines.launch

/**
 * 我的收藏 - "收藏店铺" Tab Fragment
 */
class FavoriteShopFragment : MallFavoriteTabBaseFragment() {

    val viewModel: MallFavoriteShopViewModel by viewModels()
    /**
     * Created with the fragment rather than with its view, so initView resets it to an empty list
     * each time the view is built.
     */
    @JvmField val adapter = MallFavoriteShopAdapter(0)
    private lateinit var emptyBinding: EmptyStateBinding

    /**
     * The string shown as the empty-state title by updateEmptyView.
     */
    @JvmField var emptyMessageRes = R.string.favorite_mall_empty_message

    /**
     * 标记数据是否已至少加载过一次，用于区分初始空状态与真正的"无数据"状态。
     */
    @JvmField var loaded = false

    override fun isImmersionBarEnabled(): Boolean = false

    companion object {
        @JvmStatic fun getRegistrationId(): String {
            val value = AuthSession.getUserIdString()
            return if (value.isEmpty()) "" else value
        }
    }

    // ==================== Lifecycle ====================

    override fun initData() {
        // Uses the current user id string as the key for the first load.
        viewModel.loadFavoriteShops(getRegistrationId(), false, false)
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and a new collector starts on
            // each return, so a stopped view receives no events.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ShopFavoriteEventCollector(this@FavoriteShopFragment).collectEvents() }
            }
        }
    }

    override fun initView() {
        val root = binding.flFavoriteShopRoot
        // The empty state is inflated and added to the root by hand, on top of the list.
        val empty = DaoUtils.inflateBinding(root, "flFavoriteShopRoot", root)
        // The empty state fills the root.
        empty.root.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        root.addView(empty.root)
        emptyBinding = empty

        // 下拉刷新与加载更多共用同一监听器
        binding.swipeRefreshLayout.setColorSchemeColors(
            requireContext().getColor(
                R.color.brand_orange
            )
        )
        binding.swipeRefreshLayout.setOnRefreshListener(FavoriteShopsLoadMoreListener(this))

        // 配置 Adapter：添加点击事件
        adapter.apply {
            loadingPlaceholder = FavoriteClickHandler(FavoriteClickHandler.SHOP_CLICK)
            loadMoreModule.setOnLoadMoreListener(FavoriteShopsLoadMoreListener(this@FavoriteShopFragment))
        }

        binding.rvFavoriteShops.layoutManager = LinearLayoutManager(requireContext())
        // With no animator, item changes and removals redraw at once.
        binding.rvFavoriteShops.itemAnimator = null
        binding.rvFavoriteShops.adapter = adapter
        // Starting with an empty list and the empty state hidden matches loaded being false, so no
        // empty message flashes before the first load.
        adapter.setNewData(ArrayList())
        CommonUtils.updateEmptyState(emptyBinding, binding.rvFavoriteShops, false)

        binding.rvFavoriteShops.addOnScrollListener(
            LoadNextPageScrollListener(16, this)
        )

        val list = binding.rvFavoriteShops
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            InsetsPaddingListener(list, list.paddingBottom, 0)
        )
        // Forces a first insets dispatch, so the list's original bottom padding is adjusted
        // without waiting for an insets change.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * 初始数据尚未加载完成时不显示空态。
     */
    fun updateEmptyView() {
        // For example, loaded true with 0 items shows the empty state; loaded false with 0 items
        // keeps it hidden.
        val showEmpty = loaded && adapter.data.isEmpty()
        if (showEmpty) {
            emptyBinding.tvCoreEmptyTitle.text = getString(emptyMessageRes)
        }
        CommonUtils.updateEmptyState(emptyBinding, binding.rvFavoriteShops, showEmpty)
    }

    override fun onResume() {
        super.onResume()
        val pending = FavoriteStore.favoriteIds
        val removedIds = if (pending.isEmpty()) {
            emptyList()
        } else {
            // The ids are copied and then cleared, so each is removed once even if onResume runs
            // again.
            pending.toList().also { pending.clear() }
        }
        // Every pending element must be a Long, or the cast throws.
        removedIds.forEach { viewModel.removeUnfavoritedShop(it as Long) }
    }
}
