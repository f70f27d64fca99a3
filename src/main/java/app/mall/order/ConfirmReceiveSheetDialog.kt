/*
 * A draggable, half-dimmed bottom sheet that asks for confirmation of receipt, built from
 * SpiritConfirmReceiveBindingInflater's binding. Tapping titleView dismisses the sheet and then
 * runs confirmCallback. Tapping subtitleView or outside the sheet only dismisses it. The companion
 * show attaches the callback and adds the sheet under a fixed tag.
 */
package app.mall.order

import android.annotation.SuppressLint
import android.graphics.Color
import app.base.BaseBottomSheetFragment
import app.binding2.SectionTwoTextBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import windowstyle.WindowStyleHelper

class ConfirmReceiveSheetDialog : BaseBottomSheetFragment<SectionTwoTextBinding>(SpiritConfirmReceiveBindingInflater) {
    var confirmCallback: (() -> Unit)? = null

    override fun sheetDraggable(): Boolean = true

    override fun sheetDimAmount(): Float = 0.5f

    override fun applySystemBarScrim(sheetDialog: SheetDialog) {
        super.applySystemBarScrim(sheetDialog)
        // Requests light system bars and a white navigation bar; this is skipped when the dialog
        // has no window.
        sheetDialog.window?.let { w ->
            WindowStyleHelper.setLightSystemBars(w, true)
            @Suppress("DEPRECATION")
            @SuppressLint("NewApi")
            run { w.navigationBarColor = Color.WHITE }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun initView() {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)

        binding.titleView.setOnClickListener {
            // The dismiss is issued first, so the callback runs while the sheet is already
            // closing.
            dismiss()
            confirmCallback?.invoke()
        }

        binding.subtitleView.setOnClickListener {
            dismiss()
        }
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupClassicCompactBottomSheet(sheetDialog, binding.rootView)
    }

    companion object {
        /**
         * Creates a fresh sheet on each call; the instance is not returned, so the callback can
         * only be supplied here.
         */
        fun show(activity: androidx.fragment.app.FragmentActivity, onConfirm: () -> Unit) =
            ConfirmReceiveSheetDialog().apply { confirmCallback = onConfirm }.show(activity.supportFragmentManager, "ConfirmReceiveSheetDialog")
    }
}
