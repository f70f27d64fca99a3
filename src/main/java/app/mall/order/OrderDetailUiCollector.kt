/*
 * Collects the detail view model's ui flow into a StateCollector built with selector 2, the
 * activity and the given scope. The function is typed Nothing, so it never returns normally.
 */
package app.mall.order

import app.chat2.StateCollector
import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity
import kotlinx.coroutines.CoroutineScope

internal suspend fun orderDetailUiCollector(activity: MallOrderDetailActivity, scope: CoroutineScope): Nothing = activity.viewModel.ui.collect(StateCollector(2, activity, scope))
