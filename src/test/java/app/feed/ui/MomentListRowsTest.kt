package app.feed.ui

import android.app.Application
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.texts

/** The moments list's extra rows inflate their own layouts: the all-loaded and locked footers and the locked-empty notice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentListRowsTest {
    @Test
    fun footersAndNoticeShowTheirTexts() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        assertEquals(listOf("没有更多了"), EmptyStateAdapter().onCreateViewHolder(parent, 0).itemView.texts())
        assertEquals(listOf("成为好友后可查看更多动态"), ListEmptyAdapter().onCreateViewHolder(parent, 0).itemView.texts())
        val notice = NoticeAdapter().apply { visible = true; title = "TA还没有发布动态"; subtitle = "过段时间再来看看吧" }
        val holder = notice.onCreateViewHolder(parent, 0)
        notice.onBindViewHolder(holder, 0)
        assertEquals(listOf("TA还没有发布动态", "过段时间再来看看吧"), holder.itemView.texts())
    }
}
