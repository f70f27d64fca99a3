package app.feed.city

import com.ixrivel.feature.feed.ui.discover.city.FeedDiscoverCitySwitchActivity

/** The history header's clear button: empties the stored city history of [activity]. */
class HistoryClearAction(private val activity: FeedDiscoverCitySwitchActivity) : () -> Unit {
    override fun invoke() {
        activity.clearHistory()
    }
}
