package app.chat2

import android.app.Dialog
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Shows the full text of a quoted message ("content" argument); tapping the text closes the
 * dialog and runs onLocate, which scrolls the chat to the quoted message.
 */
class ChatReplyQuoteDetailDialog : DialogFragment() {
    var onLocate: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        val text = TextView(context).apply {
            text = arguments?.getString("content").orEmpty()
            setTextIsSelectable(false)
            setPadding(padding, padding, padding, padding)
            setOnClickListener {
                dismissAllowingStateLoss()
                onLocate?.invoke()
            }
        }
        return AlertDialog.Builder(context).setView(ScrollView(context).apply { addView(text) }).create()
    }
}
