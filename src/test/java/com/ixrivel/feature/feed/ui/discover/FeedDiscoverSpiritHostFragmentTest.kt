package com.ixrivel.feature.feed.ui.discover

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.util3.PrivacyConsentUtil
import com.ixrivel.app.MainActivity
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment
import com.youth.banner.Banner
import feed.discover.spirit.FeedDiscoverLocationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.shows
import stubserver.waitFor
import stubserver.layOut
import stubserver.nextStarted
import java.net.URL

/**
 * The discover page's spirit tab, opened as the main screen opens it: its rank-list and apply buttons read their words;
 * once it has a city it shows the stand-in's ad, and a tap on the ad is counted and opens the ad's page.
 */
@RunWith(RobolectricTestRunner::class)
class FeedDiscoverSpiritHostFragmentTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun showsTheAdAndCountsItsTap() {
        val app = RuntimeEnvironment.getApplication()
        pointRouterAt(app)
        AppBackend.loginAs("13700002102")
        PrivacyConsentUtil.acceptPolicy()

        val intent = Intent(app, MainActivity::class.java).putExtra("select_tab_path", "/feed/main").putExtra("discover_tab", "spirit")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val feed = main.supportFragmentManager.findFragmentByTag("/feed/main") as FeedDiscoverFragment
        waitFor("the spirit tab") { feed.childFragmentManager.fragments.any { it is FeedDiscoverSpiritHostFragment && it.view != null } }
        val tab = feed.childFragmentManager.fragments.first { it is FeedDiscoverSpiritHostFragment } as FeedDiscoverSpiritHostFragment
        assertEquals(listOf("更多", "申请成为精灵"), listOf(tab.binding.tvRankMore, tab.binding.btnSpiritApply).map { it.text.toString() })
        main.window.decorView.layOut()
        assertTrue("the header's logo shows", feed.headerBinding.logoImage.shows())
        // the picked city, as the discover location collector hands it to the tab
        tab.dispatchLocation(FeedDiscoverLocationState(29.6525, 91.1721, "拉萨", true, null, null, true, null, true))

        val banner = tab.binding.layoutOperationAd.root.findViewById<Banner<*, *>>(2131361920)!!
        val pages = { banner.viewPager2.getChildAt(0) as RecyclerView }
        waitFor("the ad") { pages().findViewHolderForAdapterPosition(0) != null }
        while (shadowOf(app).nextStartedActivity != null) Unit // what the start opened, so the next one is the ad's
        pages().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val clicks = { URL(AppBackend.server.baseUrl() + "stub/spirit/ad-slot/clicks?slotId=9001").readText() }
        waitFor("the counted tap") { clicks().contains("\"data\":1") }
        assertEquals("https://www.example/spirit/join", nextStarted().getStringExtra("web_url"))
    }
}
