/*
 * Shows a bottom sheet that asks the user to confirm clearing a chat's history. The peer's name is
 * read from the arguments into the title. The close and cancel buttons only dismiss the sheet. The
 * confirm button runs onConfirm first and then dismisses it.
 */
package app.privatespace.chat

import app.base.BaseBottomSheetFragment
import com.ixrivel.feature_im.databinding.DialogPrivateSpaceClearChatHistorySheetBinding

/**
 * 私密空间聊天详情：「清空聊天记录」底部弹窗。
 */
class ClearChatHistorySheet : BaseBottomSheetFragment<DialogPrivateSpaceClearChatHistorySheetBinding>(
    ClearHistorySheetInflater.INFLATER
) {

    companion object {
        const val ARG_PEER_NAME = "peer_name"
    }

    /** 确认清除后的回调。 */
    var onConfirm: (() -> Unit)? = null

    /**
     * Turning off dragging leaves the three buttons as the only ways to close the sheet.
     */
    override fun sheetDraggable(): Boolean = false

    override fun sheetAppearanceLightNavigationBars(): Boolean = false

    override fun initView() {
        val args = requireArguments()
        // If no peer name was passed, an empty string is put into the title.
        val peerName = args.getString(ARG_PEER_NAME) ?: ""
        binding.titleView.text = getString(
            R.string.private_space_confirm_clear_all_history_title,
            peerName
        )

        // dismissAllowingStateLoss does not throw if the fragment's state has already been saved.
        binding.closeView.setOnClickListener { dismissAllowingStateLoss() }
        binding.cancelView.setOnClickListener { dismissAllowingStateLoss() }
        // The callback runs before the dismiss. If no callback was set, confirming just closes the
        // sheet.
        binding.confirmView.setOnClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }

}
