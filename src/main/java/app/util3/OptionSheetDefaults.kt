package app.util3

import androidx.fragment.app.FragmentActivity
import app.base.CoreBottomActionSheet
import app.base.CoreBottomActionSheetOption

/**
 * Shows the core action sheet with the default tag and no title, message or dismiss callback;
 * the chosen option goes to [onOptionSelected].
 */
fun FragmentActivity.showOptionSheetWithDefaults(
    options: List<CoreBottomActionSheetOption>,
    cancelLabel: String,
    onOptionSelected: (CoreBottomActionSheetOption) -> Unit,
) {
    CoreBottomActionSheet.showActionSheet(this, options, cancelLabel, onItemSelected = onOptionSelected)
}
