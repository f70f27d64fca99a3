/*
 * Bottom sheet for choosing between DYNAMIC and FREE freight. A caller may set freightType before
 * showing the sheet and sets onSelected to hear choices. initView paints the current type, and
 * tapping either option row stores the new type, repaints both rows through refreshSelection and
 * reports the type at once. The confirm button only closes the sheet.
 */
package app.mall.spirit

import app.base.BaseBottomSheetFragment
import app.binding2.DialogMallSpiritInventoryFreightBinding
import com.ixrivel.feature.mall.model.SpiritProductFreightType
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog

/**
 * 运费类型选择弹窗
 * 动态运费 / 免邮运费
 */
class FreightTypeSheet : BaseBottomSheetFragment<DialogMallSpiritInventoryFreightBinding>(
    FreightDialogBindingFactory,
) {
    /**
     * Defaults to DYNAMIC; whatever value is held when initView runs is the one drawn as chosen.
     */
    var freightType: SpiritProductFreightType = SpiritProductFreightType.DYNAMIC
    var onSelected: ((SpiritProductFreightType) -> Unit)? = null

    override fun initView() {
        refreshSelection()

        binding.layoutOptionDynamic.setOnClickListener {
            freightType = SpiritProductFreightType.DYNAMIC
            refreshSelection()
            onSelected?.invoke(freightType)
        }

        binding.layoutOptionFree.setOnClickListener {
            freightType = SpiritProductFreightType.FREE
            refreshSelection()
            onSelected?.invoke(freightType)
        }

        // dismissAllowingStateLoss closes the sheet even after the host's state is saved, where
        // plain dismiss would throw.
        binding.btnConfirm.setOnClickListener { dismissAllowingStateLoss() }
    }

    // Drawable ids for the selected / unselected option background and check icon.
    fun refreshSelection() {
        // Both rows are repainted on every call, so picking one row also resets the other row's
        // background and icon.
        binding.layoutOptionDynamic.setBackgroundResource(
            if (freightType == SpiritProductFreightType.DYNAMIC) {
                2131231628
            } else {
                2131231627
            },
        )
        binding.ivDynamicCheck.setImageResource(
            if (freightType == SpiritProductFreightType.DYNAMIC) {
                2131232475
            } else {
                2131232519
            },
        )

        binding.layoutOptionFree.setBackgroundResource(
            if (freightType == SpiritProductFreightType.FREE) {
                2131231628
            } else {
                2131231627
            },
        )
        binding.ivFreeCheck.setImageResource(
            if (freightType == SpiritProductFreightType.FREE) {
                2131232475
            } else {
                2131232519
            },
        )
    }

    override fun sheetDimAmount(): Float = 0.5f
    override fun sheetDraggable(): Boolean = true

    override fun onShowBottomSheet(sheetDialog: SheetDialog) {
        super.onShowBottomSheet(sheetDialog)
        // Runs after the base class's own show handling, passing the root and footer views.
        setupCompactBottomSheet(sheetDialog, binding.root, binding.layoutFooter)
    }
}
