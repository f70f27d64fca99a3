package helpers

import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import com.ixrivel.feature_im.R

object FriendRequestDialogs {
    /** Asks for the friend request's message; sending hands it to [onSend]. */
    fun show(activity: Activity, onSend: (String) -> Unit) {
        val input = EditText(activity)
        AlertDialog.Builder(activity)
            .setView(input)
            .setPositiveButton(R.string.chat_send) { _, _ -> onSend(input.text.toString().trim()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
