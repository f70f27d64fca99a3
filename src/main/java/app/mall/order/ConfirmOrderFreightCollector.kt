/*
 * Collects the view model's freightResult into ConfirmOrderEventCollector with selector 2. The
 * function is typed Nothing, so it never returns normally.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity

internal suspend fun confirmOrderFreightCollector(activity: MallConfirmOrderActivity): Nothing = activity.viewModel.freightResult.collect(ConfirmOrderEventCollector(activity, 2))
