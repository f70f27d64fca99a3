/*
 * Supplies a function object that inflates the wallet activity's view binding from a
 * LayoutInflater, with no parent view.
 */
package mall.wallet.ui

import android.view.LayoutInflater
import com.ixrivel.feature_mall.databinding.ActivityMallWalletBinding

object MallWalletBindingInflater : (LayoutInflater) -> ActivityMallWalletBinding {
    override fun invoke(inflater: LayoutInflater): ActivityMallWalletBinding = ActivityMallWalletBinding.inflate(inflater)
}
