package com.ixrivel.feature.mall.ui.spirit

import app.ui.binding.EmptyStateBinding
import app.mall.spirit.BaseInventoryActivity
import app.mall.spirit.InventoryBindingInflater
import common.EmptyStates
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.C_2
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.R
import com.ixrivel.feature.mall.adapter.spirit.MallSpiritInventoryAdapter
import com.ixrivel.feature.mall.model.MallSpiritInventoryEvent
import com.ixrivel.feature.mall.model.MallSpiritInventoryPhase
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
        val emptyResult = DaoUtils.inflateBinding(listRoot, "flInventoryListRoot", listRoot)
        emptyResult.root.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        listRoot.addView(emptyResult.root)
        emptyBinding = emptyResult
        EmptyStates.attach(emptyResult, binding.rvInventory, false)
        binding.swipeRefresh.setColorSchemeColors(getColor(R.color.colorSkinLow))
        binding.swipeRefresh.setOnRefreshListener { viewModel.reloadFromSwipe() }

        // Per-item lookups are delegated to the view model, so the adapter holds no freight state
        // of its own.
        adapter.freightTypeOverrides = { item -> viewModel.freightTypeOf(item) }
        // The standardShippingLabel callback calls requestWithdraw for that item. Its outcome
        // comes back as an event handled in initObserver.
        adapter.standardShippingLabel = { item -> viewModel.requestWithdraw(item) }
        binding.rvInventory.layoutManager = LinearLayoutManager(this)
        binding.rvInventory.adapter = adapter
        binding.rvInventory.itemAnimator = null
        adapter.setNewInstance(mutableListOf())
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore() }
        binding.rvInventory.addOnScrollListener(C_2(24, this))
    }

    override fun initData() {
        // The first page is requested once views and observers are set up by the base class.
        viewModel.reloadFirstPage()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch {
            viewModel.ui.collectLatest { state ->
                when (state.phase) {
                    MallSpiritInventoryPhase.LOADING -> {
                        // LOADING only turns on the spinner. Rows stay as last rendered until a
                        // later phase arrives.
                        binding.swipeRefresh.isRefreshing = true
                        EmptyStates.attach(emptyBinding, binding.rvInventory, false)
                    }

                    MallSpiritInventoryPhase.ERROR -> {
                        binding.swipeRefresh.isRefreshing = false
                        // Error keeps the rows already shown and only converts the placeholder,
                        // based on whether a request was launched.
                        adapter.convertInitialDecodeFailurePlaceholderAfterPullRefresh(state.hasLaunchedRequest)
                        EmptyStates.attach(emptyBinding, binding.rvInventory, false)
                    }

                    MallSpiritInventoryPhase.EMPTY, MallSpiritInventoryPhase.CONTENT -> {
                        binding.swipeRefresh.isRefreshing = false
                        // The placeholder is replaced before the new rows are set, so the list
                        // never mixes the two.
                        adapter.replacePlaceholderWithReal(true)
                        adapter.setNewInstance(state.rows.toMutableList())
                        EmptyStates.attach(emptyBinding, binding.rvInventory, false)
                        // Order matters: EMPTY always ends load-more, even if endReached or
                        // hasNext is set. After that, endReached wins over hasNext.
                        when {
                            state.phase == MallSpiritInventoryPhase.EMPTY -> adapter.loadMoreModule.loadMoreEnd()
                            state.endReached -> adapter.loadMoreModule.loadMoreFail()
                            state.hasNext -> adapter.loadMoreModule.loadMoreComplete()
                            else -> adapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                }
            }
        }
        // Events are collected in their own coroutine, so withdraw results are handled
        // independently of ui state rendering.
        lifecycleScope.launch {
            viewModel.event.collectLatest { event ->
                when (event) {
                    is MallSpiritInventoryEvent.RequestWithdrawResult -> {
                        // When hasValidShowDialog() is false, the result is dropped and no dialog
                        // is shown.
                        if (hasValidShowDialog()) {
                            if (event.success) {
                                showAlertDialog(
                                    title = getString(R.string.mall_spirit_apply_withdraw),
                                    msg = getString(R.string.mall_spirit_apply_withdraw_success),
                                    left = getString(R.string.mall_spirit_got_it),
                                )
                            } else {
                                showAlertDialog(
                                    title = getString(R.string.mall_spirit_request_withdraw_failure_title),
                                    msg = getString(R.string.mall_spirit_apply_withdraw_failure),
                                    left = getString(R.string.mall_spirit_got_it),
                                )
                            }
                        }
                    }

                    is MallSpiritInventoryEvent.RequestWithdrawBlockedPendingShipment -> {
                        if (hasValidShowDialog()) {
                            showAlertDialog(
                                title = getString(R.string.mall_spirit_request_withdraw_failure_title),
                                msg = getString(R.string.mall_spirit_request_withdraw_blocked_pending_shipment, event.orderId),
                                left = getString(R.string.mall_spirit_got_it),
                            )
                        }
                    }
                }
            }
        }
    }
}
