package app.mall.spirit

import app.location2.ToastHelper
import app.util3.CommonUtils
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity

/** 收集商品购买页的界面状态。 */
suspend fun MallSpiritProductPurchaseActivity.collectProductPurchaseUi() {
    // Not tied to the lifecycle here. It suspends while ui emits and stops only when the caller's
    // scope is cancelled.
    // MallStateHandler's case 20 stands here as a lambda.
    viewModel.ui.collect { state ->
        val itemCount = adapter.itemCount
        binding.swipeRefresh.isRefreshing = state.isPullRefreshing
        adapter.setNewInstance(state.list.toMutableList())
        emptyBinding.tvCoreEmptyTitle.text = getString(R.string.mall_spirit_product_purchase_561769743)
        CommonUtils.updateEmptyState(emptyBinding, binding.rvPurchaseProducts, state.firstScreenSettled && state.list.isEmpty())
        applyCartBadge(state.cartSkuCount)
        if (state.firstScreenSettled) {
            if (!state.hasMore) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
        }
        val errorMessage = state.errorMessage
        if (errorMessage != null && !errorMessage.isBlank()) {
            if (itemCount > 0 && state.list.isNotEmpty()) adapter.loadMoreModule.loadMoreFail()
            ToastHelper.showMessage(this, errorMessage.trim())
            viewModel.consumeError()
        }
    }
}
