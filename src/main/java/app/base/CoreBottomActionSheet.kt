package app.base

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

/**
 * Shows the core action sheet ([OptionsBottomSheetFragment]) from an activity, the way
 * `UiUtils.showOptionSheet` does: the options go in as the parallel arrays the sheet reads, with
 * the cancel label and no title or message.
 */
object CoreBottomActionSheet {

    fun showActionSheet(
        activity: FragmentActivity,
        options: List<CoreBottomActionSheetOption>,
        cancelLabel: String,
        tag: String = "CoreBottomActionSheetDialog",
        onItemSelected: (CoreBottomActionSheetOption) -> Unit,
    ) {
        require(options.isNotEmpty()) { "options must not be empty" }
        val sheet = OptionsBottomSheetFragment()
        sheet.arguments = bundleOf(
            "option_ids" to options.map { it.id }.toTypedArray(),
            "option_labels" to options.map { it.label.toString() }.toTypedArray(),
            "option_colors" to options.map { it.textColorRes }.toIntArray(),
            "cancel_label" to cancelLabel,
            "title" to "",
            "message" to "",
        )
        sheet.optionSelectedListener = onItemSelected
        sheet.show(activity.supportFragmentManager, tag)
    }
}
