/*
 * Shows a bottom sheet of five safety tips, colouring a marker phrase inside the third tip, and
 * copies the caller's checked flag onto the checkbox. checked is read only once in initView, so it
 * must be set before the view is built. onConfirm is read at click time. Confirming runs onConfirm
 * and then dismisses, while back only dismisses.
 */
package app.mall.spirit

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetFragment
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.DialogMallSpiritAcceptSafetyBinding

/**
 * Spirit 购买安全提示弹窗
 */
class SpiritSafetyTipSheet : BaseBottomSheetFragment<DialogMallSpiritAcceptSafetyBinding>(SafetyDialogInflater.inflater) {

    /** 复选框是否勾选（可从外部恢复状态） */
    var checked: Boolean = false

    /** 确认时的回调 */
    var onConfirm: (() -> Unit)? = null

    override fun initView() {
        // 第1条提示
        binding.rowTip1.messageText.setText(R.string.safety_tip_item_1)
        // 第2条提示
        binding.rowTip2.messageText.setText(R.string.safety_tip_item_2)
        // 第3条提示（高亮标记文字）
        run {
            val fullText = getString(R.string.safety_tip_item_3)
            val markerText = getString(R.string.safety_tip_item_3_marker)
            val spannable = SpannableString(fullText)
            // indexOf finds only the first occurrence; if the marker is absent, the tip is shown
            // without colour.
            val start = fullText.indexOf(markerText)
            if (start >= 0) {
                val color = ContextCompat.getColor(requireContext(), app.theme.R.color.mall_col_purple)
                spannable.setSpan(ForegroundColorSpan(color), start, start + markerText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.rowTip3.messageText.setText(spannable)
        }
        // 第4条提示
        binding.rowTip4.messageText.setText(R.string.safety_tip_item_4)
        // 第5条提示
        binding.rowTip5.messageText.setText(R.string.safety_tip_item_5)
        // 复选框状态
        binding.checkbox.isSelected = checked
        // 返回按钮
        binding.backButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // 同意并继续按钮
        binding.confirmButton.setOnClickListener {
            // The callback runs before the dismiss request and is simply skipped when no caller
            // set it.
            onConfirm?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun sheetDimAmount(): Float = 0.5f
    override fun sheetDraggable(): Boolean = true
}
