/*
 * Bottom sheet that asks the user to confirm account cancellation. Both buttons share
 * DialogClickListener, with 1 for confirm and 0 for cancel.
 */
package ui.accountcancel

import app.base.BaseBottomSheetFragment
import app.showcase.DialogUserAccountCancelConfirmSheetBinding

class UserAccountCancelConfirmSheet :
    BaseBottomSheetFragment<DialogUserAccountCancelConfirmSheetBinding>(UserAccountCancelSheetBindingInflater) {

    @JvmField
    var onConfirm: (() -> Unit)? = null

    override fun initView() {
        binding.confirmButton.setOnClickListener(DialogClickListener(this, 1))
        binding.cancelButton.setOnClickListener(DialogClickListener(this, 0))
    }
}
