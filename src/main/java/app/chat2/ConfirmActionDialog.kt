/*
 * Bottom sheet that asks the user to confirm a batch message action. The arguments pick the
 * action, the message text and the theme. The two buttons report the choice through
 * ChatSheetClickListener.
 */
package app.chat2

import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetFragment
import app.ui.binding2.ConfirmDialogBinding

class ConfirmActionDialog : BaseBottomSheetFragment<ConfirmDialogBinding>(ConfirmDialogBinding::inflate) {

    var onConfirm: (() -> Unit)? = null

    companion object {
        const val DEFAULT_ACTION_INDEX = 0
    }

    override fun sheetDraggable(): Boolean = false

    override fun initView() {
        // A missing or unknown action name falls back to DELETE, because valueOf throws for
        // unknown names and runCatching turns that into null.
        val action = requireArguments().getString("action")?.let { name ->
            runCatching { BatchAction.valueOf(name) }.getOrNull()
        } ?: BatchAction.DELETE
        val privateTheme = requireArguments().getBoolean("privateTheme")
        val batchCount = requireArguments().getInt("batchCount")
        val (messageRes, messageArgs) = when (action) {
            BatchAction.DELETE -> R.string.message_action_delete_confirm to emptyArray<Any>()
            BatchAction.FORWARD_ONE_BY_ONE -> R.string.message_action_forward_one_by_one_confirm to emptyArray()
            BatchAction.REMOVE_FROM_FAVORITES -> {
                // The count is clamped so the formatted text never shows zero or a negative
                // number: a batchCount of 0 or -3 becomes 1, while 5 stays 5.
                val safeCount = if (batchCount < 1) 1 else batchCount
                R.string.message_remove_favorites_confirm to arrayOf(safeCount)
            }
            BatchAction.DELETE_FAVORITES -> R.string.message_delete_favorites_confirm to emptyArray()
            BatchAction.REVOKE -> R.string.message_action_revoke_confirm to emptyArray()
        }
        // Only messages with arguments go through getString formatting; the rest are set directly
        // by resource id.
        if (messageArgs.isEmpty()) binding.messageText.setText(messageRes) else binding.messageText.text = getString(messageRes, *messageArgs)
        if (privateTheme) {
            binding.messageText.setTextColor(ContextCompat.getColor(requireContext(), R.color.private_text_secondary))
            binding.cancelButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.private_text_primary))
        }
        // Both buttons use the same listener type and are told apart by its second argument.
        binding.confirmButton.setOnClickListener(ChatSheetClickListener(this, 1))
        binding.cancelButton.setOnClickListener(ChatSheetClickListener(this, 0))
    }
}
