/*
 * Provides a three-argument inflater for the unbind confirmation sheet's binding, forwarding the
 * parent and attach flag unchanged to the generated inflate method.
 */
package mall.wallet.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrivel.feature_mall.databinding.DialogMallWalletUnbindAccountBinding

object UnbindAccountDialogBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogMallWalletUnbindAccountBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogMallWalletUnbindAccountBinding = DialogMallWalletUnbindAccountBinding.inflate(inflater, parent, attachToParent)
}
