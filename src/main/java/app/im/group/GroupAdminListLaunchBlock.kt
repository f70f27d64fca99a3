package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupAdminListActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The block GroupAdminListCollector repeats while STARTED: the admin list's state and removal results. */
class GroupAdminListLaunchBlock(private val activity: GroupAdminListActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { activity.collectAdminState() }
        scope.launch { activity.collectAdminEvents() }
    }
}
