package com.ixrivel.feature.im.publicspace.group

import android.content.Intent
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.waitFor

/** The group announcement screen, opened from the group's info page, shows the announcement the owner set and lets the owner edit it. */
@RunWith(RobolectricTestRunner::class)
class GroupAnnouncementActivityTest {
    @Test
    fun showsTheAnnouncementAndOpensTheEditor() {
        AppBackend.server
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val friends = listOf("13800002112", "13800002113")
        val ids = friends.map { AppBackend.loginAs(it).userInfo!!.userId }
        val alice = AppBackend.loginAs("13800002111")
        val groupId = runBlocking {
            ids.forEach { api.sendFriendRequest(it, "hi") }
            friends.forEach { AppBackend.loginAs(it); api.acceptFriendRequest(alice.userInfo!!.userId) }
            AuthSession.saveAuthResult(alice)
            api.createGroup(ids).data!!.groupId!!.toLong().also {
                api.updateGroup(mapOf("groupId" to it, "groupAnnouncement" to "周五下午三点开会"))
            }
        }

        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(GroupAnnouncementActivity::class.java,
            Intent(app, GroupAnnouncementActivity::class.java).putExtra("groupId", groupId)).setup().get()
        waitFor("the announcement") { screen.binding.tvContent.text.toString() == "周五下午三点开会" }
        // The publish time as the stand-in writes its times (it gave LocalDateTime's ISO text, shown as is)
        assertTrue(screen.binding.tvTime.text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))

        waitFor("the owner's edit right") { screen.canEdit }
        screen.binding.btnEdit.performClick()
        val edit = shadowOf(screen).nextStartedActivity
        assertEquals(GroupAnnouncementEditActivity::class.java.name, edit.component!!.className)
        assertEquals("周五下午三点开会", edit.getStringExtra("groupAnnouncement"))
    }
}
