/*
 * Shows a bottom-sheet confirmation and reports the outcome through optional callbacks. Its title,
 * message and button texts come from the fragment arguments. Both buttons go through
 * dismissWithResult, where isDismissing lets only the first close request run a callback.
 * dismissImmediately closes without running one, and onDismissed fires after any dismissal.
 */
package app.base

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import app.ui.binding.DialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class ConfirmDialog : BaseBottomSheetFragment<DialogBinding>(PermissionSheetInflater) {

  var onConfirmClick: (() -> Unit)? = null
  var onCancelClick: (() -> Unit)? = null
  var onDismissed: (() -> Unit)? = null

  /**
   * Once true, later button taps do nothing, so a double tap cannot run two callbacks.
   */
  var isDismissing = false

  var isForceDismissed = false


  override fun initView() {
    isCancelable = true
    requireArguments().run {
      binding.tvTitle.text = getCharSequence("title")
      binding.tvMessage.text = getCharSequence("message")
      binding.btnCancel.text = getCharSequence("cancel")
      binding.btnConfirm.text = getCharSequence("confirm")
      binding.btnCancel.setOnClickListener {
        dismissWithResult(onCancelClick)
      }
      binding.btnConfirm.setOnClickListener {
        dismissWithResult(onConfirmClick)
      }
    }
  }

  /**
   * The action is posted rather than called, so it runs on the main thread after the dismissal
   * call returns. Without an activity window it falls back to a main-looper Handler.
   */
  fun dismissWithResult(action: (() -> Unit)?) {
    if (isDismissing) return
    isDismissing = true

    val rootView = activity?.window?.decorView
    dismissAllowingStateLoss()

    if (action != null && !isForceDismissed) {
      rootView?.post(action) ?: Handler(Looper.getMainLooper()).post(action)
    }
  }

  override fun sheetDimAmount(): Float = 0.5f
  override fun sheetDraggable(): Boolean = false

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    onDismissed?.invoke()
    // Cleared after one call so that a repeated onDismiss does not run the callback again.
    onDismissed = null
  }

  override fun onShowBottomSheet(sheetDialog: BottomSheetDialog) {
    super.onShowBottomSheet(sheetDialog)
    setupCompactBottomSheet(sheetDialog, binding.rootView, binding.layoutActions)
  }

  companion object {
    const val STATE_NONE = 0

  }


  fun dismissImmediately() {
    isForceDismissed = true
    isDismissing = true
    dismissAllowingStateLoss()
  }
}
