package app.feed.city

import com.ixrivel.feature.feed.ui.discover.city.FeedDiscoverCitySwitchActivity

/** A tapped city name (grid cell, list row or search result) picked on [activity]. */
class CitySelectAction(private val activity: FeedDiscoverCitySwitchActivity) : (String) -> Unit {
    override fun invoke(name: String) {
        activity.onCityPicked(name)
    }
}
