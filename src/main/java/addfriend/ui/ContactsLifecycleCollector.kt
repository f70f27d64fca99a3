/*
 * Ties the contacts screen's startup work to the activity lifecycle.
 */
package addfriend.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrivel.feature.im.publicspace.contact.ContactsActivity
import kotlinx.coroutines.CoroutineScope

class ContactsLifecycleCollector(val activity: ContactsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle runs the launch block each time the activity reaches STARTED and
        // cancels it when the activity drops below that state, so collection restarts after every
        // return.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, ContactsLaunchCoroutine(activity))
    }
}
