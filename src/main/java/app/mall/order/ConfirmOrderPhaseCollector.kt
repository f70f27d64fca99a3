/*
 * Collects the view model's phase into ConfirmOrderEventCollector with selector 0. The function is
 * typed Nothing, so it never returns normally.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity

internal suspend fun confirmOrderPhaseCollector(activity: MallConfirmOrderActivity): Nothing = activity.viewModel.phase.collect(ConfirmOrderEventCollector(activity, 0))
