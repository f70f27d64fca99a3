/*
 * Hands each view-model supplement event to an AfterSaleSupplementEventHandler, forever.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity

suspend fun MallAfterSaleDetailActivity.collectSupplementEvents(): Nothing = viewModel.supplementEvents.collect(AfterSaleSupplementEventHandler(this))
