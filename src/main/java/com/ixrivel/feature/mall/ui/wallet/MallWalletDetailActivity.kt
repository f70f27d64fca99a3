package com.ixrivel.feature.mall.ui.wallet

import android.graphics.Typeface
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.mall.favorite2.MallStateHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.adapter.wallet.MallWalletDetailMonthAdapter
import com.ixrivel.feature.mall.data.WalletDetailTab
import com.ixrivel.feature.mall.model.MallWalletDetailUiState
import com.ixrivel.feature.mall.model.MallWalletDetailViewModel
import com.ixrivel.feature_mall.R
import kotlinx.coroutines.launch
import mall.wallet.ui.MallWalletDetailClickListener
import mall.wallet.ui.MallWalletDetailComponentActivity
import mall.wallet.ui.MallWalletDetailLoadMoreListener
import mall.wallet.ui.collectLifecycle

/** The wallet's records by month, filtered by the all/income/expense tabs, with pull-to-refresh and load-more. */
@Route(path = "/mall/wallet/detail")
class MallWalletDetailActivity : MallWalletDetailComponentActivity() {
    val viewModel: MallWalletDetailViewModel by viewModels()
    val adapter = MallWalletDetailMonthAdapter()

    override fun initView() {
        setTitleText(R.string.mall_wallet_detail_title)
        binding.rvWalletDetail.layoutManager = LinearLayoutManager(this)
        binding.rvWalletDetail.adapter = adapter
        val listener = MallWalletDetailLoadMoreListener(this)
        adapter.loadMoreModule.setOnLoadMoreListener(listener)
        binding.swipeRefresh.setOnRefreshListener(listener)
        binding.tabAll.setOnClickListener(MallWalletDetailClickListener(this, 0))
        binding.tabIncome.setOnClickListener(MallWalletDetailClickListener(this, 1))
        binding.tabExpense.setOnClickListener(MallWalletDetailClickListener(this, 2))
        binding.emptyState.tvCoreEmptyTitle.setText(R.string.mall_wallet_detail_empty)
    }

    override fun initData() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectLifecycle() }
        viewModel.loadPage()
    }

    val emptyBinding get() = binding.emptyState

    fun renderTabs(selected: WalletDetailTab) {
        listOf(binding.tabAll to WalletDetailTab.ALL, binding.tabIncome to WalletDetailTab.INCOME, binding.tabExpense to WalletDetailTab.EXPENSE)
            .forEach { (tab, value) ->
                tab.isSelected = selected == value
                tab.typeface = if (selected == value) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
    }

    suspend fun renderUi(ui: MallWalletDetailUiState) = MallStateHandler(27, this).emit(ui)

    companion object {
        @JvmStatic
        fun onAllTabClick(activity: MallWalletDetailActivity, view: View) = activity.viewModel.selectTab(WalletDetailTab.ALL)

        @JvmStatic
        fun onIncomeTabClick(activity: MallWalletDetailActivity, view: View) = activity.viewModel.selectTab(WalletDetailTab.INCOME)

        @JvmStatic
        fun onExpenseTabClick(activity: MallWalletDetailActivity, view: View) = activity.viewModel.selectTab(WalletDetailTab.EXPENSE)

        @JvmStatic
        fun onRefreshSwipe(activity: MallWalletDetailActivity) = activity.viewModel.reloadFromSwipe()

        @JvmStatic
        fun onLoadMore(activity: MallWalletDetailActivity) = activity.viewModel.loadMore()
    }
}
