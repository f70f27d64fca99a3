package com.ixrivel.feature.mall.ui.wallet

import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.util3.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrivel.feature.mall.data.WalletWithdrawBoundAccount
import com.ixrivel.feature.mall.model.MallWalletWithdrawUiState
import com.ixrivel.feature.mall.model.MallWalletWithdrawViewModel
import com.ixrivel.feature_mall.R
import kotlinx.coroutines.launch
import mall.wallet.ui.MallWalletWithdrawComponentActivity
import mall.wallet.ui.UnbindAccountDialogFragment
import mall.wallet.ui.WithdrawAccountSheet
import mall.wallet.ui.WithdrawClickListener
import mall.wallet.ui.WithdrawStartCollector
import mall.wallet.ui.collectLifecycle

/** Withdraws from the wallet balance to the bound Alipay account or bank card. */
@Route(path = "/mall/wallet/withdraw")
class MallWalletWithdrawActivity : MallWalletWithdrawComponentActivity() {
    val viewModel: MallWalletWithdrawViewModel by viewModels()

    override fun initView() {
        setTitleText(R.string.mall_wallet_withdraw_title)
        binding.rowAccount.setOnClickListener(WithdrawClickListener(this, 0))
        binding.rowAccount.setOnLongClickListener { onUnbindAccountClick(this) }
        binding.tvWithdrawAll.setOnClickListener(WithdrawClickListener(this, 1))
        binding.btnSubmit.setOnClickListener(WithdrawClickListener(this, 2))
        binding.tvRules.setOnClickListener(WithdrawClickListener(this, 3))
        binding.etAmount.doAfterTextChanged { viewModel.onAmountChanged(it?.toString().orEmpty()) }
    }

    override fun initData() {
        registerBaseEvents(viewModel)
        lifecycleScope.launch { collectLifecycle() }
        lifecycleScope.launch { WithdrawStartCollector(this@MallWalletWithdrawActivity).collect() }
        viewModel.loadPage()
    }

    override fun onRestart() {
        super.onRestart()
        // An account added on the add-account screens shows on return.
        viewModel.refreshBoundAccount()
    }

    fun renderUi(ui: MallWalletWithdrawUiState) {
        binding.tvAvailable.text = getString(R.string.mall_wallet_withdraw_available_format, ui.availableAmountText)
        renderBoundAccount(ui.boundAccount)
        // The field shows the normalized amount (digits, one dot, two decimals).
        if (binding.etAmount.text.toString() != ui.inputAmount) {
            binding.etAmount.setText(ui.inputAmount)
            binding.etAmount.setSelection(ui.inputAmount.length)
        }
        binding.tvAmountError.text = ui.amountError.orEmpty()
        binding.tvAmountError.visibility = if (ui.amountError.isNullOrEmpty()) View.GONE else View.VISIBLE
        val enabled = ui.canWithdraw && ui.confirmEnabled
        binding.btnSubmit.isEnabled = enabled
        binding.btnSubmit.alpha = if (enabled) 1f else 0.5f
    }

    fun renderBoundAccount(account: WalletWithdrawBoundAccount?) {
        binding.tvAccountTitle.text = account?.titlePrimary ?: getString(R.string.mall_wallet_withdraw_add_account)
        binding.tvAccountSubtitle.text = account?.titleSecondary.orEmpty()
    }

    companion object {
        @JvmStatic
        fun onSelectAccountClick(activity: MallWalletWithdrawActivity, view: View) =
            WithdrawAccountSheet().show(activity.supportFragmentManager, "withdraw_account")

        /** A bound account is unbound through UnbindAccountDialogFragment, whose confirm unbinds it (as the left-out UiActionDispatcher case 22 does). */
        @JvmStatic
        fun onUnbindAccountClick(activity: MallWalletWithdrawActivity): Boolean {
            if (!activity.viewModel.ui.value.hasAccount) return false
            UnbindAccountDialogFragment().apply { callback = activity.viewModel::unbindAccount }
                .show(activity.supportFragmentManager, "unbind_account")
            return true
        }

        @JvmStatic
        fun onWithdrawAllClick(activity: MallWalletWithdrawActivity, view: View) {
            activity.viewModel.withdrawAll()
        }

        @JvmStatic
        fun onSubmitClick(activity: MallWalletWithdrawActivity, view: View) = activity.viewModel.submitWithdraw()

        @JvmStatic
        fun onViewClick(view: View) = Router.navigate("/mall/wallet/withdraw_rules")

        @JvmStatic
        fun onRulesClick(activity: MallWalletWithdrawActivity, view: View) = Router.navigate("/mall/wallet/withdraw_rules")
    }
}
