package util

import androidx.fragment.app.FragmentActivity
import app.base.CoreBottomActionSheetOption
import app.util3.UiUtils
import com.ixrivel.feature.mall.R

/** The shared bottom option sheet with a header title; [onSelected] gets the picked option, [onDismiss] a cancel. */
fun FragmentActivity.showOptionSheet(
    options: List<CoreBottomActionSheetOption>,
    headerTitle: String,
    onDismiss: () -> Unit,
    onSelected: (CoreBottomActionSheetOption) -> Unit,
) {
    UiUtils.showOptionSheet(this, options, getString(R.string.mall_cancel), "CoreBottomActionSheetDialog", onDismiss, headerTitle, null) { option: Any? ->
        onSelected(option as CoreBottomActionSheetOption)
    }
}
