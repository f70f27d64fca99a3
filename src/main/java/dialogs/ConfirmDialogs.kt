package dialogs

import android.app.Activity
import android.app.AlertDialog
import chatui.ConfirmDialogConfig

object ConfirmDialogs {
    /** A confirm dialog; confirming hands [onConfirm] the config's clear-history choice. */
    fun show(activity: Activity, config: ConfirmDialogConfig, onConfirm: (Boolean) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(config.title)
            .setMessage(config.message)
            .setPositiveButton(config.confirmText) { _, _ -> onConfirm(config.clearHistory) }
            .setNegativeButton(config.cancelText, null)
            .show()
    }
}
