package app.sheet

import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.ixrivel.feature.user.R

/**
 * The add-friend request sheet: one message field, send and cancel. Send hands the typed message
 * (possibly empty) to the callback; the view model trims it and treats blank as no message.
 */
object SheetLauncher {

    class Options(
        val title: CharSequence,
        val hint: CharSequence,
        val confirmText: CharSequence,
        val cancelText: CharSequence,
        val maxLength: Int,
    )

    fun createOptions(context: Context): Options = Options(
        title = context.getString(R.string.friend_apply_sheet_title),
        hint = context.getString(R.string.friend_apply_sheet_hint),
        confirmText = context.getString(R.string.send),
        cancelText = context.getString(R.string.cancel),
        maxLength = 50,
    )

    fun show(activity: FragmentActivity, options: Options, onConfirm: (String) -> Unit) {
        // A finishing activity can no longer host the dialog window.
        if (activity.isFinishing || activity.isDestroyed) return
        val input = EditText(activity).apply {
            hint = options.hint
            filters = arrayOf(InputFilter.LengthFilter(options.maxLength))
        }
        AlertDialog.Builder(activity)
            .setTitle(options.title)
            .setView(input)
            .setPositiveButton(options.confirmText) { _, _ -> onConfirm(input.text?.toString().orEmpty()) }
            .setNegativeButton(options.cancelText, null)
            .show()
    }
}
