/*
 * Runs a GroupMyNickCollector each time the activity reaches STARTED and cancels it when the
 * activity drops below STARTED. collectNick suspends until the activity is destroyed.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupMyNickActivity
import kotlinx.coroutines.CoroutineScope

/**
 * 在界面处于 STARTED 期间重复执行群昵称收集。
 */
class GroupNickCollector(
    private val activity: GroupMyNickActivity,
) {
    suspend fun collectNick(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            GroupMyNickCollector(activity, null).invoke(this)
        }
    }
}
