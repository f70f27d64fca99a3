/*
 * Starts PhoneContactsLoadCoroutine each time the activity reaches STARTED; repeatOnLifecycle
 * cancels it below STARTED and suspends until the lifecycle is destroyed.
 */
package addfriend.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity
import kotlinx.coroutines.CoroutineScope

class PhoneContactsLifecycleLauncher(
    private val activity: PhoneContactsFriendsActivity,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, PhoneContactsLoadCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
    }
}
