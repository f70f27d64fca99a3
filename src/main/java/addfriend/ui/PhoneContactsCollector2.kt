/*
 * Renders each phone contacts state from the view model until the collecting coroutine is
 * cancelled. The projection is built from the activity on every emission; Loading draws nothing,
 * while Ready and Error both redraw the content, Ready first recording whether the list is empty.
 */
package addfriend.ui

import com.ixrivel.feature.im.publicspace.contact.PhoneContactsFriendsActivity
import kotlinx.coroutines.CoroutineScope

class PhoneContactsCollector2(
    private val activity: PhoneContactsFriendsActivity,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        activity.viewModel.contacts.collect {
            val projection = activity.toProjection()
            when (it) {
                PhoneContactsState.Loading -> Unit
                is PhoneContactsState.Ready -> {
                    activity.isEmpty = it.isEmpty
                    // emptyHintShown lets the permission dialog appear at most once per activity,
                    // and only for an empty list without authorization.
                    if (activity.isEmpty && !activity.emptyHintShown && !it.isAuthorized) {
                        activity.emptyHintShown = true
                        activity.showPermissionDialog()
                    }
                    activity.showContent(projection.first, projection.second, projection.third)
                }
                is PhoneContactsState.Error -> {
                    activity.showContent(projection.first, projection.second, projection.third)
                }
            }
        }
    }
}
