/*
 * A show listener for BottomSheetDialog: it sets the design_bottom_sheet view to MATCH_PARENT
 * width, writing layout params back only when they differ, then passes the dialog to the callback.
 * The unconditional cast throws ClassCastException for any other dialog type.
 */
package app.base

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class FullWidthShowListener(
    private val onShowCallback: (BottomSheetDialog) -> Unit,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        (di as BottomSheetDialog).also {
            it.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
                val layoutParams = sheet.layoutParams
                if (layoutParams != null && layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    sheet.layoutParams = layoutParams
                }
            }
            onShowCallback(it)
        }
    }
}
