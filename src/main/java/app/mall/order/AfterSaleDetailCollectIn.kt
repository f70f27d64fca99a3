package app.mall.order

import com.ixrivel.feature.mall.ui.order.MallAfterSaleDetailActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The seven collectIn blocks that AfterSaleDetailLoadCoroutine launches, one a flow of the screen's view model in the
 * order it declares them: the detail state, then the cancel, confirm-exchange, ship-back, supplement, intervene and
 * appeal results.
 */
class `AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$1`(private val activity: MallAfterSaleDetailActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AfterSaleUiCollector(activity)(scope)
}

class `AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$2`(private val activity: MallAfterSaleDetailActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AfterSaleCancelCollector2(activity)()
}

class `AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$3`(private val activity: MallAfterSaleDetailActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectConfirmExchangeEvents()
}

class `AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$4`(private val activity: MallAfterSaleDetailActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ShipBackEventsCollector(activity).collect()
}

class `AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$5`(private val activity: MallAfterSaleDetailActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectSupplementEvents()
}

class `AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$6`(private val activity: MallAfterSaleDetailActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AfterSaleInterveneCollector(activity)()
}

class `AfterSaleDetailLoadCoroutine$invokeSuspend$$inlined$collectIn$default$7`(private val activity: MallAfterSaleDetailActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = AppealEventsCollector(activity).collect()
}
