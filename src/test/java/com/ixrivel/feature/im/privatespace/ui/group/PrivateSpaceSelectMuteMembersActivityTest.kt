package com.ixrivel.feature.im.privatespace.ui.group

import android.app.Activity
import android.content.Intent
import app.session.PrivateSpaceSession
import app.util3.AuthSession
import com.ixrivel.R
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
import stubserver.toastText
import stubserver.waitFor

/**
 * The member picker against the backend stand-in: in mute mode a picked member is muted, in remove mode (a group
 * moved into the space) a picked member leaves the group; the picker closes with OK.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateSpaceSelectMuteMembersActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun pickedMemberIsMutedAndThePickerCloses() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800000472", "13800000473")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800000471")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceSelectMuteMembersActivity::class.java)
            .putExtras(PrivateSpaceSelectMuteMembersActivity.createExtras(groupId, 0L, "select_mute_members"))
        val controller = Robolectric.buildActivity(PrivateSpaceSelectMuteMembersActivity::class.java, intent).setup()
        val screen = controller.get()
        val list = screen.binding.optionsRecyclerView
        waitFor("the group's members") { screen.adapter.data.size == 2 && list.findViewHolderForAdapterPosition(0) != null }
        val picked = screen.adapter.data[0].friendUserId

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the pick to count") { screen.viewModel.stateView.value.canConfirm }
        screen.binding.noResult.durationView.performClick()
        waitFor("the picker to close") { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val members = runBlocking { api.getGroupMembers(groupId).data!! }
        assertEquals(1, members.single { it.resolvedUserIdLong() == picked }.isMuted)
    }

    @Test
    fun pickedMemberIsRemovedFromTheSpaceGroup() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val space = RetrofitManager.create(PrivateSpaceApi::class.java)
        val phones = listOf("13800007492", "13800007493")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800007491")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val (groupId, labelId) = runBlocking {
            val created = space.createPrivateSpace(
                mapOf("lat" to 30.27, "lng" to 120.15, "password" to "246810", "confirmPassword" to "246810", "fenceRadius" to 200),
            ).data!!
            PrivateSpaceSession.saveToken(created.privateSpaceToken, created.expireTime)
            val groupId = api.createGroup(friends).data!!.resolvedGroupId()
            space.batchLabelGroups(mapOf("groupIds" to listOf(groupId)))
            groupId to space.fetchMembers().data!!.single { it.isGroup }.labelId.toLong()
        }

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateSpaceSelectMuteMembersActivity::class.java)
            .putExtras(PrivateSpaceSelectMuteMembersActivity.createExtras(groupId, labelId, "select_remove_members"))
        val screen = Robolectric.buildActivity(PrivateSpaceSelectMuteMembersActivity::class.java, intent).setup().get()
        val list = screen.binding.optionsRecyclerView
        waitFor("the group's members") { screen.adapter.data.size == 2 && list.findViewHolderForAdapterPosition(0) != null }
        val picked = screen.adapter.data[0].friendUserId

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the pick to count") { screen.viewModel.stateView.value.canConfirm }
        screen.binding.noResult.durationView.performClick()
        waitFor("the picker to close") { screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The removal says so (SelectMembersCallback's removal case, through SelectMuteMembersPendingCollector).
        waitFor("the removal toast") { toastText() == screen.getString(R.string.group_select_remove_success) }
        val members = runBlocking { api.getGroupMembers(groupId).data!! }
        assertEquals(null, members.firstOrNull { it.resolvedUserIdLong() == picked })
    }
}
