package common

import androidx.fragment.app.FragmentActivity
import app.im.group.GroupDissolveSheetDialog

/** Shows the dissolve confirmation sheet once; [onConfirm] runs when it is confirmed. */
fun FragmentActivity.showGroupDissolveDialog(onConfirm: () -> Unit) {
    if (supportFragmentManager.findFragmentByTag("GroupDissolveBottomSheetDialog") == null) {
        val dialog = GroupDissolveSheetDialog()
        dialog.dissolveCallback = onConfirm
        dialog.show(supportFragmentManager, "GroupDissolveBottomSheetDialog")
    }
}
