/*
 * Uses repeatOnLifecycle to start GroupRemarkStateCollector each time the activity reaches STARTED
 * and to cancel it when the activity falls below that state. invoke suspends until the activity is
 * destroyed.
 */
package app.im.group

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.group.GroupRemarkActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [GroupRemarkStateCollector] while the [GroupRemarkActivity] is at least started.
 */
internal class GroupRemarkStarter(
  private val activity: GroupRemarkActivity,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val remarkActivity = activity
    val block: suspend CoroutineScope.() -> Unit = { GroupRemarkStateCollector(remarkActivity).invoke(this) }
    remarkActivity.repeatOnLifecycle(Lifecycle.State.STARTED, block)
  }
}
