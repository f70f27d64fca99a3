package sheet

import androidx.fragment.app.FragmentActivity
import app.common.DialogHelper
import dialog.ConfirmDialogArgs

object ConfirmSheetLauncher {
    /** Shows the confirm dialog for [args]; [onConfirm] runs on its confirm button. */
    fun show(activity: FragmentActivity, args: ConfirmDialogArgs, onConfirm: () -> Unit) {
        DialogHelper.showConfirmDialog(
            activity, "ConfirmSheet", args.title, args.message, args.confirm, args.cancel, onConfirm, null, null,
        )?.isCancelable = args.cancelable
    }
}
