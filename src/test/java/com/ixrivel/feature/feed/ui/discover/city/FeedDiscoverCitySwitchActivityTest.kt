package com.ixrivel.feature.feed.ui.discover.city

import android.view.View
import app.feed.city.HistoryGrid
import app.feed.city.HistoryHeader
import app.feed.city.HotHeader
import app.feed.city.SearchRow
import com.ixrivel.core.map.AmapCityHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.clickRow
import stubserver.layOut
import stubserver.waitFor

/** The city switch screen lists history before the hot cities, and typing switches it to the matching cities. */
@RunWith(RobolectricTestRunner::class)
class FeedDiscoverCitySwitchActivityTest {

    @Test
    fun searchShowsMatchingCities() {
        val screen = Robolectric.buildActivity(FeedDiscoverCitySwitchActivity::class.java).setup().get()
        screen.clearHistory()
        val cities = listOf(
            AmapCityHelper.CityDistrict(name = "杭州市", displayName = "杭州", letter = "H"),
            AmapCityHelper.CityDistrict(name = "北京市", displayName = "北京", letter = "B"),
        )
        screen.viewModel.state.value = app.feed.city.FeedCitySwitchUiState.copy(
            screen.viewModel.state.value as app.feed.city.FeedCitySwitchUiState,
            listOf("上海"), cities, null, null, false, true, false, 120,
        )
        val browse = screen.buildBrowseItems(screen.viewModel.state.value as app.feed.city.FeedCitySwitchUiState)
        assertTrue(browse[0] is HistoryHeader)
        assertEquals(listOf("上海"), (browse[1] as HistoryGrid).cities)
        assertTrue(browse[2] is HotHeader)

        screen.binding.etSearch.setText("杭")
        assertEquals(View.VISIBLE, screen.binding.tvCancelSearch.visibility)
        val searching = screen.buildBrowseItems(screen.viewModel.state.value as app.feed.city.FeedCitySwitchUiState)
        assertEquals(listOf(SearchRow("杭州")), searching)
    }

    /** A hot city with no places in the AMap stand-in's gazetteer still geocodes to its centre and is handed back. */
    @Test
    fun aHotCityWithoutPlacesIsPickedWithItsCentre() {
        val screen = Robolectric.buildActivity(FeedDiscoverCitySwitchActivity::class.java).setup().get()
        screen.binding.root.layOut().clickRow("深圳")
        waitFor("the city's centre") { screen.isFinishing }
        assertEquals(22.54, shadowOf(screen).resultIntent.getDoubleExtra("city_lat", 0.0), 0.01)
    }
}
