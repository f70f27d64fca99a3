package app.privatespace.group

import com.ixrivel.feature.im.privatespace.ui.group.PrivateSpaceSelectMuteMembersActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The STARTED block of [SelectMuteMembersLifecycleCollector] (in no file: written from its caller):
 * it runs the selection-state collection.
 */
class SelectMuteMembersObserver(private val activity: PrivateSpaceSelectMuteMembersActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SelectMuteMembersCollector(activity).collect()
    }
}
