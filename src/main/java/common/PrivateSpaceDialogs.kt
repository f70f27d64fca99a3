package common

import androidx.fragment.app.FragmentActivity
import app.common.DialogHelper
import com.ixrivel.feature_im.R

/** The private-space group screens' confirm dialogs. */
object PrivateSpaceDialogs {
    /** Asks whether to clear the chat history of the group named title; onConfirm clears it. */
    fun showConfirmDialog(activity: FragmentActivity, title: String, onConfirm: () -> Unit) {
        DialogHelper.showConfirmDialog(
            activity, "PrivateSpaceClearHistory", title, activity.getString(R.string.private_space_group_clear_history_confirm),
            activity.getString(R.string.common_confirm), activity.getString(R.string.common_cancel), onConfirm, null, null,
        )
    }
}
