package common

import androidx.fragment.app.FragmentActivity
import app.base.CoreBottomActionSheetOption
import app.im.group.GroupDissolveSheetDialog
import com.ixrivel.R

/** Shows the dissolve confirmation sheet once; [onConfirm] runs when it is confirmed. */
fun FragmentActivity.showGroupDissolveDialog(onConfirm: () -> Unit) {
    if (supportFragmentManager.findFragmentByTag("GroupDissolveBottomSheetDialog") == null) {
        val dialog = GroupDissolveSheetDialog()
        dialog.onConfirm = onConfirm
        dialog.show(supportFragmentManager, "GroupDissolveBottomSheetDialog")
    }
}

/** Offers to clear the chat history in the bottom action sheet; [onConfirm] runs when it is chosen. */
fun FragmentActivity.showClearHistoryDialog(onConfirm: () -> Unit) {
    val option = CoreBottomActionSheetOption("clear_chat_history", getString(R.string.group_chat_info_clear_history), 2131099719)
    ActionSheets.show(this, listOf(option), getString(R.string.cancel)) { id ->
        if (id == "clear_chat_history") onConfirm()
    }
}
