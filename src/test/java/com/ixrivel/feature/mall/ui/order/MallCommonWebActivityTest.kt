package com.ixrivel.feature.mall.ui.order

import android.content.Intent
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend

/** The mall's common web page: its autowired title/url/js extras drive what the web view loads. */
@RunWith(RobolectricTestRunner::class)
class MallCommonWebActivityTest {

    companion object {
        /** The stand-in starts (and the app is pointed at it) before the Application builds its network client. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun htmlContentIsLoadedAndFullscreenHolderStaysHidden() {
        val html = "<p>规则</p><img src=\"https://img.example/a.png\">"
        val intent = Intent(RuntimeEnvironment.getApplication(), MallCommonWebActivity::class.java)
            .putExtra("web_title", " 规则 ")
            .putExtra("web_url", html)
            .putExtra("web_js_enabled", false)
        val screen = Robolectric.buildActivity(MallCommonWebActivity::class.java, intent).setup().get()

        val webView = screen.binding.webView
        assertEquals(html, shadowOf(webView).lastLoadDataWithBaseURL.data)
        assertEquals(false, webView.settings.javaScriptEnabled)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, screen.binding.fullscreenVideo.visibility)
        // With no fullscreen video shown, back is not taken by the video holder.
        assertTrue(!screen.hideCustomVideo())
    }
}
