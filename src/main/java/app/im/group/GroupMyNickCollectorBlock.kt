package app.im.group

import com.ixrivel.feature.im.publicspace.group.GroupMyNickActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The block GroupNickCollector repeats while STARTED: the my-group-nick screen's collection. */
class GroupMyNickCollector(private val activity: GroupMyNickActivity, completion: Continuation<*>?) {
    suspend operator fun invoke(scope: CoroutineScope) = activity.collectGroupMyNick()
}
