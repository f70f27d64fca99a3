package app.user.tags

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tagkind.TagKindResolver

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagUtilsTest {
    @Test
    fun customTextSplitsOnEverySeparatorAndJoinsWithIdeographicComma() {
        assertEquals(listOf("红酒", "绿茶", "白酒"), TagUtils.splitTags(" 红酒，绿茶;;白酒 "))
        assertEquals(emptyList<String>(), TagUtils.splitTags(null))
        assertEquals("红酒、绿茶", TagUtils.joinNonEmpty(listOf("红酒", "", "绿茶")))
    }

    @Test
    fun wineMarkerWinsAndUnmarkedNamesCountAsTea() {
        assertEquals(TagCategory.WINE, TagKindResolver.getKindOf("茶酒"))
        assertEquals(TagCategory.TEA, TagKindResolver.getKindOf("普洱茶"))
        assertEquals(TagCategory.TEA, TagKindResolver.getKindOf("咖啡"))
    }
}
