/*
 * Lists platform spirit inventory as a paged list with pull-to-refresh, load-more and an empty
 * state, and lets a row open a freight sheet or a stock-quantity sheet. initView builds the empty
 * view and the list and wires both row callbacks on the adapter, and initData asks the view model
 * for the first page. initObserver launches two separate coroutines in lifecycleScope, one for
 * InventoryLifecycleCollector and one for observeInventoryEvents, so both run side by side.
 */
package com.ixrivel.feature.mall.ui.spirit

import app.ui.binding.EmptyStateBinding
import app.mall.spirit.InventoryListener
import app.mall.spirit.BaseInventoryActivity
import app.mall.spirit.InventoryBindingInflater
import app.util3.CommonUtils as EmptyStates
import app.location2.ToastHelper
import app.mall.spirit.FreightSheetOpener
import app.mall.spirit.StockQuantitySheet
import app.mall.spirit.observeInventoryEvents
import app.mall.spirit.InventoryLifecycleCollector
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixrivel.feature.mall.ui.LoadNextPageScrollListener
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritInventoryAdapter
import com.ixrivel.feature.mall.model.MallSpiritInventoryViewModel
import com.ixrivel.service.im.data.dao.DaoUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Route(path = "/mall/spirit/inventory")
class MallSpiritInventoryActivity : BaseInventoryActivity(InventoryBindingInflater) {

    lateinit var emptyBinding: EmptyStateBinding
    val viewModel by viewModels<MallSpiritInventoryViewModel>()
    val adapter = MallSpiritInventoryAdapter()

    override fun initView() {
        setTitleText(R.string.mall_spirit_platform_inventory)
        setBackVisible(true)
        val listRoot = binding.flInventoryListRoot
        // The empty binding is attached to the list root and sized to fill it, so it overlays the
        // inventory list area.
        val emptyResult = DaoUtils.inflateBinding(listRoot, "flInventoryListRoot", listRoot)
        emptyResult.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        listRoot.addView(emptyResult.root)
        emptyBinding = emptyResult
        // Called with false right after inflation, before any data has loaded.
        EmptyStates.updateEmptyState(emptyResult, binding.rvInventory, false)
        binding.swipeRefresh.setColorSchemeColors(getColor(R.color.colorSkinLow))
        binding.swipeRefresh.setOnRefreshListener(InventoryListener(this))

        // The adapter exposes two row callbacks; the free-shipping one goes to FreightSheetOpener
        // and the standard one opens the stock sheet below.
        adapter.freeShippingLabel = FreightSheetOpener(this)
        adapter.standardShippingLabel = ::showStockSheet
        binding.rvInventory.layoutManager = LinearLayoutManager(this)
        binding.rvInventory.adapter = adapter
        binding.rvInventory.itemAnimator = null
        // An empty starting list gives the load-more module and later pages something to append
        // to.
        adapter.setNewInstance(mutableListOf())
        adapter.loadMoreModule.setOnLoadMoreListener(InventoryListener(this))
        binding.rvInventory.addOnScrollListener(LoadNextPageScrollListener(24, this))
    }

    override fun initData() {
        viewModel.reloadFirstPage()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { InventoryLifecycleCollector(this@MallSpiritInventoryActivity).invoke(this) }
        lifecycleScope.launch { observeInventoryEvents() }
    }

    /** The primary button edits the row's stock in StockQuantitySheet; the quantity it reports on confirm becomes the target stock. */
    private fun showStockSheet(item: CategoryProductItem) {
        // If a stock sheet is already showing under this tag, a repeat tap does nothing.
        if (supportFragmentManager.findFragmentByTag("MallSpiritInventoryStock") != null) return
        val sheet = StockQuantitySheet()
        sheet.quantity = item.stockQty
        // The lambda captures this row's showcaseItemId when the sheet opens, so the confirmed
        // quantity is always applied to the row that was tapped.
        sheet.onQuantityChanged = { qty -> viewModel.deductStockFromInput(item.showcaseItemId, qty) }
        sheet.show(supportFragmentManager, "MallSpiritInventoryStock")
    }

    companion object {
        /**
         * Static forwarders that take the activity explicitly and pass refresh and paging requests
         * straight on to the view model.
         */
        @JvmStatic fun onSwipeRefresh(a: MallSpiritInventoryActivity) = a.viewModel.reloadFromSwipe()
        @JvmStatic fun onLoadMore(a: MallSpiritInventoryActivity) = a.viewModel.loadMore()
    }
}
