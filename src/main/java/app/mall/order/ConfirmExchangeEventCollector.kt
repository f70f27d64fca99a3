/*
 * Collects the view model's confirm-exchange events forever, passing each to an
 * AfterSaleConfirmExchangeHandler for this activity.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity

suspend fun MallAfterSaleDetailActivity.collectConfirmExchangeEvents(): Nothing = viewModel.confirmExchangeEvents.collect(AfterSaleConfirmExchangeHandler(this))
