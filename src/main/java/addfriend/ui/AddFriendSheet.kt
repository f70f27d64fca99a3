/*
 * Shows a bottom sheet with cancel and confirm buttons and reports the outcome through two
 * optional callbacks. Confirming sets confirmed, calls onConfirm and dismisses. Every dismissal,
 * whether by button, back press or outside tap, passes through onDismiss, which calls onCancel
 * only while confirmed is false.
 */
package addfriend.ui

import android.content.DialogInterface
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import app.ui.binding2.AddFriendSheetBinding

internal class AddFriendSheet : BaseBottomSheetFragment<AddFriendSheetBinding>(BottomSheetInflater.INFLATER) {

    @JvmField var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    @JvmField var confirmed = false

    override fun initView() {
        isCancelable = true
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnConfirm.setOnClickListener {
            // This is set before dismissing so that onDismiss sees it and skips onCancel.
            confirmed = true
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) onCancel?.invoke()
    }

    override fun sheetDimAmount(): Float {
        return 0.5f
    }

    override fun sheetDraggable(): Boolean = false

    public override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        // Runs after the base setup and shapes the sheet around the root and the actions layout.
        setupCompactBottomSheet(sheetDialog, binding.root, binding.layoutActions)
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
