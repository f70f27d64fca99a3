/*
 * Collects viewModel.ui into a MallStateHandler built with 13 and this activity.
 */
package mall.search.ui

import app.mall.favorite2.MallStateHandler
import com.ixrivel.feature.mall.ui.search.MallSearchResultActivity

internal suspend fun MallSearchResultActivity.observeResultUi() {
    viewModel.ui.collect(MallStateHandler(13, this))
}
