package ui.accountcancel

import app.base.BaseBottomSheetFragment
import app.showcase.DialogUserAccountCancelConfirmSheetBinding

class UserAccountCancelConfirmSheet :
    BaseBottomSheetFragment<DialogUserAccountCancelConfirmSheetBinding>(UserAccountCancelSheetBindingInflater) {

    var callback: (() -> Unit)? = null

    override fun initView() {
        // Confirm does not dismiss the sheet. If callback is still null, the click does nothing.
        binding.confirmButton.setOnClickListener { callback?.invoke() }
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}
