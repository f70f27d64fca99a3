package com.ixrivel.feature.mall.ui.operation

import android.content.Intent
import android.widget.TextView
import com.ixrivel.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.waitFor

/** An article shows its title, its text and its pictures; a tap on the second picture previews all of them from it. */
@RunWith(RobolectricTestRunner::class)
class MallRichTextActivityTest {

    companion object {
        /** The app is pointed at the stand-in before its network client is first built, as in the other job tests. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun articlePicturesOpenThePreview() {
        val html = "<p>春茶<b>上新</b></p><img src=\"https://img.example/a.jpg\"/><p>限时</p><img class=\"w\" src='https://img.example/b.jpg'>"
        val intent = Intent(RuntimeEnvironment.getApplication(), MallRichTextActivity::class.java)
            .putExtra("rich_text_title", "春茶节").putExtra("rich_text_html", html)
        val screen = Robolectric.buildActivity(MallRichTextActivity::class.java, intent).setup().get()
        assertEquals("春茶节", screen.findViewById<TextView>(R.id.title_text)!!.text.toString())
        assertEquals("春茶上新\n限时", screen.binding.tvContent.text.toString())
        assertEquals(2, screen.binding.layoutImages.childCount)

        screen.binding.layoutImages.getChildAt(1).performClick()
        waitFor("the preview") { shadowOf(screen).peekNextStartedActivity() != null }
        val preview = shadowOf(screen).nextStartedActivity
        assertEquals(listOf("https://img.example/a.jpg", "https://img.example/b.jpg"), preview.getStringArrayListExtra("image_urls"))
        assertEquals(1, preview.getIntExtra("image_index", -1))
    }
}
