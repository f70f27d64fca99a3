package app.user.footprint

import com.ixrivel.feature.user.data.FootprintRecord
import com.ixrivel.feature.user.data.UserFootprintListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FootprintSpanSizeLookupTest {
    @Test
    fun headersAndTheEndRowFillTheRowWhileProductsTakeOneOfThree() {
        val adapter = FootprintListAdapter()
        adapter.items.addAll(
            listOf(
                UserFootprintListItem.SectionHeader("今天"),
                UserFootprintListItem.Product(FootprintRecord(productId = 7L)),
                UserFootprintListItem.Product(FootprintRecord(productId = 8L, clickable = false)),
                UserFootprintListItem.LoadEnd,
            )
        )
        val lookup = FootprintSpanSizeLookup(adapter)
        assertEquals(listOf(3, 1, 1, 3), (0..3).map { lookup.getSpanSize(it) })
        // A position past the list reads as no item, which takes one span.
        assertEquals(1, lookup.getSpanSize(9))
    }
}
