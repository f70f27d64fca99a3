/*
 * Collects the view model's orderCouponGroups into ConfirmOrderEventCollector with selector 1. The
 * function is typed Nothing, so it ends only by cancellation or an exception.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallConfirmOrderActivity

internal suspend fun confirmOrderCouponCollector(activity: MallConfirmOrderActivity): Nothing = activity.viewModel.orderCouponGroups.collect(ConfirmOrderEventCollector(activity, 1))
