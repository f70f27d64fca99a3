package com.ixrivel.feature.im.publicspace.group

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import app.util3.AuthSession
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.AppBackend
import stubserver.shows
import stubserver.texts
import stubserver.waitFor
import stubserver.layOut

/** The group profile against the backend stand-in: the owner may edit (arrows shown, name row shows the name and opens the edit screen, avatar row offers album or camera), a member may not. */
@RunWith(RobolectricTestRunner::class)
class GroupProfileActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun ownerMayEditAndMemberMayNot() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800000622", "13800000623")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000621")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }
        val intent = Intent(RuntimeEnvironment.getApplication(), GroupProfileActivity::class.java)
            .putExtra("groupId", groupId)

        val screen = Robolectric.buildActivity(GroupProfileActivity::class.java, intent).setup().get()
        waitFor("the owner's edit rights") { screen.canEdit }
        val groupName = runBlocking { api.getGroupInfo(groupId).data!!.groupName!! }
        waitFor("the group's name shown") { screen.binding.tvGroupName.text.toString() == groupName }
        assertEquals(View.VISIBLE, screen.binding.ivNameArrow.visibility)
        screen.window.decorView.layOut()
        assertTrue("the introduction's arrow shows", screen.binding.ivIntroductionArrow.shows())
        screen.binding.layoutGroupName.performClick()
        val edit = shadowOf(screen).nextStartedActivity
        assertEquals(GroupEditFieldActivity::class.java.name, edit.component!!.className)
        assertEquals("groupName", edit.getStringExtra("groupFieldType"))
        // The avatar row offers album or camera in the option sheet.
        screen.binding.layoutGroupAvatar.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("CoreBottomActionSheetDialog") as DialogFragment
        assertTrue(sheet.dialog!!.window!!.decorView.texts().contains(screen.getString(R.string.main_album_handle)))
        sheet.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()

        AuthSession.saveAuthResult(AppBackend.loginAs(phones[0]))
        val memberScreen = Robolectric.buildActivity(GroupProfileActivity::class.java, intent).setup().get()
        waitFor("the group to load") { !memberScreen.viewModel.uiState.value.loading && memberScreen.viewModel.uiState.value.groupName.isNotEmpty() }
        assertEquals(false, memberScreen.canEdit)
        assertEquals(View.GONE, memberScreen.binding.ivNameArrow.visibility)
    }
}
