/*
 * Shows a bottom-sheet prompt that the back action, an outside touch and dragging cannot dismiss.
 * Tapping either the title or the subtitle runs the caller-set onActionClick.
 */
package app.home.prompt

import app.base.BaseBottomSheetFragment
import app.im.migration.DialogFactory
import com.ixrivel.app.databinding.DialogImDefaultHomePromptBinding

class ImDefaultHomePromptDialog : BaseBottomSheetFragment<DialogImDefaultHomePromptBinding>(ImDefaultPromptInflater) {
    /**
     * While this is null, taps on the title or the subtitle do nothing.
     */
    var onActionClick: (() -> Unit)? = null
    @JvmField
    var onDismiss: (() -> Unit)? = null

    override fun initView() {
        setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        binding.subtitle.setOnClickListener { onActionClick?.invoke() }
        binding.title.setOnClickListener { onActionClick?.invoke() }
    }
    override fun sheetDimAmount(): Float = 0.6f
    override fun sheetDraggable(): Boolean = false

    companion object {
        @JvmField
        val factory = DialogFactory(9, 0)
    }
}
