package mine

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.viewpager2.widget.ViewPager2
import app.mine.ImageItem
import app.oss.CachedStsRepository
import app.oss.PresignedUrlGenerator
import app.oss.PresignedUrlRepository
import app.oss.SignedUrlResolver
import media.thumb.ThumbnailLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The profile cover's preview (mine tab and friend profile): open on a page, close back to it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MineExpandableTest {

    @Test
    fun expandOpensThePreviewOnThePageAndHostPauseClosesItBackOnTheViewedPage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        val hostPager = ViewPager2(activity)
        container.addView(hostPager, FrameLayout.LayoutParams(-1, -1))
        activity.setContentView(container, ViewGroup.LayoutParams(-1, 300))
        val pages = CoverPagerAdapter(2131755008, { _, _, _ -> }) { }
        hostPager.adapter = pages
        // Blank refs: the pages show their placeholder, nothing is fetched.
        pages.submitList(listOf(ImageItem(" "), ImageItem("  ")))
        val resolver = SignedUrlResolver(PresignedUrlRepository(CachedStsRepository(), PresignedUrlGenerator(activity)))
        val expandedEvents = mutableListOf<Boolean>()
        val preview = MineExpandable(activity, container, hostPager, resolver, ThumbnailLoader(activity, resolver)) {
            expandedEvents += it
        }

        preview.expand(1)

        assertTrue(preview.expanded)
        assertEquals(listOf(true), expandedEvents)
        assertEquals(2, container.childCount)
        assertEquals(View.INVISIBLE, hostPager.visibility)

        preview.onHostPause()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

        assertFalse(preview.expanded)
        assertEquals(listOf(true, false), expandedEvents)
        assertEquals(1, container.childCount)
        assertEquals(View.VISIBLE, hostPager.visibility)
        assertEquals(1, hostPager.currentItem)
    }
}
