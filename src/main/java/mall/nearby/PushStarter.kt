package mall.nearby

import com.ixrivel.feature.mall.ui.nearby.MallNearbyActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The nearby screen's STARTED block: collects both tabs' ui states side by side. */
internal fun PushStarter(activity: MallNearbyActivity): suspend CoroutineScope.() -> Unit = {
    launch { PeopleUiCollector(activity).run() }
    launch { SpiritUiCollector(activity).run() }
}
