/*
 * Collects viewModel.state into a MallSearchMiddleStateCollector created with 1.
 */
package mall.search.ui

import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity

internal suspend fun MallSearchMiddleActivity.observeSearchState() {
    viewModel.state.collect(MallSearchMiddleStateCollector(this, 1))
}
