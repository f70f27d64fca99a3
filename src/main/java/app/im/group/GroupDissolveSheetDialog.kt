/*
 * Non-draggable dissolve-group bottom sheet. Close, cancel and confirm share
 * GroupDialogClickListener and are told apart by the codes 0, 1 and 2; onConfirm is a settable
 * callback field.
 */
package app.im.group

import app.base.BaseBottomSheetFragment
import app.ui.binding2.DialogGroupDissolveSheetBinding

class GroupDissolveSheetDialog : BaseBottomSheetFragment<DialogGroupDissolveSheetBinding>(
    DialogGroupDissolveSheetBindingInflater()
)
{
    @JvmField
    var onConfirm: (() -> Unit)? = null

    override fun sheetDraggable(): Boolean = false

    companion object {
        const val DISSOLVE_CONFIRM_TAG = 0
    }

    override fun initView() {
        binding.close.setOnClickListener(GroupDialogClickListener(this, 0))
        binding.cancel.setOnClickListener(GroupDialogClickListener(this, 1))
        binding.confirm.setOnClickListener(GroupDialogClickListener(this, 2))
    }

}
