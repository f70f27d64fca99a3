/*
 * Feeds each refund-apply event from the view model to a RefundApplyEventHandler bound to this
 * activity, forever.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity

suspend fun MallOrderDetailActivity.collectRefundApplyEvents(): Nothing = viewModel.refundApplyEvents.collect(RefundApplyEventHandler(this))
