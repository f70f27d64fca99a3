/*
 * Collects viewModel.historyCleared into a MallSearchMiddleStateCollector created with 0.
 */
package mall.search.ui

import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity

internal suspend fun MallSearchMiddleActivity.observeHistoryCleared() {
    viewModel.historyCleared.collect(MallSearchMiddleStateCollector(this, 0))
}
