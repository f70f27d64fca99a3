package com.ixrivel.feature.im.publicspace.group

import android.app.Activity
import android.content.Intent
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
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

/** The group name editor against the backend stand-in: the owner's new name reaches the server and the screen's result. */
@RunWith(RobolectricTestRunner::class)
class GroupEditFieldActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun savedNameReachesTheServerAndTheResult() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800001312", "13800001313")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800001311")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupEditFieldActivity::class.java)
            .putExtra("groupId", groupId)
            .putExtra("groupFieldType", "groupName")
        val screen = Robolectric.buildActivity(GroupEditFieldActivity::class.java, intent).setup().get()
        waitFor("the edit permission") { screen.viewModel.state.value.permissionResolved }

        screen.binding.etName.setText("周末徒步")
        screen.binding.tvSave.performClick()
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val group = runBlocking { api.getGroupInfo(groupId).data!! }
        assertEquals("周末徒步", group.groupName)
    }
}
