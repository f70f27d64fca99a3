/*
 * Shows the wallet balance summary and a refreshable list of records, switching the record area
 * between a card and a full-height empty view. initView styles the title bar, adds the empty view
 * to the records container, and wires the refresh gesture and the two click rows. initData asks
 * MallWalletViewModel for the page, and initObserver starts collectLifecycle in lifecycleScope.
 * renderUi applies one MallWalletUiState: it stops the spinner, fills the three amounts, replaces
 * the records, resizes the container and then toggles the empty view. A new intent delivered to a
 * reused instance triggers a silent reload.
 */
package com.ixrivel.feature.mall.ui.wallet

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.adapter.wallet.MallWalletRecordAdapter
import com.ixrivel.feature.mall.data.WalletSummary
import com.ixrivel.feature.mall.model.MallWalletViewModel
import app.mall.MallSupport
import app.ui.binding.EmptyStateBinding
import app.util3.Router.navigateTo
import app.util3.CommonUtils
import kotlinx.coroutines.launch
import mall.wallet.ui.collectLifecycle
import com.ixrivel.feature.mall.model.MallWalletUiState
import runtime.ListUtils
import mall.wallet.ui.MallWalletActivityBase
import mall.wallet.ui.WalletClickListener
import android.view.View

@Route(path = "/mall/wallet/recharge")
class MallWalletActivity : MallWalletActivityBase() {
    val viewModel: MallWalletViewModel by viewModels()
    val adapter = MallWalletRecordAdapter()
    /**
     * Set in initView and read by renderUi, so renderUi must not run before initView.
     */
    lateinit var emptyBinding: EmptyStateBinding

    override fun initView() {
        // Both title bar layers are cleared so the page background shows through.
        binding.titleBar.barContent.setBackgroundColor(Color.TRANSPARENT)
        binding.titleBar.barBackground.setBackgroundColor(Color.TRANSPARENT)
        binding.titleBar.tvTitle.setTextColor(ContextCompat.getColor(this, 2131100892))
        setTitleText(2131954915)
        setBackVisible(true)
        val container = binding.flWalletRecordsRoot
        // Inflated without attaching, then added with MATCH_PARENT FrameLayout params so it covers
        // the whole records container.
        emptyBinding = EmptyStateBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false,
        ).also { eb ->
            eb.root.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            )
            container.addView(eb.root)
        }
        ListUtils.attach(emptyBinding, this)
        // The empty view starts hidden until a state reports no records.
        CommonUtils.updateEmptyState(emptyBinding, binding.rvWalletRecords, false)

        binding.rvWalletRecords.layoutManager = LinearLayoutManager(this)
        binding.rvWalletRecords.adapter = adapter
        binding.rvWalletRecords.itemAnimator = null
        adapter.setNewInstance(mutableListOf())
        binding.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(this, 2131100627),
        )
        binding.swipeRefresh.setOnRefreshListener { viewModel.reloadFromSwipe() }

        binding.btnWithdraw.setOnClickListener(app.mainguide.NavClickListener(29))
        binding.rowRecordDetail.setOnClickListener(WalletClickListener(0))
    }

    override fun initData() {
        viewModel.loadPage()
    }

    override fun initObserver() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectLifecycle() }
    }

    fun renderUi(state: MallWalletUiState) {
        // Each state ends a running pull-to-refresh, whether that state came from a swipe or from
        // another load.
        binding.swipeRefresh.isRefreshing = false
        renderSummary(state.summary)
        adapter.setList(state.records)
        val showEmpty = state.records.isEmpty()
        // The container sizing and the empty view both follow showEmpty, so an empty record list
        // gets the full-height layout and the visible empty view together.
        updateRecordsContainer(showEmpty)
        CommonUtils.updateEmptyState(emptyBinding, binding.rvWalletRecords, showEmpty)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this intent rather than the one that first
        // started the activity.
        setIntent(intent)
        // A reused instance still holds its old state, so its data is refreshed through
        // reloadSilent instead of loadPage.
        viewModel.reloadSilent()
    }

    fun renderSummary(summary: WalletSummary) {
        // The total gets the larger 14 and 22 arguments, while the pending and withdrawable
        // amounts share 9 and 14.
        binding.totalAmountText.text =
            MallSupport.priceSpan(14, 22, summary.totalAmount)
        binding.pendingAmountText.text =
            MallSupport.priceSpan(9, 14, summary.pendingAmount)
        binding.withdrawableAmountText.text =
            MallSupport.priceSpan(9, 14, summary.withdrawableAmount)
    }

    fun updateRecordsContainer(showEmpty: Boolean) {
        // These casts require both views to sit in a LinearLayout parent; any other parent type
        // throws ClassCastException.
        val sectionParams = binding.layoutRecordsSection.layoutParams as LinearLayout.LayoutParams
        val recordsParams = binding.flWalletRecordsRoot.layoutParams as LinearLayout.LayoutParams
        val horizontalPadding = resources.getDimensionPixelSize(2131166765)
        if (showEmpty) {
            // The empty state fills the remaining height without the card styling.
            sectionParams.height = 0
            // A height of 0 with a weight of 1 lets the LinearLayout give the section all of the
            // remaining space.
            sectionParams.weight = 1f
            recordsParams.height = 0
            recordsParams.weight = 1f
            binding.flWalletRecordsRoot.minimumHeight = 0
            binding.flWalletRecordsRoot.background = null
            binding.flWalletRecordsRoot.setPadding(0, 0, 0, 0)
        } else {
            sectionParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            sectionParams.weight = 0f
            recordsParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            recordsParams.weight = 0f
            // minimumHeight is reset to 0 in both branches.
            binding.flWalletRecordsRoot.minimumHeight = 0
            binding.flWalletRecordsRoot.setBackgroundResource(2131231753)
            binding.flWalletRecordsRoot.setPadding(horizontalPadding, 0, horizontalPadding, 0)
        }
        // Assigning the changed params back makes each view request a new layout, so the size
        // change takes effect.
        binding.layoutRecordsSection.layoutParams = sectionParams
        binding.flWalletRecordsRoot.layoutParams = recordsParams
    }

    companion object {
        /**
         * Both companion functions ignore the view they receive and only navigate to a fixed
         * route.
         */
        @JvmStatic fun openWithdraw(view: View) = navigateTo("/mall/wallet/withdraw")
        @JvmStatic
        fun onViewClick(view: View) = navigateTo("/mall/wallet/detail")
    }
}
