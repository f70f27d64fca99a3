/*
 * Shows a freight-explanation bottom sheet that opens fully expanded and closes from its button.
 * The text joins three string resources and marks the middle one in the theme colour with a medium
 * typeface. A bottom spacer grows by the navigation-bar inset so the content clears the bar.
 */
package app.mall.order

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrivel.feature_mall.R
import com.ixrivel.feature_mall.databinding.DialogMallSpiritFreightInfoBinding

/**
 * 运费说明底部弹窗
 */
class SpiritFreightInfoSheet : BaseBottomSheetFragment<DialogMallSpiritFreightInfoBinding>(SpiritFreightInfoInflater) {
    companion object {
        const val DEFAULT_FLAG8 = 0

        fun show(activity: androidx.fragment.app.FragmentActivity) {
            SpiritFreightInfoSheet().show(activity.supportFragmentManager, "SpiritFreightInfoSheet")
        }
    }

    override fun sheetDimAmount(): Float = 0.45f

    override fun sheetDraggable(): Boolean = true

    override fun onConfigureBehavior(behavior: BottomSheetBehavior<*>) {
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun initView() {
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
        val part1 = getString(R.string.mall_freight_tip_prefix)
        val part2 = getString(R.string.mall_freight_tip_number)
        val part3 = getString(R.string.mall_freight_tip_suffix)
        val fullText = SpannableStringBuilder().apply {
            append(part1)
            // start and end bracket only part2, so a 4-character prefix with a 3-character number
            // gives spans over [4, 7); EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge
            // unstyled.
            val start = length
            append(part2)
            val end = length
            append(part3)
            val red = ContextCompat.getColor(requireContext(), R.color.theme_color)
            setSpan(ForegroundColorSpan(red), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(MediumTypefaceSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvContent.text = fullText
        // 底部占位高度随导航栏高度增加
        val spacerHeight = binding.viewBottomSpace.layoutParams.height
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigationBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.viewBottomSpace.updateLayoutParams { height = spacerHeight + navigationBottom }
            insets
        }
        // This asks for a fresh inset dispatch so the spacer gets sized even if insets were
        // already delivered.
        ViewCompat.requestApplyInsets(binding.root)
    }
}
