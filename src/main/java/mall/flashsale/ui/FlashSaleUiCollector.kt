/*
 * Suspends while the view model's ui flow is collected, passing every value to a MallStateHandler
 * bound to this activity.
 */
package mall.flashsale.ui

import app.mall.favorite2.MallStateHandler
import com.ixrivel.feature.mall.ui.flashsale.MallFlashSaleActivity

internal suspend fun MallFlashSaleActivity.collectFlashSaleUi() {
    viewModel.ui.collect(MallStateHandler(1, this@collectFlashSaleUi))
}
