package app.list

internal suspend fun MineFavoriteFragment.SpiritEventsCollector() {
    // The only event, MinePageRefreshComplete, goes on to the parent page (MineFavoriteCollector).
    viewModel.events.collect(MineFavoriteCollector(this))
}
