package com.ixrivel.feature.im.publicspace.group

import android.content.Intent
import app.util3.AuthSession
import com.ixrivel.core.common.BaseQuickAdapter
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import databinding.TypingJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.waitFor

/** The group's member changes, opened as group management opens them: newest first, and the leave tab keeps a removal with who removed. */
@RunWith(RobolectricTestRunner::class)
class GroupMemberChangeRecordsActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun listsJoinsAndTheRemovalByItsOperator() {
        val api = RetrofitManager.create(ImSocialApi::class.java)
        val phones = listOf("13800002202", "13800002203")
        val friends = phones.map { AppBackend.loginAs(it).userInfo!!.userId }
        val owner = AppBackend.loginAs("13800002201")
        runBlocking { friends.forEach { api.sendFriendRequest(it, "hi") } }
        for (phone in phones) {
            AppBackend.loginAs(phone)
            runBlocking { api.acceptFriendRequest(owner.userInfo!!.userId) }
        }
        AuthSession.saveAuthResult(owner)
        val groupId = runBlocking { api.createGroup(friends).data!!.resolvedGroupId() }
        runBlocking { api.kickGroupMembers(groupId, listOf(friends[1].toString())) }

        val intent = Intent(RuntimeEnvironment.getApplication(), GroupMemberChangeRecordsActivity::class.java)
            .putExtra("groupId", groupId)
        val screen = Robolectric.buildActivity(GroupMemberChangeRecordsActivity::class.java, intent).setup().get()
        waitFor("three joins and a removal") { screen.adapter.data.size == 4 }
        assertEquals(listOf(3, 1, 1, 1), screen.adapter.data.map { it.eventType })

        screen.binding.tvTabLeave.performClick()
        waitFor("the leave tab") { screen.adapter.data.size == 1 }
        val row = (screen.binding.rvList.findViewHolderForAdapterPosition(0) as BaseQuickAdapter.BaseViewHolder<*>).binding as TypingJob
        assertEquals(friends[1], screen.adapter.data[0].userId)
        assertEquals("被移出了群聊", row.tvAction.text.toString())
        assertEquals(owner.userInfo!!.nickname, row.tvUserNickName.text.toString())
    }
}
