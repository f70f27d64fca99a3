/*
 * Full-screen confirmation sheet for closing the private space: initView fills the title and
 * notice from argument counts and wires an on-screen keyboard. Digit and delete keys edit
 * passwordInput, and each edit redraws the six dots and the confirm button from the new length.
 * isLocked is set from outside and reset by clearPassword; while it is true the keyboard ignores
 * presses and confirm stays disabled.
 */
package privatespace2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceCloseSpaceSummary
import app.ui.binding2.CloseSpaceSheetBinding

/**
 * 关闭私密空间前的确认面板：展示好友与群聊数量，输入 6 位密码后确认。
 */
class CloseSpaceSheet : BaseBottomSheetFragment<CloseSpaceSheetBinding>(CloseSpaceSheetBinding::inflate) {

    @JvmField var onConfirm: ((password: String) -> Unit)? = null
    /**
     * While true, the key listener consumes nothing and updateConfirmState keeps confirm disabled;
     * clearPassword sets it back to false.
     */
    @JvmField var isLocked = false
    private var summary: PrivateSpaceCloseSpaceSummary = PrivateSpaceCloseSpaceSummary()

    companion object {
        // These keys are read with getInt, so a key missing from the arguments shows as a count of
        // 0.
        private const val ARG_FRIEND_COUNT = "friend_count"
        private const val ARG_GROUP_COUNT = "group_count"
        private const val ARG_OWNED_GROUP_COUNT = "owned_group_count"
        @JvmField val defaultIndex = 0
    }

    override fun sheetDraggable(): Boolean = false

    override fun sheetAppearanceLightNavigationBars(): Boolean = false

    override fun onShowBottomSheet(sheetDialog: BottomSheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        // 面板铺满全屏并直接展开，跳过折叠态
        val bottomSheet = sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        BottomSheetBehavior.from(bottomSheet).apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun initView() {
        summary = PrivateSpaceCloseSpaceSummary(
            friendCount = requireArguments().getInt(ARG_FRIEND_COUNT),
            groupCount = requireArguments().getInt(ARG_GROUP_COUNT),
            ownedGroupCount = requireArguments().getInt(ARG_OWNED_GROUP_COUNT),
        )

        val title = getString(R.string.im_charm_close_space_title)
        val spannable = SpannableString(title)
        val accent = ContextCompat.getColor(requireContext(), R.color.c_FF0088)
        // Only the first occurrence of each keyword is colored, and a keyword the title does not
        // contain is skipped.
        listOf(
            getString(R.string.im_privatespace_close_space_keyword_private),
            getString(R.string.im_privatespace_close_space_keyword_charm),
        ).forEach { keyword ->
            val start = title.indexOf(keyword)
            if (start >= 0) {
                // The end index is exclusive: a keyword of length 7 found at index 6 colors
                // indices 6 to 12.
                spannable.setSpan(
                    ForegroundColorSpan(accent),
                    start,
                    start + keyword.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
        binding.tvTitle.text = spannable

        val summaryLines = mutableListOf(
            getString(R.string.im_privatespace_close_condition_friend, summary.friendCount),
        )
        // A positive owned count selects the string that takes both counts, e.g. 5 groups with 2
        // owned; zero uses the plain line with the group count alone.
        summaryLines += if (summary.ownedGroupCount > 0) {
            getString(
                R.string.im_privatespace_close_condition_group_with_owned,
                summary.groupCount,
                summary.ownedGroupCount,
            )
        } else {
            getString(R.string.im_privatespace_close_condition_group, summary.groupCount)
        }
        summaryLines += getString(R.string.im_privatespace_close_space_confirm_meaning_3)
        binding.tvSummaryNotice.text = summaryLines.joinToString(separator = "\n")

        // The three listeners differ only in their index: 0 and 1 here, and 2 on the confirm
        // action.
        binding.ivBack.setOnClickListener(DialogClickListener(this, 0))
        binding.layoutBackTrigger.setOnClickListener(DialogClickListener(this, 1))

        // 数字键追加一位密码，删除键回退一位
        binding.keyboardView.setOnKeyListener { _, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN || isLocked) return@setOnKeyListener false
            // Only ACTION_DOWN is handled, so one press acts once; while isLocked, false is
            // returned and the event is left unconsumed.
            when (keyCode) {
                in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                    // A seventh digit is consumed but dropped; digit key codes are consecutive, so
                    // KEYCODE_7 minus KEYCODE_0 appends 7.
                    if (passwordInput.length < 6) {
                        passwordInput.append(keyCode - KeyEvent.KEYCODE_0)
                        updateDots(passwordInput.length)
                        updateConfirmState(passwordInput.length)
                    }
                    true
                }

                KeyEvent.KEYCODE_DEL -> {
                    if (passwordInput.isNotEmpty()) {
                        passwordInput.deleteCharAt(passwordInput.lastIndex)
                        updateDots(passwordInput.length)
                        updateConfirmState(passwordInput.length)
                    }
                    true
                }

                else -> false
            }
        }

        binding.tvConfirmAction.setOnClickListener(DialogClickListener(this, 2))

        updateDots(0)
        updateConfirmState(0)
    }

    /**
     * Refreshes only the confirm button; the dots keep their state.
     */
    fun renderInput(length: Int) = updateConfirmState(length)

    private fun updateConfirmState(length: Int) {
        // Confirm needs the lock off and at least six digits; when disabled it is drawn at 45%
        // opacity.
        val enabled = !isLocked && length >= 6
        binding.tvConfirmAction.apply {
            isEnabled = enabled
            alpha = if (enabled) 1f else 0.45f
        }
    }

    /**
     * List order decides which dot fills first.
     */
    private val dotViews: List<ImageView> by lazy {
        listOf(binding.dot1, binding.dot2, binding.dot3, binding.dot4, binding.dot5, binding.dot6)
    }

    fun updateDots(length: Int) {
        // Clamped to 0..6, so a length of 8 fills all six dots and -1 fills none.
        val filled = length.coerceIn(0, dotViews.size)
        dotViews.forEachIndexed { index, imageView ->
            imageView.setImageResource(
                if (index < filled) R.drawable.im_privatespace_dot_filled
                else R.drawable.im_privatespace_dot_empty,
            )
        }
    }

    @JvmField val passwordInput = StringBuilder()

    // 解除锁定，按当前输入长度恢复确认按钮状态
    fun clearPassword() {
        // The typed digits and dots stay as they are, so six stored digits re-enable confirm at
        // once.
        isLocked = false
        binding.tvConfirmAction.isEnabled = passwordInput.length >= 6
        binding.tvConfirmAction.alpha = if (binding.tvConfirmAction.isEnabled) 1f else 0.45f
    }
}
