/*
 * Forwards every after-sale event on the shared bus to onAftersaleCreated, never returning.
 */
package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallOrderDetailActivity

suspend fun MallOrderDetailActivity.collectOrderDetailEvents(): Nothing = AftersaleEventBus.aftersaleEventFlow.collect(::onAftersaleCreated)
