package app.main

import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.shell.ShellTags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WindowInsetsPadderTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun list(orientation: Int, padding: Int) = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, orientation, false)
        setPadding(0, 0, 0, padding)
    }

    @Test
    fun verticalListsGrowToTheBarNestedScrollTakesItExactlyOthersAreLeftAlone() {
        val grows = list(RecyclerView.VERTICAL, 10)
        val keepsLarger = list(RecyclerView.VERTICAL, 90)
        val horizontal = list(RecyclerView.HORIZONTAL, 0)
        val tagged = list(RecyclerView.VERTICAL, 0).apply { tag = ShellTags.SKIP_BOTTOM_PADDING }
        val scroll = NestedScrollView(context).apply { setPadding(0, 0, 0, 90) }
        val root = FrameLayout(context).apply {
            addView(FrameLayout(context).apply { addView(grows); addView(keepsLarger) })
            addView(horizontal); addView(tagged); addView(scroll)
        }

        WindowInsetsPadder.applyBottomPadding(56, root)

        assertEquals(56, grows.paddingBottom)
        assertEquals(90, keepsLarger.paddingBottom)
        assertEquals(0, horizontal.paddingBottom)
        assertEquals(0, tagged.paddingBottom)
        assertEquals(56, scroll.paddingBottom)
        assertFalse(root.clipToPadding)
    }
}
