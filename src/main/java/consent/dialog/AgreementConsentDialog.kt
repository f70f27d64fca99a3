/*
 * Shows a bottom sheet that cannot be dragged, asking the user to accept an agreement whose texts
 * are chosen by the doc_type argument. initView sets the detail text and builds a subtitle in
 * which the terms part is colored and carries a ClickableLinkSpan. It also makes the title view
 * the confirm action: a tap calls onConfirm, if set, and then dismisses the sheet.
 */
package consent.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import app.base.BaseBottomSheetFragment
import com.ixrivel.core.databinding.DialogAgreementConsentBinding

class AgreementConsentDialog :
    BaseBottomSheetFragment<DialogAgreementConsentBinding>(AgreementConsentBindingInflater) {

    /**
     * The caller sets this before showing the sheet. If it is left null, confirming only dismisses
     * the sheet.
     */
    var onConfirm: (() -> Unit)? = null

    override fun sheetDraggable(): Boolean = false

    override fun initView() {
        val isCancelable = true
        // A back press or a touch outside closes the sheet without calling onConfirm.
        setCancelable(isCancelable)
        dialog?.setCanceledOnTouchOutside(isCancelable)
        // Only 10 and 13 are handled. A missing key reads as 0, and 0 or any other value throws
        // IllegalStateException from error().
        val docType = requireArguments().getInt("doc_type")
        binding.detail.setText(
            when (docType) {
                10 -> 2131951822
                13 -> 2131951821
                else -> error("Unsupported agreement consent docType: $docType")
            }
        )
        val agreementPrefix = getString(
            when (docType) {
                10 -> 2131951820
                13 -> 2131951819
                else -> error("Unsupported agreement consent docType: $docType")
            }
        )
        val termsText = getString(
            when (docType) {
                10 -> 2131951823
                13 -> 2131951824
                else -> error("Unsupported agreement consent docType: $docType")
            }
        )
        val agreementText = agreementPrefix + termsText
        val linkColor = Color.parseColor("#08B94E")
        val contentText = SpannableStringBuilder(agreementText)
        // agreementText ends with termsText, so indexOf always finds it. It returns the first
        // match, though, which falls inside the prefix if the prefix already contains the terms
        // text.
        val linkStart = agreementText.indexOf(termsText)
        if (linkStart >= 0) {
            val linkEnd = linkStart + termsText.length
            // Both spans cover the same range, and ClickableLinkSpan receives docType and the same
            // color. SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing over text inserted at
            // their edges.
            contentText.setSpan(
                ForegroundColorSpan(linkColor),
                linkStart,
                linkEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            contentText.setSpan(
                ClickableLinkSpan(docType, linkColor, 0),
                linkStart,
                linkEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.subtitle.text = contentText
        // A transparent highlight keeps the pressed link from tinting its background.
        binding.subtitle.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod passes touches on the subtitle to any ClickableSpan in it. Without
        // it, the span receives no clicks.
        binding.subtitle.movementMethod = LinkMovementMethod.getInstance()
        binding.title.setOnClickListener {
            onConfirm?.invoke()
            // dismissAllowingStateLoss avoids the exception that dismiss throws once the fragment
            // state has been saved.
            dismissAllowingStateLoss()
        }
    }
}
