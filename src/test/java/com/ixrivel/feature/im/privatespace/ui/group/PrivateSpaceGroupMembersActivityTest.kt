package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceApi
import kotlinx.coroutines.runBlocking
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

/**
 * The members of a group moved into the private space, against the backend stand-in: the owner
 * is listed apart from the members, and the invite tile opens the picker in invite mode.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupMembersActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun listsOwnerAndMembersAndOpensTheInvitePicker() {
        val social = RetrofitManager.create(ImSocialApi::class.java)
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val phones = listOf("13800000475", "13800000476")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000474")
        runBlocking { friends.forEach { social.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { social.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val (groupId, labelId) = runBlocking {
            val created = space.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "246810", "confirmPassword" to "246810", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
            val groupId = social.createGroup(friends).data!!.resolvedGroupId()
            space.batchLabelGroups(mapOf("groupIds" to listOf(groupId)))
            groupId to space.fetchMembers().data!!.single { it.isGroup }.labelId.toLong()
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupMembersActivity::class.java)
            .putExtra("groupId", groupId)
            .putExtra("privateSpaceLabelId", labelId)
        val screen = Robolectric.buildActivity(PrivateSpaceGroupMembersActivity::class.java, intent).setup().get()
        // The owner among the admins; the two members, then the invite and remove tiles.
        waitFor("the members") { screen.adminAdapter.itemCount == 1 && screen.memberAdapter.itemCount == 4 }
        assertEquals("群成员(3)", screen.binding.media.titleView.text.toString())

        screen.binding.secondListView.measure(0, 0)
        screen.binding.secondListView.layout(0, 0, 1080, 1920)
        screen.binding.secondListView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PrivateSpaceSelectMuteMembersActivity::class.java.name, started.component!!.className)
        assertEquals("select_invite_friends", started.getStringExtra("createGroupMode"))
        assertEquals(labelId, started.getLongExtra("privateSpaceLabelId", 0L))
    }
}
