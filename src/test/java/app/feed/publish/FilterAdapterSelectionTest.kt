package app.feed.publish

import androidx.recyclerview.widget.RecyclerView
import com.ixrivel.feature.feed.model.FeedPublishCameraFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilterAdapterSelectionTest {
    @Test
    fun selectingRebindsOnlyTheOldAndNewRowsAndARepeatNothing() {
        val adapter = FilterAdapter {}
        val changed = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                changed += positionStart
            }
        })
        adapter.setSelectedFilter(FeedPublishCameraFilter.COOL)
        assertEquals(listOf(0, FeedPublishCameraFilter.COOL.ordinal), changed)
        adapter.setSelectedFilter(FeedPublishCameraFilter.COOL)
        assertEquals(2, changed.size)
    }
}
