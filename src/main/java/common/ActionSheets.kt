package common

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.base.CoreBottomActionSheetOption
import app.base.OptionsBottomSheetFragment

/**
 * Shows the core bottom action sheet (OptionsBottomSheetFragment) with the given options and
 * cancel label, and hands the chosen option's id to [onSelected] after the sheet closes.
 */
object ActionSheets {

    fun show(
        activity: FragmentActivity,
        options: List<CoreBottomActionSheetOption>,
        cancelLabel: String,
        onSelected: (String?) -> Unit,
    ) {
        // The sheet reads its options from three parallel arrays, index i describing option i.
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
        sheet.optionSelectedListener = { option -> onSelected(option.id) }
        sheet.show(activity.supportFragmentManager, "CoreBottomActionSheetDialog")
    }
}

fun FragmentActivity.showActionSheet(options: List<CoreBottomActionSheetOption>, cancelLabel: String, onSelected: (String?) -> Unit) =
    ActionSheets.show(this, options, cancelLabel, onSelected)
