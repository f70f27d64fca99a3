package mall.nearby

import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity
import kotlinx.coroutines.CoroutineScope

/** The nearby screen's STARTED block: NearbyLoadLambda collects both tabs' ui states side by side. */
@Suppress("UNCHECKED_CAST")
internal fun PushStarter(activity: MallNearbyActivity): suspend CoroutineScope.() -> Unit =
    NearbyLoadLambda(activity, null) as suspend CoroutineScope.() -> Unit
