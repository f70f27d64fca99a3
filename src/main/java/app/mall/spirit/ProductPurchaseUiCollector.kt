/*
 * Hands each ui state to a MallStateHandler built from 20 and this activity, suspending while
 * collection runs.
 */
package app.mall.spirit

import app.mall.favorite2.MallStateHandler
import com.ixrivel.feature.mall.ui.spirit.MallSpiritProductPurchaseActivity

/** 收集商品购买页的界面状态。 */
suspend fun MallSpiritProductPurchaseActivity.collectProductPurchaseUi() {
    viewModel.ui.collect(MallStateHandler(20, this))
}
