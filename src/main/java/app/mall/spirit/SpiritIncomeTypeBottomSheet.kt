/*
 * A bottom sheet that shows one chip per income type option, with at most one chip selected. Every
 * selection change rebuilds the whole chip row through renderChips, which restyles the chips and
 * the confirm button from selectedIncomeType. The "all" button clears the selection. Confirm
 * dismisses the sheet and reports the choice through onIncomeTypeSelected. Set options and any
 * initial selection before initView runs; later changes show only after another renderChips call.
 */
package app.mall.spirit

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.BaseBottomSheetFragment
import app.util3.DimenUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrivel.feature.mall.data.SpiritIncomeTypeOption
import com.ixrivel.feature_mall.R
import app.binding2.IncomeFilterDialogBinding

class SpiritIncomeTypeBottomSheet : BaseBottomSheetFragment<IncomeFilterDialogBinding>(
    IncomeFilterDialogBindingInflater.instance
) {

    /**
     * This callback receives the chosen income type, or -1 when nothing is selected.
     */
    @JvmField var onIncomeTypeSelected: ((Int) -> Unit)? = null


    var options: List<SpiritIncomeTypeOption> = emptyList()

    /**
     * 已选中的收益类型；null 表示未选中任何类型
     */
    @JvmField var selectedIncomeType: Int? = null

    /**
     * The sheet's background is dimmed to half opacity.
     */
    override fun sheetDimAmount(): Float = 0.5f

    override fun sheetDraggable(): Boolean = true

    override fun initView() {
        // The chips are drawn once before the buttons are wired, so any preset selection shows
        // immediately.
        renderChips()
        binding.tvAll.setOnClickListener {
            onAllClick()
        }
        binding.tvConfirm.setOnClickListener {
            onConfirmClick()
        }
    }

    private fun onConfirmClick() {
        dismiss()
        // The sheet is dismissed before the callback runs. A null selection becomes -1. For
        // example, pressing all and then confirm sends -1.
        onIncomeTypeSelected?.invoke(selectedIncomeType ?: -1)
    }

    private fun onAllClick() {
        selectedIncomeType = null
        renderChips()
    }

    fun renderChips() {
        val container = binding.layoutSourceChips
        // All old chips are removed first, so repeated calls never stack duplicate chips.
        container.removeAllViews()
        val context = requireContext()
        // Paddings and spacing are converted from dp to pixels once per render: 12 by 8 for
        // padding inside a chip, and 16 between chips.
        val horizontalPadding = DimenUtils.dpToPx(context, 12f)
        val verticalPadding = DimenUtils.dpToPx(context, 8f)
        val startSpacing = DimenUtils.dpToPx(context, 16f)

        options.forEachIndexed { index, option ->
            val chip = TextView(context).apply {
                text = option.label
                textSize = 14f
                includeFontPadding = false
                gravity = Gravity.CENTER
                setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding,
                )
                setOnClickListener {
                    // Clicking a chip selects it and redraws the whole row, which deselects
                    // whichever chip was selected before.
                    selectedIncomeType = option.incomeType
                    renderChips()
                }
                // A null selection matches no option, so every chip gets the unselected style.
                if (selectedIncomeType != option.incomeType) {
                    setBackgroundResource(R.drawable.bg_mall_spirit_income_chip)
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.libcommon_text_tertiary
                        )
                    )
                } else {
                    setBackgroundResource(R.drawable.bg_mall_spirit_income_chip_selected)
                    setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.mine_text_label_secondary
                        )
                    )
                }
            }
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            )
            // Only chips after the first get a start margin. For example, three options get
            // margins of 0, 16dp and 16dp.
            if (index > 0) {
                lp.marginStart = startSpacing
            }
            container.addView(chip, lp)
        }
        // The confirm button's background depends only on whether any type is selected; clicking
        // it works either way.
        binding.tvConfirm.setBackgroundResource(
            if (selectedIncomeType == null) {
                R.drawable.bg_gradient_button1
            } else {
                R.drawable.bg_gradient_button_can_use1
            }
        )
    }

    override fun onShowBottomSheet(sheetDialog: BottomSheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        // The compact setup runs after the base behavior, using the root and the footer layout.
        setupCompactBottomSheet(
            sheetDialog,
            binding.root,
            binding.layoutFooter
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
