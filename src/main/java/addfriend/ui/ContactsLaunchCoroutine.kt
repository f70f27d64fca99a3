/*
 * Starts the contacts screen's work from one scope. It launches three child coroutines bound to
 * the activity and gives two more blocks to the view model's launchSilent.
 */
package addfriend.ui

import com.ixrivel.feature.im.publicspace.contact.ContactsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContactsLaunchCoroutine(val activity: ContactsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each launch returns at once, so the three blocks run side by side and are cancelled
        // together with the scope.
        scope.launch(block = ContactsDetailBlock(activity))
        scope.launch(block = ContactsListBlock(activity))
        scope.launch(block = ContactsStateCollector(activity))
        val viewModel = activity.viewModel
        // The view model is read again before each launchSilent call and passed into its own
        // block.
        viewModel.launchSilent(false, block = ShowResourceErrorAction(viewModel))
        val viewModel2 = activity.viewModel
        viewModel2.launchSilent(false, block = ConversationRefreshJob(viewModel2))
    }
}
