/*
 * Shows a bottom sheet that confirms deleting one media item. Its message is the video or the
 * image text, picked by the isVideo argument. onActionSelected runs only when the user confirms.
 */
package app.privatespace.album

import app.base.BaseBottomSheetFragment
import app.ui.binding2.DialogPrivateSpaceDeleteMediaSheetBinding

class DeleteMediaSheet : BaseBottomSheetFragment<DialogPrivateSpaceDeleteMediaSheetBinding>(DeleteMediaSheetInflater) {
    companion object {
        private const val ARG_IS_VIDEO = "isVideo"
    }

    var onActionSelected: (() -> Unit)? = null

    override fun initView() {
        // A missing argument counts as an image.
        val isVideo = requireArguments().getBoolean(ARG_IS_VIDEO, false)

        binding.tvMessage.text =
            getString(if (isVideo) R.string.privatespace_chat_delete_video else R.string.privatespace_chat_delete_image)

        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnCancel.setOnClickListener { dismiss() }
        // The callback runs before dismiss. With no callback set, confirm only closes the sheet.
        binding.btnConfirm.setOnClickListener {
            onActionSelected?.invoke()
            dismiss()
        }
    }

    override fun sheetDraggable(): Boolean = false

    override fun sheetAppearanceLightNavigationBars(): Boolean = false
}
