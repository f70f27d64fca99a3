package app.util3

import androidx.fragment.app.FragmentActivity
import app.base.CoreBottomActionSheetOption
import common.ActionSheets

/**
 * Shows the core action sheet with the default tag and no title, message or dismiss callback;
 * the chosen option goes to [onOptionSelected].
 */
fun FragmentActivity.showOptionSheetWithDefaults(
    options: List<CoreBottomActionSheetOption>,
    cancelLabel: String,
    onOptionSelected: (CoreBottomActionSheetOption) -> Unit,
) {
    ActionSheets.show(this, options, cancelLabel) { id -> options.firstOrNull { it.id == id }?.let(onOptionSelected) }
}
