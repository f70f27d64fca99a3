package com.ixrivel.feature.im.privatespace.ui.group

import android.app.Activity
import android.content.Intent
import android.view.View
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
 * A private-space group's profile for its owner, against the backend stand-in: the group's info
 * by its space label, edit rights, the name editor, and the values handed back on leaving.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceGroupProfileActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun ownerSeesTheGroupAndOpensTheNameEditor() {
        val social = RetrofitManager.create(ImSocialApi::class.java)
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val phones = listOf("13800000501", "13800000502")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000500")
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
            val labelId = space.fetchMembers().data!!.single { it.isGroup }.labelId.toLong()
            space.updateGroup(mapOf("labelId" to labelId, "groupName" to "Quiet corner", "groupSignature" to "Weekend plans"))
            groupId to labelId
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceGroupProfileActivity::class.java)
            .putExtra("groupId", groupId)
            .putExtra("privateSpaceLabelId", labelId)
        val controller = Robolectric.buildActivity(PrivateSpaceGroupProfileActivity::class.java, intent).setup()
        val screen = controller.get()
        waitFor("the group's info") { screen.viewModel.state.value.groupSignature == "Weekend plans" }
        assertEquals("Quiet corner", screen.viewModel.state.value.groupName)
        // The screen shows them, not only its view model.
        waitFor("the shown introduction") { screen.binding.tvGroupIntroduction.text.toString() == "Weekend plans" }
        assertEquals("Quiet corner", screen.binding.tvGroupName.text.toString())
        assertEquals(View.VISIBLE, screen.binding.ivNameArrow.visibility)

        screen.binding.layoutGroupName.performClick()
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(PrivateSpaceGroupEditNameActivity::class.java.name, started.component!!.className)
        assertEquals("Quiet corner", started.getStringExtra("groupName"))
        assertEquals(labelId, started.getLongExtra("privateSpaceLabelId", 0L))

        screen.finishWithResult()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("Weekend plans", shadowOf(screen).resultIntent.getStringExtra("groupSignature"))
    }
}
