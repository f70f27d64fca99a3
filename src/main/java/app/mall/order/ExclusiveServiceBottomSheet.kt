/*
 * Shows the exclusive-service sheet fully expanded, starts a scanning effect on the badge title
 * once it has been laid out, and pads the bottom spacer by the navigation bar height. When the
 * dialog shows, the sheet wraps its content, and after measurement the scroll view is capped at
 * 72% of the screen height. Expansion is set both in onConfigureBehavior and again on the
 * design_bottom_sheet view in onShowBottomSheet.
 */
package app.mall.order

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding2.DialogMallSpiritExclusiveServiceBinding

/**
 * 专属服务 BottomSheet
 */
internal class ExclusiveServiceBottomSheet : BaseBottomSheetFragment<DialogMallSpiritExclusiveServiceBinding>(ExclusiveServiceBindingInflater.INFLATER) {

    /**
     * 配置 BottomSheetBehavior 行为。
     */
    override fun onConfigureBehavior(behavior: BottomSheetBehavior<out View>) {
        // 跳过折叠状态，直接完全展开
        behavior.apply {
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * 处理 initView 阶段逻辑。
     */
    override fun initView() {
        // 关闭按钮
        binding.btnClose.setOnClickListener { dismiss() }

        // 标题标签布局完成后启动扫光动画
        binding.tvBadgeTitle.apply {
            val label = this
            // post defers technologyScanning to a later main-thread pass, after the label's
            // pending layout, so the effect sees its measured size.
            post { technologyScanning(label) }
        }


        // 处理导航栏 insets，底部占位高度在原高度基础上加上导航栏高度
        val defaultHeight = binding.bottomSpace.layoutParams.height
        // defaultHeight is captured once outside the listener, so repeated inset dispatches add
        // the bar height to the layout value rather than to an already enlarged one. For example,
        // 16 px plus a 48 px bar gives 64 px every time.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val navigationBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val spaceParams = binding.bottomSpace.layoutParams
            spaceParams.height = defaultHeight + navigationBarBottom
            binding.bottomSpace.layoutParams = spaceParams
            // Returning the insets unchanged lets child views still receive them.
            insets
        }
        // Forces a dispatch so the listener runs even if insets were already applied before it was
        // attached.
        ViewCompat.requestApplyInsets(binding.root)
    }

    /**
     * 处理 onShowBottomSheet 阶段逻辑。
     */
    override fun onShowBottomSheet(sheetDialog: BottomSheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        val bottomSheet = sheetDialog.findViewById<android.view.View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            // The cap is the screen height in pixels times 0.72, truncated. A 2400 px display
            // gives 1728.
            val maxMaxHeight = (resources.displayMetrics.heightPixels * 0.72f).toInt()

            // 1. bottom_sheet 高度设为 WRAP_CONTENT，随内容变化
            val params = bottomSheet.layoutParams
            params.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            bottomSheet.layoutParams = params

            // 2. 内容超过屏幕高度的 72% 时限制 scrollView 的高度
            binding.scrollView.post {
                // Posted so that binding.layout has been measured. The content height is compared
                // against the cap, and the scroll view is left unchanged when the content fits.
                val currentHeight = binding.layout.height
                if (currentHeight > maxMaxHeight) {
                    // The existing params object is mutated in place, so requestLayout is what
                    // makes the new height take effect.
                    binding.scrollView.layoutParams.height = maxMaxHeight
                    binding.scrollView.requestLayout()
                }
            }

            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * 背景遮罩透明度。
     */
    override fun sheetDimAmount(): Float = 0.45f

    /**
     * 允许拖动。
     */
    override fun sheetDraggable(): Boolean = true

    companion object
}
