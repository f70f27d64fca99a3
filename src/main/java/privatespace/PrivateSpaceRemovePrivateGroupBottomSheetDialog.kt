package privatespace

import app.base.BaseBottomSheetFragment
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.DialogPrivateSpaceRemovePrivateFriendSheetBinding
import im.privatespace.contact.RemoveFriendSheetInflater

/** Asks before a group leaves the private space (argument group_name); confirm runs onConfirm and closes. */
class PrivateSpaceRemovePrivateGroupBottomSheetDialog :
    BaseBottomSheetFragment<DialogPrivateSpaceRemovePrivateFriendSheetBinding>(RemoveFriendSheetInflater) {

    var onConfirm: (() -> Unit)? = null

    override fun initView() {
        binding.title.text = getString(R.string.private_space_group_remove_confirm, requireArguments().getString("group_name").orEmpty())
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnConfirm.setOnClickListener {
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }
}
