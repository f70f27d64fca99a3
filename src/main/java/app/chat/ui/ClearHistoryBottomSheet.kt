/*
 * Shows a non-draggable bottom sheet that asks the user to confirm, with a clear-history option
 * that can be toggled. Texts and the initial check state come from fragment arguments. Tapping the
 * row flips the state and swaps the check icon; confirm passes the current state to onConfirm and
 * then dismisses, while close and cancel only dismiss.
 */
package app.chat.ui

import app.base.BaseBottomSheetFragment
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.ClearHistoryBinding

class ClearHistoryBottomSheet : BaseBottomSheetFragment<ClearHistoryBinding>(ClearHistoryBinding::inflate) {

    /**
     * Mirrors the toggle on the fragment; it starts true, matching the default used when the
     * argument is absent.
     */
    private var clearHistoryChecked: Boolean = true
    /**
     * Receives the checked state on confirm; when null, confirm only dismisses.
     */
    var onConfirm: ((Boolean) -> Unit)? = null

    override fun sheetDraggable(): Boolean {
        return false
    }

    override fun initView() {
        // requireArguments throws IllegalStateException if the sheet was created without
        // arguments; absent string keys become empty text.
        val args = requireArguments()
        val title = args.getString("title").orEmpty()
        val subtitle = args.getString("subtitle").orEmpty()
        val clearHistoryLabel = args.getString("clear_history_label").orEmpty()
        val confirmLabel = args.getString("confirm_label").orEmpty()
        // This local, captured by the click listeners, is the value that is toggled and sent to
        // onConfirm; the field is set equal to it after every change.
        var clearHistoryChecked = args.getBoolean("clear_history_checked", true)

        binding.titleText.setText(title)
        binding.subtitleText.setText(subtitle)
        binding.clearHistoryText.setText(clearHistoryLabel)
        binding.confirmButton.setText(confirmLabel)

        this.clearHistoryChecked = clearHistoryChecked

        binding.checkIcon.setImageResource(if (clearHistoryChecked) R.drawable.ic_check_checked else R.drawable.ic_check)
        binding.clearHistoryRow.setOnClickListener {
            clearHistoryChecked = !clearHistoryChecked
            this.clearHistoryChecked = clearHistoryChecked
            binding.checkIcon.setImageResource(if (clearHistoryChecked) R.drawable.ic_check_checked else R.drawable.ic_check)
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            onConfirm?.invoke(clearHistoryChecked)
            dismiss()
        }
    }

}
