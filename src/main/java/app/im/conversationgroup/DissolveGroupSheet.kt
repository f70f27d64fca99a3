/*
 * Bottom sheet asking the user to confirm dissolving a group. Its cancel and commit buttons share
 * DialogButtonListener, told apart by 0 and 1.
 */
package app.im.conversationgroup

import androidx.fragment.app.FragmentActivity
import app.base.BaseBottomSheetFragment
import com.ixrivel.feature_im.databinding.DialogDissolveConversationGroupSheetBinding

class DissolveGroupSheet : BaseBottomSheetFragment<DialogDissolveConversationGroupSheetBinding>(DissolveSheetInflater) {

  @JvmField
  var onDismiss: (() -> Unit)? = null

  override fun initView() {
    binding.btnCancel.setOnClickListener(DialogButtonListener(this, 0))
    binding.btnCommit.setOnClickListener(DialogButtonListener(this, 1))
  }

  override fun sheetDimAmount(): Float = 0.45f

  override fun sheetDraggable(): Boolean = false

  companion object {
    /**
     * The confirm callback is stored in onDismiss; what each button does with it depends on
     * DialogButtonListener.
     */
    fun show(activity: FragmentActivity, onConfirm: () -> Unit) =
      DissolveGroupSheet().apply { onDismiss = onConfirm }.show(activity.supportFragmentManager, "DissolveGroupSheet")
  }
}
