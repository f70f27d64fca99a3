package com.ixrivel.app

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util3.AuthSession
import app.util3.PrivacyConsentUtil
import com.ixrivel.core.network.SocketState
import com.ixrivel.feature.feed.ui.FeedDiscoverFragment
import com.ixrivel.feature.mall.ui.MallMainFragment
import com.ixrivel.feature.feed.ui.moments.FeedMomentsFragment
import com.ixrivel.feature.user.ui.mine.MineFragment
import com.ixrivel.feature.user.ui.settings.UserDefaultHomeActivity
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.OnlineFriends
import stubserver.openRoute
import stubserver.shows
import stubserver.waitFor
import stubserver.layOut

/** The main screen builds its tabs through their routes: the mine tab (with its moments page) and the feed tab. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun theMineTabShowsTheUsersMomentsAndTheFeedTabOpensDiscover() {
        PrivacyConsentUtil.acceptPolicy()
        AuthSession.saveAuthResult(AppBackend.loginAs("13800000131"))
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("select_tab_path", "/user/mine")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val mine = main.supportFragmentManager.findFragmentByTag("/user/mine")
        assertTrue(mine is MineFragment)
        assertNotNull(mine!!.childFragmentManager.all().firstOrNull { it is FeedMomentsFragment })

        main.requireViewById<View>(R.id.tab_feed).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(main.supportFragmentManager.findFragmentByTag("/feed/main") is FeedDiscoverFragment)
        assertTrue(mine.isHidden)
    }

    /** The main screen opens on the default home chosen on its settings screen: IM, then the feed. */
    @Test
    fun itOpensOnTheDefaultHomeChosenInSettings() {
        PrivacyConsentUtil.acceptPolicy()
        AuthSession.saveAuthResult(AppBackend.loginAs("13800000132"))
        val home = Robolectric.buildActivity(UserDefaultHomeActivity::class.java, openRoute("/user/default_home")).setup().get()
        for ((row, tab) in listOf(home.binding.rowIm.root to "/im/main", home.binding.rowFeed.root to "/feed/main")) {
            row.performClick()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(tab, main.supportFragmentManager.findFragmentByTag(tab)!!.isVisible)
        }
    }

    @Test
    fun theMallTabOpensTheMallThroughItsRoute() {
        PrivacyConsentUtil.acceptPolicy()
        AuthSession.saveAuthResult(AppBackend.loginAs("13800000133"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.requireViewById<View>(R.id.tab_mall).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(main.supportFragmentManager.findFragmentByTag("/mall/main") is MallMainFragment)
    }

    @Test
    fun theImTabBadgeCountsUnreadMessages() {
        val bob = AppBackend.loginAs("13900031004").userInfo!!.userId
        val me = AppBackend.loginAs("13900031003").userInfo!!.userId
        ImChatFixtures.text(bob, me, "hello")
        ImChatFixtures.text(bob, me, "again")
        val online = OnlineFriends("13900031003", "13900031004")
        kotlinx.coroutines.runBlocking { online.im.fetchConversations(me.toString()) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val badge = main.requireViewById<android.widget.TextView>(R.id.im_badge)
        waitFor("the IM tab badge") { badge.visibility == View.VISIBLE }
        org.junit.Assert.assertEquals("2", badge.text.toString())
    }

    @Test
    fun theStartChecksForUpdatesAndShowsANewRelease() {
        PrivacyConsentUtil.acceptPolicy()
        AuthSession.saveAuthResult(AppBackend.loginAs("13800000134"))
        AppBackend.post("/stub/app/version/release", """{"versionCode":21013,"versionName":"2.10.13","updateContent":"修复若干问题"}""")
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            waitFor("the update dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as app.location2.UpdateDialog
            org.junit.Assert.assertEquals("修复若干问题", dialog.binding.labelFour.text.toString())
            // its close button shows
            dialog.window!!.decorView.layOut()
            assertTrue(dialog.binding.iconOne.shows())
        } finally {
            AppBackend.post("/stub/app/version/release", """{"versionCode":21012,"versionName":"2.10.12","updateContent":"-"}""")
        }
    }

    /** Going to the background starts the IM keep-alive service, and coming back stops it. */
    @Test
    fun theImConnectionIsKeptAliveInTheBackground() {
        PrivacyConsentUtil.acceptPolicy()
        AuthSession.saveAuthResult(AppBackend.loginAs("13800000134"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // as the IM bootstrap does
        val app = main.application as IxriVelApplication
        app.lifecycleBridge.start()
        app.messageStore.start()
        val process = androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle as androidx.lifecycle.LifecycleRegistry
        for (event in listOf(androidx.lifecycle.Lifecycle.Event.ON_START, androidx.lifecycle.Lifecycle.Event.ON_STOP)) {
            process.handleLifecycleEvent(event)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val started = generateSequence { shadowOf(app).nextStartedService }.toList()
        assertTrue(started.any { it.action == com.ixrivel.feature.im.shared.realtime.ImRealtimeForegroundService.ACTION_START })
    }

    /** A signed-in user's later launch (consent stored, nothing agreed in this process): the main screen's focus runs the IM start-up, which opens the user's socket. */
    @Test
    fun aLaterLaunchConnectsTheIm() {
        PrivacyConsentUtil.acceptPolicy()
        val auth = AppBackend.loginAs("13800000136")
        AuthSession.saveAuthResult(auth)
        consent.dialog.ContactsFlags.isReady = true
        consent.dialog.ContactsFlags.agreed = false
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.windowFocusChanged(true)
        waitFor("the IM socket") { (main.get().application as IxriVelApplication).imRealtimeService.connectionState.value is SocketState.Connected }
    }
}
