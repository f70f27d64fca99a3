/*
 * Shows a product's comments in a pull-to-refresh list. initView builds the adapter, list and
 * empty view, and initData checks the routed ids before handing them to the view model.
 * initObserver collects the view model's UI state and passes each emission to render, which
 * updates the rows, empty view, title, load-more footer and error toast. Refresh and load-more
 * reach the view model through the companion's static functions.
 */
package com.ixrivel.feature.mall.ui.productdetail

import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.adapter.comment.MallProductCommentAdapter
import com.ixrivel.feature.mall.model.MallProductCommentsUiState
import com.ixrivel.feature.mall.model.MallProductCommentsViewModel
import app.ui.binding.EmptyStateBinding
import app.util3.CommonUtils
import kotlinx.coroutines.launch
import app.mall.productui.HiltMallActivityBase
import app.location2.ToastHelper
import app.mall.productui.CommentsLoadMoreListener

/**
 * 商城商品评论页
 */
@Route(path = "/mall/product_comments")
class MallProductCommentsActivity : HiltMallActivityBase() {

    /**
     * These are filled from route extras before use; 0 stays when product_id or shop_id is absent,
     * and initData treats that as invalid.
     */
    @Autowired(name = "product_id", required = false) @JvmField var productId: Long = 0
    @Autowired(name = "shop_id", required = false) @JvmField var shopId: Long = 0
    @Autowired(name = "cart_type", required = false) @JvmField var cartType: Int = 1

    val viewModel: MallProductCommentsViewModel by viewModels()
    lateinit var adapter: MallProductCommentAdapter
    lateinit var emptyBinding: EmptyStateBinding

    override fun initView() {
        setTitleText(getString(R.string.mall_product_comments_title))
        setBackVisible(true)

        // Only cart type 3 passes false to the adapter; the default 1 passes true.
        adapter = MallProductCommentAdapter(cartType != 3)
        adapter.loadMoreModule.setOnLoadMoreListener(CommentsLoadMoreListener(this))
        binding.rvComments.layoutManager = LinearLayoutManager(this)
        // With no item animator, replacing the whole list on each state does not animate rows.
        binding.rvComments.itemAnimator = null
        binding.rvComments.adapter = adapter
        adapter.setNewDataCompat(emptyList())

        emptyBinding = binding.layoutCommentsEmpty
        // The empty view takes neither clicks nor focus, so the touch listener below can pass its
        // touches on to the refresh layout.
        emptyBinding.rootView.isClickable = false
        emptyBinding.rootView.isFocusable = false
        emptyBinding.rootView.setOnTouchListener { view, event ->
            forwardSwipeRefreshTouch(view, event)
        }
        emptyBinding.tvCoreEmptyTitle.text = getString(R.string.mall_product_comments_empty)
        CommonUtils.updateEmptyState(emptyBinding, binding.rvComments, false)
        binding.swipeRefreshLayout.setColorSchemeColors(0xFF08B94E.toInt())
        binding.swipeRefreshLayout.setOnRefreshListener(CommentsLoadMoreListener(this))
    }

    // Lets a pull on the empty view still drive the swipe-to-refresh layout
    private fun forwardSwipeRefreshTouch(view: View, event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed by the empty view after the refresh layout
        // has seen it.
        binding.swipeRefreshLayout.dispatchTouchEvent(event)
        return false
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        // This runs for the lifecycle scope's life, and every emitted state is rendered in full.
        lifecycleScope.launch { viewModel.ui.collect { state -> render(state) } }
    }

    // Applies one comments UI state: rows, empty view, refresh indicator, title with the total,
    // load-more end/complete/fail and a one-off error toast.
    private fun render(state: MallProductCommentsUiState) {
        adapter.setNewDataCompat(state.list)
        // Before the first screen settles, an empty list only means nothing has loaded yet, so no
        // empty view is shown; settled with 0 items shows it.
        val showEmpty = state.firstScreenSettled && state.list.isEmpty()
        // The list stays visible and the empty view is raised above it.
        emptyBinding.root.visibility = if (showEmpty) View.VISIBLE else View.GONE
        binding.rvComments.visibility = View.VISIBLE
        if (showEmpty) emptyBinding.root.bringToFront()
        CommonUtils.updateEmptyState(emptyBinding, binding.rvComments, showEmpty)
        binding.swipeRefreshLayout.isRefreshing = state.isPullRefreshing
        if (state.firstScreenSettled) {
            setTitleText(
                if (state.total > 0) getString(R.string.mall_product_comments_548653172, state.total)
                else getString(R.string.mall_product_comments_548653173)
            )
            if (state.list.isNotEmpty()) {
                // The footer state is only set when there are rows: with no more pages loading
                // ends, otherwise it completes and can load again.
                if (!state.hasMore) adapter.loadMoreModule.loadMoreEnd()
                else adapter.loadMoreModule.loadMoreComplete()
            }
        }
        if (state.loadMoreFailed) adapter.loadMoreModule.loadMoreFail()
        val errorMessage = state.errorMessage
        // A non-blank message is shown once, trimmed, and then consumeError is called on the view
        // model.
        if (errorMessage != null && errorMessage.isNotBlank()) {
            ToastHelper.showMessage(this, errorMessage.trim())
            viewModel.consumeError()
        }
    }

    override fun initData() {
        // Both ids must be positive; a default 0 or a negative id closes the page before any load
        // starts.
        if (productId <= 0 || shopId <= 0) {
            ToastHelper.showMessage(this, getString(R.string.mall_product_detail_unavailable))
            finish()
            return
        }
        viewModel.bindParams(productId, shopId)
    }

    companion object {
        @JvmStatic fun onSwipeRefresh(activity: MallProductCommentsActivity) = activity.viewModel.reloadFromSwipe()
        @JvmStatic fun onLoadMore(activity: MallProductCommentsActivity) = activity.viewModel.loadMore()
    }
}
