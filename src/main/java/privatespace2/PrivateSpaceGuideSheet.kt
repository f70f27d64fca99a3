/*
 * Three-step guide sheet that reports how it was left: the next and skip actions call onNext,
 * while any dismissal that did not go through them calls onDismissCallback.
 */
package privatespace2

import android.content.DialogInterface
import app.base.BaseBottomSheetFragment
import com.ixrivel.feature_im.databinding.DialogPrivateSpaceHideEntranceSheetBinding

/** 隐藏入口引导面板，分三步展示操作说明。 */
class PrivateSpaceGuideSheet : BaseBottomSheetFragment<DialogPrivateSpaceHideEntranceSheetBinding>(HideEntranceBindingInflater) {

    /** "下一步" 点击回调 */
    @JvmField var onNext: (() -> Unit)? = null

    /** 面板在流程未完成时被关闭时触发。 */
    var onDismissCallback: (() -> Unit)? = null

    /** true 表示流程已由 onNext 接管，onDismiss 不再触发 onDismissCallback。 */
    @JvmField var completed = false

    override fun sheetDraggable(): Boolean = false

    override fun sheetAppearanceLightNavigationBars(): Boolean = false

    override fun initView() {
        binding.step1.firstLabel.text = getString(R.string.im_privatespace_hide_guide_step_1_title)
        // secondLabel holds the step number as literal text.
        binding.step1.secondLabel.text = "1"
        binding.step1.thirdLabel.text = getString(R.string.im_privatespace_hide_guide_step_1_desc)

        binding.step2.firstLabel.text = getString(R.string.im_privatespace_hide_guide_step_2_title)
        binding.step2.secondLabel.text = "2"
        binding.step2.thirdLabel.text = getString(R.string.im_privatespace_hide_guide_step_2_desc)

        binding.step3.firstLabel.text = getString(R.string.im_privatespace_hide_guide_step_3_title)
        binding.step3.secondLabel.text = "3"
        binding.step3.thirdLabel.text = getString(R.string.im_privatespace_hide_guide_step_3_desc)

        // Tapping the image closes without setting completed, so onDismiss reports it through
        // onDismissCallback.
        binding.ivHeroPlaceholder.setOnClickListener { dismiss() }
        binding.btnNext.setOnClickListener {
            // completed is set before onNext and dismiss, so the onDismiss that dismiss brings
            // about skips onDismissCallback; at most one of the two callbacks runs.
            completed = true
            onNext?.invoke()
            dismiss()
        }
        // "跳过此步骤" 与主按钮同行为
        binding.tvSkipAction.setOnClickListener {
            completed = true
            onNext?.invoke()
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // completed is never reset here, so once either action has run, later dismissals of the
        // same instance skip the callback too.
        if (!completed) onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    companion object {
        @JvmField val initialStep = 0
    }
}
