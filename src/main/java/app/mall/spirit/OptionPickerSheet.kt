/*
 * Bottom sheet that builds one row per RejectReason entry and keeps selectedOption and the row
 * icons in sync. initView fills optionViews. A row click updates selectedOption and repaints the
 * icons through updateSelectionState. The cancel and confirm buttons delegate to
 * DialogConfirmClickListener with codes 0 and 1, and onSelected is held for callers to set.
 */
package app.mall.spirit

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.base.BaseBottomSheetFragment
import app.binding2.IconSectionBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrivel.feature_mall.databinding.DialogMallSpiritOrderRejectReasonBinding
import androidx.viewbinding.ViewBindings
/**
 * 单选底部弹窗，列出全部 [RejectReason] 选项。
 */
class OptionPickerSheet :
    BaseBottomSheetFragment<DialogMallSpiritOrderRejectReasonBinding>(RejectReasonBindingInflater) {

    /**
     * Callers may set this before showing, so the matching row starts checked; it defaults to
     * OUT_OF_RANGE.
     */
    @JvmField var selectedOption: RejectReason = RejectReason.OUT_OF_RANGE

    @JvmField var onSelected: ((RejectReason) -> Unit)? = null

    /**
     * Pairs each option with its row binding, so updateSelectionState can repaint icons without
     * looking views up again.
     */
    private val optionViews = mutableListOf<Pair<RejectReason, IconSectionBinding>>()

    override fun initView() {
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)

        // 渲染选项列表
        binding.layoutOptions.removeAllViews()
        // Clearing the views and this list together keeps rows and optionViews one-to-one if
        // initView runs again.
        optionViews.clear()
        val inflater = LayoutInflater.from(requireContext())
        RejectReason.entries.forEachIndexed { index, option ->
            val row = inflater.inflate(
                2131558961,
                binding.layoutOptions,
                false
            )
            // 查找行内必需的子视图，缺失时以其资源名报错
            var missingId = 2131362699
            // missingId tracks the lookup in progress, so the throw below names the child that was
            // absent.
            val iconView = ViewBindings.findChildViewById<ImageView>(row, 2131362699)
            if (iconView != null) {
                missingId = 2131364875
                val titleView = ViewBindings.findChildViewById<TextView>(row, 2131364875)
                if (titleView != null) {
                    val v = row as LinearLayout
                    val sectionBinding = IconSectionBinding(iconView, v, titleView)
                    sectionBinding.sectionTitle.text = option.label
                    v.setOnClickListener {
                        selectedOption = option
                        updateSelectionState()
                    }
                    // Every row except the last gets this background; with three entries, indexes
                    // 0 and 1 get it and index 2 does not.
                    if (index < RejectReason.entries.lastIndex) {
                        v.setBackgroundResource(2131231695)
                    }
                    binding.layoutOptions.addView(v)
                    optionViews.add(option to sectionBinding)
                    // Leaves only this lambda, skipping the throw for a complete row and moving to
                    // the next option.
                    return@forEachIndexed
                }
            }
            throw NullPointerException("Missing required view with ID: " + row.resources.getResourceName(missingId))
        }
        // Paints the initial checked state only after all rows exist.
        updateSelectionState()

        binding.btnCancel.setOnClickListener(DialogConfirmClickListener(this, 0))
        binding.btnConfirm.setOnClickListener(DialogConfirmClickListener(this, 1))

        // 底部安全区 padding
        binding.layoutSheetBody.let { root ->
            val basePadding = root.paddingBottom
            // basePadding is read once, outside the listener, so each insets pass adds the
            // navigation bar inset to the original padding instead of stacking it. For example,
            // base 16 and inset 48 give 64 on every pass.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val navInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                view.updatePadding(bottom = basePadding + navInset)
                // Returned unconsumed so other views still receive the insets.
                insets
            }
            // Asks for an insets pass so the padding is applied even if insets were already
            // dispatched.
            ViewCompat.requestApplyInsets(root)
        }
    }

    override fun onShowBottomSheet(sheetDialog: BottomSheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        setupCompactBottomSheet(
            sheetDialog,
            binding.root,
            binding.btnConfirm
        )
    }

    override fun sheetDraggable(): Boolean = true
    override fun sheetDimAmount(): Float = 0.5f

    companion object {
        const val INITIAL_REQUEST_CODE = 0
    }

    /**
     * Sets the checked icon on the row whose option equals selectedOption and the unchecked icon
     * on every other row.
     */
    private fun updateSelectionState() {
        optionViews.forEach { (option, holder) ->
            val checked = option == selectedOption
            holder.iconView.setImageResource(
                if (checked) 2131232611
                else 2131232610
            )
        }
    }
}
