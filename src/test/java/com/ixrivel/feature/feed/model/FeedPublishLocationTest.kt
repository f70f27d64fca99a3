package com.ixrivel.feature.feed.model

import org.robolectric.RuntimeEnvironment
import com.ixrivel.feature.feed.data.model.DrabeZaFeedDto
import com.ixrivel.feature.feed.data.model.toPlazaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeedPublishLocationTest {
    @Test
    fun apiNameDropsRepeatedAndEmptySegmentsAndDistanceSwitchesToKm() {
        val loc = FeedPublishLocation("1", "C", "addr", 0.0, 0.0, province = "A", city = "A", district = "B")
        assertEquals("A-B-C", loc.toApiLocationName())
        assertEquals("addr", loc.copy(name = " ", province = "", city = "", district = "").toApiLocationName())
        val context = RuntimeEnvironment.getApplication()
        assertEquals("999m", FeedPublishLocation.formatDistanceLabel(context, 999))
        assertEquals("2.3km", FeedPublishLocation.formatDistanceLabel(context, 2340))
    }

    @Test
    fun plazaItemFallsBackForBlankFields() {
        val item = DrabeZaFeedDto(nickname = " ", avatar = "", duration = 12).toPlazaItem()
        assertEquals("用户", item.nickname)
        assertNull(item.avatar)
        assertEquals(12, item.durationSec)
        assertEquals(emptyList<String>(), item.imgList)
    }
}
