/*
 * Pairs the contacts view model's two flows and feeds each pair to a collector that works on the
 * activity.
 */
package addfriend.ui

import privatespace.BooleanPairCombiner
import com.ixrivel.feature.im.publicspace.contact.ContactsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.zip

class ContactsStateCollector(val activity: ContactsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // zip waits for a new value from each flow before it emits and stops when either flow
        // completes.
        activity.viewModel.firstFlow.zip(
            activity.viewModel.secondFlow,
            BooleanPairCombiner(1)
        ).collect(VisibilityCollector(activity, 2))
    }
}
