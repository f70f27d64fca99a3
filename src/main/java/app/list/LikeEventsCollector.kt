/*
 * Relays each ShowMessage event from the like view model to errorMsg.
 */
package app.list

internal suspend fun MineLikeFragment.LikeEventsCollector() {
    viewModel.events.collect { event ->
        when (event) {
            is MineLikeEvent.ShowMessage -> env.android.gms_internal.errorMsg(event.message)
        }
    }
}
