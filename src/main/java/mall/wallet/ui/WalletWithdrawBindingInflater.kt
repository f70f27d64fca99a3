package mall.wallet.ui

import android.view.LayoutInflater
import com.ixrivel.feature_mall.databinding.ActivityMallWalletWithdrawBinding

/**
 * Supplies a function object that inflates the withdraw activity's view binding from a
 * LayoutInflater, without a parent view.
 */
object WalletWithdrawBindingInflater : (LayoutInflater) -> ActivityMallWalletWithdrawBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMallWalletWithdrawBinding = ActivityMallWalletWithdrawBinding.inflate(inflater)
}
