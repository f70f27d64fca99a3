package com.ixrivel.feature.im.privatespace.ui.group

import android.content.Intent
import com.ixrivel.core.network.RetrofitManager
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
import com.ixrivel.feature.im.privatespace.ui.main.PrivateSpaceMainActivity
import privatespace.PrivateSpaceContactsFragment
import stubserver.AppBackend
import stubserver.layOut
import stubserver.texts
import stubserver.waitFor

/**
 * The user's own remark for a private-space group, opened as the group's chat info opens it: saved, given back, the
 * group's info has it, and the space's contacts tab then names the group by it.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupRemarkActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun savesTheRemarkThatTheContactsTabShows() {
        val labelId = spaceGroup("13866220030", "13866220031", "13866220032")
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupRemarkActivity::class.java)
            .putExtra("privateSpaceLabelId", labelId)
            .putExtra("groupId", runBlocking { space.fetchGroupInfo(labelId).data!!.resolvedGroupId() })
            .putExtra("groupName", "Hikers")
            .putExtra("groupRemark", "")
        val screen = Robolectric.buildActivity(PrivateSpaceGroupRemarkActivity::class.java, intent).setup().get()

        screen.binding.fillNameButton.performClick()
        screen.binding.layoutToolbar.durationView.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals("Hikers", shadowOf(screen).resultIntent.getStringExtra("groupRemark"))
        assertEquals("Hikers", runBlocking { space.fetchGroupInfo(labelId).data!!.userGroupRemark })

        val main = Robolectric.buildActivity(PrivateSpaceMainActivity::class.java).setup().get()
        main.binding.tabContacts.root.performClick()
        waitFor("the contacts tab") { main.supportFragmentManager.findFragmentByTag("f1") is PrivateSpaceContactsFragment }
        val contacts = main.supportFragmentManager.findFragmentByTag("f1") as PrivateSpaceContactsFragment
        waitFor("the group named by its remark") { "Hikers" in contacts.binding.listView.layOut().texts() }
    }
}
