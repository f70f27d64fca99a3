/*
 * A bottom sheet that cannot be dragged. Tapping its first label only dismisses it, while tapping
 * the second runs onConfirm first and then dismisses.
 */
package app.feed.moments

import androidx.fragment.app.FragmentActivity
import app.base.BaseBottomSheetFragment
import ui.binding.TwoLabelBinding

internal class DeleteConfirmSheet : BaseBottomSheetFragment<TwoLabelBinding>(
    DeleteConfirmSheetBindingInflater
) {
    override fun sheetDraggable(): Boolean = false

    @JvmField var onConfirm: (() -> Unit)? = null

    override fun initView() {
        binding.labelText.setOnClickListener { dismissAllowingStateLoss() }
        binding.valueText.setOnClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /** Shows the sheet over [activity]; its confirm label runs [onConfirm]. */
        fun show(activity: Any, onConfirm: () -> Any?) {
            val sheet = DeleteConfirmSheet()
            // Wraps the caller's lambda so that its return value is dropped, which lets it fit the
            // Unit-typed field.
            sheet.onConfirm = { onConfirm() }
            // The cast throws ClassCastException unless activity is a FragmentActivity.
            sheet.show((activity as FragmentActivity).supportFragmentManager, "DeleteConfirmSheet")
        }
    }
}
