package com.ixrivel.feature.user.ui.friend

import android.content.Intent
import app.list.MineShowcaseFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.alibaba.android.arouter.launcher.ARouter
import app.profile.UserSocialRepository
import kotlinx.coroutines.runBlocking
import stubserver.AppBackend
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.shows
import stubserver.waitFor
import org.junit.Assert.assertTrue
import stubserver.layOut
import stubserver.ImChatFixtures

/** A spirit's profile, opened on its product tab as the nearby-spirits list opens it, shows the spirit's showcase. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi") // a phone's density: the product card's name auto-sizes from 15px up to its text size
class FriendUserProfileShowcaseTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun theProductTabShowsTheSpiritsShowcase() {
        val spirit = AppBackend.loginAs("13900002003").userInfo!!.userId
        AppBackend.post("/stub/crm/spirit/approve", "{\"userId\":\"$spirit\"}")
        AppBackend.post("/stub/crm/spirit/inventory/add", "{\"userId\":\"$spirit\",\"productId\":9102,\"quantity\":3}")
        AppBackend.loginAs("13900002004")

        val intent = Intent(RuntimeEnvironment.getApplication(), FriendUserProfileActivity::class.java)
            .putExtra("target_user_id", spirit).putExtra("is_spirit_verified", true).putExtra("profile_initial_tab", "product")
        val screen = Robolectric.buildActivity(FriendUserProfileActivity::class.java, intent).setup().get()

        lateinit var tab: MineShowcaseFragment
        waitFor("the showcase") {
            tab = screen.supportFragmentManager.fragments.filterIsInstance<MineShowcaseFragment>().firstOrNull() ?: return@waitFor false
            tab.adapter.data.isNotEmpty()
        }
        assertEquals(listOf("白毫银针"), tab.adapter.data.map { it.productName })
        assertEquals(3, tab.adapter.data[0].stockQty)
    }

    @Test
    fun theFriendsNameShows() {
        val friend = AppBackend.loginAs("13900002005").userInfo!!.userId
        AppBackend.loginAs("13900002006")
        pointRouterAt(RuntimeEnvironment.getApplication())
        ARouter.getInstance().build("/user/friend_user_profile").withLong("target_user_id", friend).navigation()
        val screen = Robolectric.buildActivity(FriendUserProfileActivity::class.java, nextStarted()).setup().get()
        waitFor("the name") { screen.binding.layoutMineHeader.serviceText.text.toString() == "用户2005" }
    }

    /** A friend's profile offers the remark editor, whose icon shows. */
    @Test
    fun aFriendsRemarkEditShows() {
        val friend = AppBackend.loginAs("13900047211").userInfo!!.userId
        val me = AppBackend.loginAs("13900047212").userInfo!!.userId
        ImChatFixtures.befriend(me, friend)
        pointRouterAt(RuntimeEnvironment.getApplication())
        ARouter.getInstance().build("/user/friend_user_profile").withLong("target_user_id", friend).navigation()
        val screen = Robolectric.buildActivity(FriendUserProfileActivity::class.java, nextStarted()).setup().get()
        val edit = screen.binding.layoutMineHeader.ivFriendRemarkEdit
        waitFor("the remark edit") { edit.visibility == android.view.View.VISIBLE }
        screen.window.decorView.layOut()
        assertTrue(edit.shows())
    }

    /** A fan (a stranger not followed back) is offered 关注 on its profile; following back shows the two as mutual (the stand-in's profile gave no followStatus). */
    @Test
    fun followingBackAFanShowsMutual() {
        val fan = AppBackend.loginAs("13900381011").userInfo!!.userId
        val me = AppBackend.loginAs("13900381012").userInfo!!.userId
        AppBackend.loginAs("13900381011")
        runBlocking { UserSocialRepository().followUser(me) }
        AppBackend.loginAs("13900381012")
        pointRouterAt(RuntimeEnvironment.getApplication())
        ARouter.getInstance().build("/user/friend_user_profile").withLong("target_user_id", fan).navigation()
        val header = Robolectric.buildActivity(FriendUserProfileActivity::class.java, nextStarted()).setup().get().binding.layoutMineHeader
        waitFor("the profile") { header.serviceText.text.toString() == "用户1011" }
        assertEquals("关注", header.tvFriendProfileFollow.text.toString())
        header.layoutFriendProfileFollow.performClick()
        waitFor("mutual") { header.tvFriendProfileFollow.text.toString() == "互相关注" }
    }
}
