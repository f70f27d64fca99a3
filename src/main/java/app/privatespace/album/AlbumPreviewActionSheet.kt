/*
 * Shows a bottom sheet that lists options passed as two parallel string arrays, one of IDs and one
 * of labels. initView rebuilds a row for each pair. Tapping a row only stores its ID and dismisses
 * the sheet. onDismiss then reports that ID and clears it, so cancel or any other dismissal
 * reports nothing.
 */
package app.privatespace.album

import androidx.core.content.ContextCompat
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BaseBottomSheetFragment
import app.ui.binding2.DialogPrivateSpaceAlbumPreviewActionSheetBinding

import androidx.viewbinding.ViewBindings
/**
 * 相册预览页的底部操作菜单。
 *
 * 选中项的 optionId 在弹窗关闭后回调。
 */
class AlbumPreviewActionSheet :
    BaseBottomSheetFragment<DialogPrivateSpaceAlbumPreviewActionSheetBinding>(AlbumPreviewSheetInflater) {
    companion object {
        const val DEFAULT_INDEX = 0
        private const val ARG_OPTION_IDS = "option_ids"
        private const val ARG_OPTION_LABELS = "option_labels"
    }

    var onOptionSelected: ((String) -> Unit)? = null

    /**
     * Holds the tapped option until onDismiss. A null value means the sheet closed without a
     * choice.
     */
    @JvmField var pendingOptionId: String? = null

    override fun initView() {
        // Bundle 固定透出两个字符串数组，按较短的一个配对。
        val optionIds = requireArguments().getStringArray(ARG_OPTION_IDS).orEmpty()
        val optionLabels = requireArguments().getStringArray(ARG_OPTION_LABELS).orEmpty()
        val options = optionIds.zip(optionLabels)
        // Cleared first so that a repeated initView does not add a second set of rows.
        binding.layoutOptions.removeAllViews()
        val inflater = LayoutInflater.from(requireContext())
        options.forEach { (optionId, label) ->
            val itemView = inflater.inflate(
                R.layout.privatespace_item_album_preview_option,
                binding.layoutOptions,
                false,
            )
            // Each option row must contain this text view, otherwise the sheet fails with a
            // NullPointerException that names the ID.
            val optionText = ViewBindings.findChildViewById(itemView, 2131364783) as TextView?
            if (optionText == null) {
                val resourceName = itemView.resources.getResourceName(2131364783)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            val itemRoot = itemView as LinearLayout
            optionText.text = label
            // Labels containing "删除" get the error colour. All other labels, and a null label, get
            // the primary colour.
            optionText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (label?.contains("删除") == true) R.color.schemeError else R.color.themePrimary,
                ),
            )
            optionText.setOnClickListener {
                pendingOptionId = optionId
                dismiss()
            }
            binding.layoutOptions.addView(
                itemRoot,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                ),
            )
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }

    override fun sheetAppearanceLightNavigationBars(): Boolean = false

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared after reporting so that a later dismissal cannot report the same option twice.
        pendingOptionId?.let { onOptionSelected?.invoke(it) }
        pendingOptionId = null
    }

}
