/*
 * Shows a transparent bottom sheet that asks the user to accept an agreement and offers agree and
 * disagree buttons. initView sets up the buttons, the agreement text with its clickable tail and
 * the bottom padding that follows the navigation bar insets. Once the dialog is shown,
 * onShowBottomSheet clears the background of the sheet container and of its parent, so only the
 * inflated layout is visible.
 */
package app.mall.spirit

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import androidx.core.view.ViewCompat
import app.base.BaseBottomSheetFragment
import app.location2.MediaPermissionHelper
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import app.binding2.SecurityGuardDialogBinding

class PrivacyAgreementSheetFragment :
    BaseBottomSheetFragment<SecurityGuardDialogBinding>(SecurityGuardDialogBindingInflater.INSTANCE) {

    /**
     * The caller sets this before showing the sheet. When it is null, agree only closes the sheet.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * The dim amount is 0.5, so the screen behind the sheet is darkened by half.
     */
    override fun sheetDimAmount(): Float = 0.5f

    /**
     * Tapping outside the sheet or on either button closes it; only agree then runs onDismissListener.
     */
    override fun initView() {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        binding.root.setBackgroundColor(Color.TRANSPARENT)

        binding.btnAgree.setOnClickListener {
            dismiss()
            onDismissListener?.invoke()
        }
        binding.btnDisagree.setOnClickListener {
            dismiss()
        }

        // The clickable span covers only the second string. For example, a 10-char prefix followed
        // by a 6-char link text gives a span from 10 to 16.
        val agreePrefix = getString(2131954775)
        val linkText = getString(2131954784)
        val fullText = agreePrefix + linkText
        val spannable = SpannableString(fullText)
        val linkStart = agreePrefix.length
        val linkEnd = fullText.length
        spannable.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: android.view.View) {
            }
        }, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvAgreement.text = spannable
        // ClickableSpan gets taps only when the TextView has LinkMovementMethod set. The
        // transparent highlight stops the tapped range from being tinted.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.highlightColor = Color.TRANSPARENT

        val layoutSheetBody = binding.layoutSheetBody
        // The original padding is read once, outside the listener, so each insets pass sets
        // padding to the base plus the inset instead of adding to it again. For example, 16 + 48
        // gives 64 every time.
        val paddingBottom = layoutSheetBody.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(layoutSheetBody) { view, insets ->
            val navBottom = paddingBottom + MediaPermissionHelper.getNavigationBarInset(view, insets, 4)
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, navBottom)
            insets
        }
        // This asks for an insets pass, so the listener runs even if the insets were already sent
        // before it was attached.
        ViewCompat.requestApplyInsets(layoutSheetBody)
    }

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        // The sheet views exist only once the dialog is shown, so the backgrounds are cleared here
        // and not in initView.
        transparentSheet(sheetDialog)
    }

    private fun transparentSheet(sheetDialog: SheetDialog) {
        val transparentColor = ColorStateList.valueOf(Color.TRANSPARENT)
        // The background, the tint and the colour are each cleared, so a drawable, a tint or a
        // colour left by the theme on the sheet or on its parent cannot show through.
        val sheet = sheetDialog.findViewById<android.view.View>(2131362262)
        sheet?.apply {
            background = null
            backgroundTintList = transparentColor
            setBackgroundColor(Color.TRANSPARENT)
            (parent as? android.view.View)?.let { parentView ->
                parentView.background = null
                parentView.backgroundTintList = transparentColor
                parentView.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
