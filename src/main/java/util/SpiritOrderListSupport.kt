package util

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.base.CoreBottomActionSheetOption
import app.base.OptionsBottomSheetFragment
import app.ui.binding.EmptyStateBinding
import app.util3.Router

/** Shows the empty state in place of [content] while [isEmpty]. */
fun bindEmptyView(empty: EmptyStateBinding, content: View, isEmpty: Boolean) {
    empty.root.isVisible = isEmpty
    content.isVisible = !isEmpty
}

/** Opens the ARouter [path] with [extras]. */
fun navigateTo(path: String, extras: Bundle) = Router.navigate(path, extras)

fun nowMillis(): Long = System.currentTimeMillis()

/** The core bottom action sheet with a header; [onSelected] gets the picked option's id. */
fun FragmentActivity.showActionSheet(
    options: List<CoreBottomActionSheetOption>,
    headerTitle: String,
    headerSubtitle: String,
    cancelText: String,
    onSelected: (String?) -> Unit,
) {
    val sheet = OptionsBottomSheetFragment()
    sheet.arguments = bundleOf(
        "option_ids" to options.map { it.id }.toTypedArray(),
        "option_labels" to options.map { it.label.toString() }.toTypedArray(),
        "option_colors" to options.map { it.textColorRes }.toIntArray(),
        "cancel_label" to cancelText,
        "title" to headerTitle,
        "message" to headerSubtitle,
    )
    sheet.optionSelectedListener = { option -> onSelected(option.id) }
    sheet.show(supportFragmentManager, "CoreBottomActionSheetDialog")
}
