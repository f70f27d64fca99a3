package app.mall.address2

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChinaRegionPickerDataTest {
    // 2 provinces: the first has cities [a, b] (a with 3 districts, b none), the second no cities.
    private val cities: List<Any> = listOf(listOf("a", "b"), emptyList<String>())
    private val districts: List<Any> = listOf(listOf(listOf("x", "y", "z"), emptyList<String>()), emptyList<Any>())

    @Test
    fun staleIndicesSnapIntoTheLists() {
        assertEquals(Triple(0, 0, 2), ChinaRegionPickerData.clampIndices(-1, -5, 9, cities, districts))
        assertEquals(Triple(0, 1, 0), ChinaRegionPickerData.clampIndices(0, 4, 2, cities, districts))
        assertEquals(Triple(1, 0, 0), ChinaRegionPickerData.clampIndices(7, 3, 3, cities, districts))
        assertEquals(Triple(0, 0, 0), ChinaRegionPickerData.clampIndices(3, 3, 3, emptyList(), emptyList()))
    }
}
