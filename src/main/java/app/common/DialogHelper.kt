package app.common

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.base.ConfirmDialog

object DialogHelper {

  /** Shows a ConfirmDialog under tag; null when the activity can no longer show fragments. */
  @JvmStatic
  fun showConfirmDialog(
      activity: FragmentActivity, tag: String, title: CharSequence?, message: CharSequence?,
      confirm: CharSequence?, cancel: CharSequence?, onConfirm: (() -> Unit)?,
      onCancel: (() -> Unit)?, onDismissed: (() -> Unit)?,
  ): ConfirmDialog? {
    if (activity.isFinishing || activity.isDestroyed || activity.supportFragmentManager.isStateSaved) return null
    val dialog = ConfirmDialog()
    dialog.arguments = bundleOf("title" to title, "message" to message, "cancel" to cancel, "confirm" to confirm)
    dialog.onConfirmClick = onConfirm
    dialog.onCancelClick = onCancel
    dialog.onDismissed = onDismissed
    dialog.show(activity.supportFragmentManager, tag)
    return dialog
  }
}
