/*
 * Shows the invitation help as a bottom sheet whose confirm button only closes it.
 */
package app.mall.invite

import app.base.BaseBottomSheetFragment
import com.ixrivel.feature.mall.ui.invite.MallInviteUserActivity
import com.ixrivel.feature_mall.databinding.DialogMallInvitationHelpBinding

internal class InvitationHelpDialog : BaseBottomSheetFragment<DialogMallInvitationHelpBinding>(InvitationHelpBindingInflater) {
  override fun initView() {
    binding.confirmButton.setOnClickListener {
      dismiss()
    }
  }

  companion object {
    /**
     * Uses the activity's fragment manager with no tag, so the dialog cannot later be looked up by
     * tag.
     */
    internal fun show(activity: MallInviteUserActivity) {
      InvitationHelpDialog().show(activity.supportFragmentManager, null)
    }
  }
}
