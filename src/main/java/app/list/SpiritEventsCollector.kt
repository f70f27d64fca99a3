package app.list

internal suspend fun MineFavoriteFragment.SpiritEventsCollector() {
    // Each ShowMessage event is passed to errorMsg as it arrives.
    viewModel.events.collect { event ->
        when (event) {
            is MineFavoriteEvent.ShowMessage -> env.android.gms_internal.errorMsg(event.message)
        }
    }
}
