package com.ixrivel.feature.im.publicspace.home

import android.app.Activity
import android.content.Intent
import app.im.conversationgroup.DissolveGroupSheet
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
import stubserver.waitFor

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

        screen.binding.btnDissolve.performClick()
        val fm = screen.supportFragmentManager
        waitFor("the dissolve sheet") { (fm.findFragmentByTag("DissolveGroupSheet") as? DissolveGroupSheet)?.bindingOrNull != null }
        val sheet = fm.findFragmentByTag("DissolveGroupSheet") as DissolveGroupSheet
        assertFalse(screen.isFinishing)
        sheet.binding.btnCommit.performClick()

        waitFor("the dissolved group") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val left = runBlocking { repo.getAllGroups(0) } as Resource.Success
        assertTrue(left.data.none { it.groupId == groupId })
    }
}
