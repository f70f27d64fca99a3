/*
 * Click handler for a product item. It works out the item's current freight type, then opens at
 * most one FreightTypeSheet whose choice is sent to the view model keyed by showcaseItemId.
 */
package app.mall.spirit

import com.ixrivel.core.model.mall.CategoryProductItem
import com.ixrivel.feature.mall.model.SpiritProductFreightType
import com.ixrivel.feature.mall.ui.spirit.MallSpiritInventoryActivity

/** 精灵仓库-为单个商品选择运费类型（SpiritProductFreightType）。 */
class FreightSheetOpener(
    private val activity: MallSpiritInventoryActivity
) : (CategoryProductItem) -> Unit {
    override fun invoke(item: CategoryProductItem) {
        // A freight type already held in UI state for this item wins over the one derived from its
        // deliveryFeeType.
        val currentFreight = activity.viewModel.ui.value.freightByShowcaseItemId[item.showcaseItemId]
            ?: SpiritProductFreightType.fromDeliveryFeeType(item.deliveryFeeType)
        val onSelected: (SpiritProductFreightType) -> Unit = { selected ->
            activity.viewModel.submitFreight(item.showcaseItemId, selected)
        }
        // 弹窗已在显示时不再重复打开；未设置的运费类型按 DYNAMIC 预选
        if (activity.supportFragmentManager.findFragmentByTag("MallSpiritInventoryFreight") == null) {
            val sheet = FreightTypeSheet()
            sheet.freightType = if (currentFreight == SpiritProductFreightType.UNSET) SpiritProductFreightType.DYNAMIC else currentFreight
            sheet.onSelected = onSelected
            // The tag passed here must match the one looked up above, or repeated taps stack
            // sheets.
            sheet.show(activity.supportFragmentManager, "MallSpiritInventoryFreight")
        }
    }
}
