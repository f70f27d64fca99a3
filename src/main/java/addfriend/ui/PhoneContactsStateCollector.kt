/*
 * Shows every message from the view model's messages flow; collect suspends until the surrounding
 * coroutine is cancelled.
 */
package addfriend.ui

import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity
import kotlinx.coroutines.CoroutineScope

class PhoneContactsStateCollector(
    private val activity: PhoneContactsFriendsActivity,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        activity.viewModel.messages.collect {
            activity.showMessage(it)
        }
    }
}
