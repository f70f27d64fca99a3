package com.ixrivel.feature.im.privatespace.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import app.privatespace2.PrivateSpaceFragment
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceScreenOffCoordinator
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatDetailActivity
import app.ui.binding.IncludeTitleBarBinding
import app.ui.binding2.PrivateSpaceMessageBinding
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.feature.im.privatespace.ui.settings.openSpace
import com.ixrivel.feature_im.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import privatespace.PrivateSpaceContactsFragment
import privatespace.PrivateSpaceMessagesFragment
import stubserver.pointRouterAt
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.OnlineFriends
import stubserver.clickRow
import stubserver.nextStarted
import stubserver.texts
import stubserver.waitFor

/**
 * The private space's main screen for a signed-in user: three bottom tabs over the pager, messages
 * first; tapping a tab shows its page (contacts, then the space tab) and moves the selection. The
 * messages tab is headed by the space's saved name from the first opening, and lists a space friend's chat
 * (from the space's own recent list), whose row opens the private chat and whose swipe menu's delete reads 删除.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceMainActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun opensOnMessagesAndSwitchesTabs() {
        AppBackend.loginAs("13800000091")
        val screen = Robolectric.buildActivity(PrivateSpaceMainActivity::class.java).setup().get()
        idle()

        assertEquals(3, screen.binding.viewPager.adapter!!.itemCount)
        assertEquals(screen.getString(R.string.private_space_tab_messages), screen.binding.tabMessages.tabLabel.text.toString())
        assertEquals(screen.getString(R.string.private_space_tab_contacts), screen.binding.tabContacts.tabLabel.text.toString())
        assertEquals(0, screen.binding.viewPager.currentItem)
        assertTrue(screen.supportFragmentManager.findFragmentByTag("f0") is PrivateSpaceMessagesFragment)

        screen.binding.tabContacts.root.performClick()
        idle()
        assertEquals(1, screen.binding.viewPager.currentItem)
        assertEquals(1, screen.selectedTab)
        assertTrue(screen.supportFragmentManager.findFragmentByTag("f1") is PrivateSpaceContactsFragment)

        screen.binding.tabMine.root.performClick()
        idle()
        assertEquals(2, screen.selectedTab)
        assertTrue(screen.supportFragmentManager.findFragmentByTag("f2") is PrivateSpaceFragment)
    }

    @Test
    fun theMessagesTabIsHeadedByTheSpacesName() {
        openSpace("13800007211", "135790", "Garden")
        val screen = Robolectric.buildActivity(PrivateSpaceMainActivity::class.java).setup().get()
        idle()
        val messages = screen.supportFragmentManager.findFragmentByTag("f0") as PrivateSpaceMessagesFragment
        waitFor("the space's name") { (messages.binding.emptyBinding.objectD as IncludeTitleBarBinding).tvTitle.text.toString() == "Garden" }
    }

    @Test
    fun aSpaceFriendsChatShowsInTheMessagesTabAndOpens() {
        val friend = AppBackend.loginAs("13900031102").userInfo!!.userId
        val me = AppBackend.loginAs("13900031101").userInfo!!.userId
        ImChatFixtures.befriend(me, friend)
        val api = openSpace("13900031101", "135790")
        kotlinx.coroutines.runBlocking { api.batchLabelFriends(mapOf("friendUserIds" to listOf(friend))) }
        ImChatFixtures.text(friend, me, "hello in the space")
        val screen = Robolectric.buildActivity(PrivateSpaceMainActivity::class.java).setup().get()
        idle()
        val messages = screen.supportFragmentManager.findFragmentByTag("f0") as PrivateSpaceMessagesFragment
        waitFor("the friend's chat") { messages.adapter.itemCount == 1 }
        val list = messages.binding.resultList.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertTrue("hello in the space" in list.texts() && "删除" in list.texts())
        val time = ((list.findViewHolderForAdapterPosition(0) as BaseQuickAdapter.BaseViewHolder<*>).binding as PrivateSpaceMessageBinding).tvTime.text
        assertTrue("a readable time: $time", time.matches(Regex("\\d{2}:\\d{2}")))
        pointRouterAt(screen.application)
        list.clickRow("hello in the space")
        assertEquals(PrivateSpaceChatDetailActivity::class.java.name, nextStarted().component?.className)
    }

    /** A space friend's chat that arrives while the messages tab is open shows there (it had no row yet, so the space's list is fetched). */
    @Test
    fun aSpaceChatArrivingWhileTheTabIsOpenShows() {
        val f = OnlineFriends("13900057101", "13900057102")
        val api = openSpace("13900057101", "135790")
        kotlinx.coroutines.runBlocking { api.batchLabelFriends(mapOf("friendUserIds" to listOf(f.b))) }
        val screen = Robolectric.buildActivity(PrivateSpaceMainActivity::class.java).setup().get()
        idle()
        val messages = screen.supportFragmentManager.findFragmentByTag("f0") as PrivateSpaceMessagesFragment
        ImChatFixtures.pushedFromSpace(f.b, f.a, "arrived in the space")
        waitFor("the arrived chat") { messages.adapter.data.any { it.lastMessageContent == "arrived in the space" } }
        val list = messages.binding.resultList.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        assertTrue("arrived in the space" in list.texts())
    }

    /** Screen off hides the open space; screen on closes it and brings the main screen forward on its IM tab. */
    @Test
    fun screenOffClosesTheSpace() {
        AppBackend.loginAs("13800037002")
        // The coordinator registers once a process (here each test has its own Application) and clears its debounce on a later tick.
        for (flag in listOf("installed", "receiverRegistered", "exitInProgress")) {
            PrivateSpaceScreenOffCoordinator::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(null, false)
        }
        val screen = Robolectric.buildActivity(PrivateSpaceMainActivity::class.java).setup().get()
        idle()
        screen.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        idle()
        assertEquals(View.INVISIBLE, screen.window.decorView.visibility)
        screen.sendBroadcast(Intent(Intent.ACTION_SCREEN_ON))
        idle()
        assertTrue(screen.isFinishing)
        waitFor("the main screen") { shadowOf(screen.application).nextStartedActivity?.getStringExtra("select_tab_path") == "/im/main" }
    }
}
