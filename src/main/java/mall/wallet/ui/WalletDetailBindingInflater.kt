/*
 * Supplies a function object that inflates the wallet detail activity's view binding from a
 * LayoutInflater alone.
 */
package mall.wallet.ui

import android.view.LayoutInflater
import com.ixrivel.feature_mall.databinding.ActivityMallWalletDetailBinding

object WalletDetailBindingInflater : (LayoutInflater) -> ActivityMallWalletDetailBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMallWalletDetailBinding = ActivityMallWalletDetailBinding.inflate(inflater)
}
