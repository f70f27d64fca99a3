package com.ixrivel.feature.mall.ui.wallet

import android.content.Intent
import androidx.activity.addCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import mall.wallet.ui.MallWalletWithdrawResultComponentActivity

/** Shown after a withdrawal is submitted; back and the title bar's back both lead to the wallet. */
@Route(path = "/mall/wallet/withdraw_result")
class MallWalletWithdrawResultActivity : MallWalletWithdrawResultComponentActivity() {

    override fun initView() {
        // WithdrawEventCollector passes the hint only when it is non-empty.
        intent.getStringExtra("wallet_withdraw_processing_hint")?.let { binding.statusDesc.text = it }
        binding.includeTitleBar.ivBack.setOnClickListener { onGoWalletClick(this, it) }
        onBackPressedDispatcher.addCallback(this) { goWallet() }
    }

    override fun initData() {}

    /** Returns to the wallet screen, reusing it if it is already in the back stack. */
    fun goWallet() {
        ARouter.getInstance().build("/mall/wallet/recharge")
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(this)
        finish()
    }

    companion object {
        @JvmStatic
        fun onGoWalletClick(activity: MallWalletWithdrawResultActivity, view: android.view.View) {
            activity.goWallet()
        }
    }
}
