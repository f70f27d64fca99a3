/*
 * Bottom sheet that fills a message with the contact_name argument and lists the hidden_mode_types
 * strings as bullet lines. The close and cancel buttons dismiss the sheet. Confirm only invokes
 * callback, so the caller decides whether to dismiss. The binding comes from
 * RemoveFriendSheetInflater.
 */
package im.privatespace.contact

import app.base.BaseBottomSheetFragment
import com.ixrivel.feature_im.R
import com.ixrivel.feature_im.databinding.DialogPrivateSpaceRemovePrivateFriendSheetBinding

class PrivateSpaceHintSheet : BaseBottomSheetFragment<DialogPrivateSpaceRemovePrivateFriendSheetBinding>(RemoveFriendSheetInflater) {

    /**
     * requireArguments throws if no arguments bundle was set, and a missing contact_name key
     * yields an empty string.
     */
    private val sourceGroupNames: String
        get() = requireArguments().getString("contact_name") ?: ""

    @JvmField var callback: (() -> Unit)? = null
    /**
     * Delegates to callback, so setting either property installs the same confirm handler.
     */
    var onRemoveConfirmed: (() -> Unit)? by this::callback

    override fun initView() {
        binding.tv5.text = getString(R.string.group_has_synced_private_label, sourceGroupNames)
        // Each string array entry becomes one "• " line, joined by newlines.
        binding.title.text = resources.getStringArray(R.array.hidden_mode_types)
            .joinToString(separator = "\n", transform = BulletFormatter)
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnCancel.setOnClickListener { dismissAllowingStateLoss() }
        // Pressing confirm while callback is null does nothing.
        binding.btnConfirm.setOnClickListener { callback?.invoke() }
    }

    override fun sheetAppearanceLightNavigationBars(): Boolean = false

    override fun sheetDraggable(): Boolean = false

    companion object {
        @JvmField val DEFAULT_FLAG6 = 0
    }
}
