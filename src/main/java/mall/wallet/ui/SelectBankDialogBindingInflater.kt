/*
 * Provides a three-argument inflater for the bank selection sheet's binding, passing the parent
 * and attach flag straight to the generated inflate method.
 */
package mall.wallet.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_mall.databinding.DialogMallWalletSelectBankBinding

object SelectBankDialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallWalletSelectBankBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogMallWalletSelectBankBinding = DialogMallWalletSelectBankBinding.inflate(inflater, parent, attachToParent)
}
