package com.ixrivel.feature.im.publicspace.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import app.im.conversationgroup.CreateGroupSheet
import app.im.conversationgroup.DissolveGroupSheet
import app.im.conversationgroup.JoinConversationGroupBottomSheet
import com.ixrivel.app.MainActivity
import com.ixrivel.service.im.protocol.ImConversationIds
import app.im.group2.ImConversationGroupRepository
import com.ixrivel.core.model.Resource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.OnlineFriends
import stubserver.nextStarted
import stubserver.pointRouterAt
import stubserver.shows
import stubserver.texts
import stubserver.waitFor
import stubserver.withText
import stubserver.layOut

/** Dissolving a conversation group from its settings screen, confirmed in the sheet, removes it on the backend stand-in and closes the screen with RESULT_OK. */
@RunWith(RobolectricTestRunner::class)
class ConversationGroupSettingsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun dissolveRemovesTheGroupAndCloses() {
        AppBackend.loginAs("13900000771")
        val repo = ImConversationGroupRepository()
        val groupId = (runBlocking { repo.createGroup("Work") } as Resource.Success).data
        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationGroupSettingsActivity::class.java)
            .putExtra("conversationGroupId", groupId)
        val screen = Robolectric.buildActivity(ConversationGroupSettingsActivity::class.java, intent).setup().get()

        screen.binding.root.withText("解散分组")!!.performClick()
        val fm = screen.supportFragmentManager
        waitFor("the dissolve sheet") { (fm.findFragmentByTag("DissolveGroupSheet") as? DissolveGroupSheet)?.bindingOrNull != null }
        val sheet = fm.findFragmentByTag("DissolveGroupSheet") as DissolveGroupSheet
        assertFalse(screen.isFinishing)
        assertEquals(listOf("取消", "解散分组"), sheet.binding.root.texts().filter { it.isNotEmpty() })
        sheet.binding.btnCommit.performClick()

        waitFor("the dissolved group") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val left = runBlocking { repo.getAllGroups(0) } as Resource.Success
        assertTrue(left.data.none { it.groupId == groupId })
    }

    /** A chat moved into a folder created in the join sheet: the folder's settings show its name, and a rename from there is saved and titles the open detail. */
    @Test
    fun aNewFolderShowsItsNameAndIsRenamed() {
        val f = OnlineFriends("13900003601", "13900003602")
        ImChatFixtures.text(f.b, f.a, "hi")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sheet = JoinConversationGroupBottomSheet().apply { arguments = bundleOf("conversation_id" to ImConversationIds.buildP2p(f.a, f.b)) }
        sheet.show(main.supportFragmentManager, "JoinConversationGroupSheet")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("新建分组", "完成"), listOf(sheet.binding.createGroupButton, sheet.binding.doneButton).map { it.text.toString() })
        sheet.binding.createGroupButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val create = main.supportFragmentManager.findFragmentByTag("CreateConversationGroupSheet") as CreateGroupSheet
        assertEquals(create.binding.btnAvatar, create.binding.ivAvatar.parent)
        create.binding.etName.setText("Work")
        create.dialog!!.window!!.decorView.layOut()
        assertTrue("the name's clear shows", create.binding.ivClearName.shows())
        create.binding.btnConfirm.performClick()
        waitFor("the new folder") { sheet.adapter.data.isNotEmpty() }
        sheet.binding.doneButton.performClick()
        waitFor("the chat moved") { !sheet.isAdded }

        val groupId = sheet.adapter.data.single().id
        val detail = Robolectric.buildActivity(ConversationGroupDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ConversationGroupDetailActivity::class.java).putExtra("conversationGroupId", groupId)).setup().get()
        val intent = Intent(RuntimeEnvironment.getApplication(), ConversationGroupSettingsActivity::class.java).putExtra("conversationGroupId", groupId)
        val screen = Robolectric.buildActivity(ConversationGroupSettingsActivity::class.java, intent).setup().get()
        waitFor("the folder's name") { screen.binding.tvGroupName.text.toString() == "Work" }
        pointRouterAt(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        screen.binding.rowGroupName.performClick()
        val rename = Robolectric.buildActivity(ConversationGroupRenameActivity::class.java, nextStarted()).setup().get()
        rename.binding.etName.setText("Family")
        rename.requireViewById<android.view.View>(com.ixrivel.feature.im.R.id.actionTextView).performClick()
        waitFor("the renamed folder") { screen.binding.tvGroupName.text.toString() == "Family" }
        waitFor("the detail's new title") { detail.binding.root.withText("Family") != null }
        assertEquals("Family", (runBlocking { ImConversationGroupRepository().getAllGroups(0) } as Resource.Success).data.single().groupName)
    }
}
