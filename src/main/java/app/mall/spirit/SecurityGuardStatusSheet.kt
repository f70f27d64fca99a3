/*
 * Shows a cancelable, dimmed bottom sheet whose message highlights a substring in color and bold.
 * It has Cancel and Confirm buttons, and both dismiss the sheet, with Confirm running callback
 * first. When the sheet is shown, the Material container and its parent are made transparent. The
 * body's bottom padding follows window insets through PaddingInsetsListener. The companion show
 * assigns callback before showing.
 */
package app.mall.spirit

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.ViewCompat
import app.base.BaseBottomSheetFragment
import app.common.error.PaddingInsetsListener
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import com.ixrivel.feature_mall.databinding.SecurityGuardEndBinding

internal class SecurityGuardStatusSheet : BaseBottomSheetFragment<SecurityGuardEndBinding>(SecurityGuardEndBinding::inflate) {
    /**
     * Callback is a plain field, so a sheet recreated by the FragmentManager has a null callback,
     * and Confirm then only dismisses.
     */
    var callback: (() -> Unit)? = null

    override fun initView() {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        binding.root.setBackgroundColor(Color.TRANSPARENT)
        val message = getString(2131954770)
        val orderPart = getString(2131954771)
            val spannable = android.text.SpannableString(message)
            // If the highlighted text is not in the message, start is -1 and the message is shown
            // without spans.
            val start = message.indexOf(orderPart)
            if (start >= 0) {
            val end = start + orderPart.length
            spannable.setSpan(android.text.style.ForegroundColorSpan(Color.parseColor("#08B94E")), start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, end, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        binding.tvMessage.text = spannable
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnConfirm.setOnClickListener {
                callback?.invoke()
                dismissAllowingStateLoss()
            }
        val sheetBody = binding.layoutSheetBody
        // The bottom padding is read once here, before any insets apply, and handed to the
        // listener as its base value.
        val paddingBottom = sheetBody.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(sheetBody, PaddingInsetsListener(paddingBottom, 13))
        // Requesting insets makes the listener run even when insets were already dispatched before
        // it was attached.
        ViewCompat.requestApplyInsets(sheetBody)
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        val tone = Color.TRANSPARENT
        val transparent = ColorStateList.valueOf(tone)
        val transparentSheetSurface: android.view.View.() -> Unit = {
            background = null
            backgroundTintList = transparent
            setBackgroundColor(tone)
        }
        // If the Material sheet container is not found, nothing is changed.
        sheetDialog.findViewById<android.view.View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.let { sheet ->
                sheet.transparentSheetSurface()
                (sheet.parent as? android.view.View)?.transparentSheetSurface()
        }
    }

    override fun sheetDimAmount(): Float = 0.5f

    companion object {
        /** Shows the end-guard sheet; its confirm runs [onConfirm]. */
        fun show(activity: androidx.fragment.app.FragmentActivity, onConfirm: () -> Unit) =
            SecurityGuardStatusSheet().apply { callback = onConfirm }.show(activity.supportFragmentManager, "SecurityGuardStatusSheet")
    }
}
