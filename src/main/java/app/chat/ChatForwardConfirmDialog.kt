package app.chat

import app.base.BaseBottomSheetFragment
import databinding.DialogChatForwardConfirmBinding

/**
 * The forward picker's confirm sheet: the chosen recipients and the message preview from the
 * arguments, with cancel and send (DialogClickListener: 0 sends, any other value cancels).
 */
class ChatForwardConfirmDialog :
    BaseBottomSheetFragment<DialogChatForwardConfirmBinding>(DialogChatForwardConfirmBinding::inflate) {

    /** Set by the caller, not saved in arguments, so a recreated sheet has none. */
    @JvmField
    var onSendListener: (() -> Unit)? = null

    @JvmField
    var onCancelListener: (() -> Unit)? = null

    override fun initView() {
        val args = arguments
        val names = args?.getStringArrayList("recipientNames").orEmpty()
        binding.tvRecipients.text = names.joinToString("、")
        binding.tvPreview.text = args?.getString("preview").orEmpty()
        binding.btnSend.setOnClickListener(DialogClickListener(this, 0))
        binding.btnCancel.setOnClickListener(DialogClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
