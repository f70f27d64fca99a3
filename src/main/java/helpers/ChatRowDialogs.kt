package helpers

import android.app.Activity
import android.app.AlertDialog
import com.ixrivel.feature_im.R

object ChatRowDialogs {
    /** Asks to confirm the chat row's action (clearing the chat history) before [onConfirm] runs. */
    fun show(activity: Activity, onConfirm: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.chat_info_friend_action_message)
            .setPositiveButton(R.string.chat_info_friend_action_confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.chat_info_friend_action_cancel, null)
            .show()
    }
}
