package app.realnameauth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RealNameInputFiltersTest {
    private fun name(s: String) = RealNameInputFilters.SPACE_FILTER.filter(s, 0, s.length, null, 0, 0)
    private fun mobile(s: String) = RealNameInputFilters.MOBILE_FILTER.filter(s, 0, s.length, null, 0, 0)

    @Test
    fun nameKeepsHanOnlyAndMobileDigitsOnlyAcceptingCleanInputAsTyped() {
        assertNull(name("张三"))
        assertEquals("张三", name("张 三a1"))
        assertEquals("", name("Tom"))
        assertNull(mobile("138"))
        assertEquals("13800", mobile("138-0 0"))
    }
}
