package mall.search.ui

import com.ixrivel.feature.mall.ui.search.MallSearchMiddleActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The two collectors MallSearchMiddleLaunchCoroutine launches: history-cleared events and the search state. */
class MallSearchHistoryCoroutine(private val activity: MallSearchMiddleActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.observeHistoryCleared()
}

class MallSearchStateCoroutine(private val activity: MallSearchMiddleActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.observeSearchState()
}
