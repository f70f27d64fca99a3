package app.im.group

import app.base.BaseBottomSheetFragment
import app.ui.binding2.DialogGroupDissolveSheetBinding

class GroupDissolveSheetDialog : BaseBottomSheetFragment<DialogGroupDissolveSheetBinding>(
    DialogGroupDissolveSheetBindingInflater()
)
{
    var dissolveCallback: (() -> Unit)? = null

    /**
     * Dragging is disabled; close and cancel only dismiss.
     */
    override fun sheetDraggable(): Boolean = false

    companion object {
        const val DISSOLVE_CONFIRM_TAG = 0
    }

    override fun initView() {
        binding.close.setOnClickListener { dismiss() }
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            // The callback runs before dismiss; with no callback set, confirm only dismisses.
            dissolveCallback?.invoke()
            dismiss()
        }
    }

}
