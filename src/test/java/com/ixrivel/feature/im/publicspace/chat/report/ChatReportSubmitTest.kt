package com.ixrivel.feature.im.publicspace.chat.report

import android.content.Intent
import app.chat.report.ReportReason
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.AppBackend
import stubserver.ImChatFixtures
import stubserver.waitFor
import stubserver.nextStarted
import stubserver.pointRouterAt
import org.robolectric.Shadows.shadowOf
import com.ixrivel.feature.im.privatespace.ui.chat.PrivateSpaceChatInfoActivity
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.core.network.RetrofitManager
import com.ixrivel.feature.im.network.ImSocialApi
import com.ixrivel.feature.im.publicspace.group.GroupChatInfoActivity
import kotlinx.coroutines.runBlocking
import stubserver.toastText

/** Sending a report from the detail page (reason chosen): the page closes, and the stand-in files it under the reporter; a private chat's report keeps the space's scope; a group chat's report, sent from its chat info, is filed. */
@RunWith(RobolectricTestRunner::class)
class ChatReportSubmitTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val reason = app.getString(ReportReason.HARASSMENT.labelRes)

    /** Opens the detail page with the extras the reason page passes on, describes and sends the report. */
    private fun send(type: String, serverMsgId: String, senderId: Long) {
        val intent = Intent(app, ChatReportDetailActivity::class.java)
            .putExtra("reportType", type).putExtra("reportTypeCode", ReportReason.HARASSMENT.value)
            .putExtra("conversationId", "c").putExtra("msgScope", "0")
            .putExtra("reportServerMsgId", serverMsgId).putExtra("reportSenderId", "$senderId")
            .putExtra("reportReason", reason)
        val screen = Robolectric.buildActivity(ChatReportDetailActivity::class.java, intent).setup().get()
        screen.binding.etReportDesc.setText("半夜骚扰")
        screen.binding.btnSubmit.performClick()
        waitFor("the page to close after sending") { screen.isFinishing }
    }

    @Test
    fun aUserReportIsFiledWithItsReason() {
        val bob = AppBackend.loginAs("13800002002").userInfo!!.userId
        val me = AppBackend.loginAs("13800002001").userInfo!!.userId
        // As ReportUtils.reportUser fills it (chat settings' report).
        send("USER", "user:$bob", bob)
        val report = ImChatFixtures.reports(me).single()
        assertEquals(bob, report["reportedUserId"])
        assertEquals(ReportReason.HARASSMENT.value, report["reportType"])
        assertEquals("$reason\n半夜骚扰", report["reportReason"])
    }

    @Test
    fun aPrivateChatsReportKeepsTheSpaceScope() {
        val bob = AppBackend.loginAs("13800039902").userInfo!!.userId
        val me = AppBackend.loginAs("13800039901").userInfo!!.userId
        val intent = Intent(app, PrivateSpaceChatInfoActivity::class.java)
            .putExtra("conversationId", ImConversationIds.buildP2p(me, bob)).putExtra("target_user_id", bob)
        val info = Robolectric.buildActivity(PrivateSpaceChatInfoActivity::class.java, intent).setup().get()
        pointRouterAt(app)
        shadowOf(app).clearNextStartedActivities()
        info.binding.complaintItem.performClick()
        val reasons = Robolectric.buildActivity(ChatReportReasonActivity::class.java, nextStarted()).setup().get()
        reasons.binding.contentPanel.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(ChatReportDetailActivity::class.java, nextStarted()).setup().get()
        assertEquals(1, detail.viewModel.draft!!.msgScope)
    }

    @Test
    fun aGroupChatsReportIsFiled() {
        val friends = listOf("13800040002", "13800040003").map { AppBackend.loginAs(it).userInfo!!.userId }
        val me = AppBackend.loginAs("13800040001").userInfo!!.userId
        friends.forEach { ImChatFixtures.befriend(me, it) }
        val groupId = runBlocking { RetrofitManager.create(ImSocialApi::class.java).createGroup(friends).data!!.resolvedGroupId() }
        val intent = Intent(app, GroupChatInfoActivity::class.java).putExtra("groupId", groupId).putExtra("conversationId", ImConversationIds.buildGroup(groupId))
        val info = Robolectric.buildActivity(GroupChatInfoActivity::class.java, intent).setup().get()
        pointRouterAt(app)
        shadowOf(app).clearNextStartedActivities()
        info.binding.complaintRow.performClick()
        val reasons = Robolectric.buildActivity(ChatReportReasonActivity::class.java, nextStarted()).setup().get()
        reasons.binding.contentPanel.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(ChatReportDetailActivity::class.java, nextStarted()).setup().get()
        detail.binding.btnSubmit.performClick()
        waitFor("the page to close after sending") { detail.isFinishing }
        assertEquals(app.getString(com.ixrivel.feature.im.R.string.report_submitted), toastText())
    }

    @Test
    fun aMessageReportNamesTheMessage() {
        val bob = AppBackend.loginAs("13800002004").userInfo!!.userId
        val me = AppBackend.loginAs("13800002003").userInfo!!.userId
        val msgId = ImChatFixtures.text(bob, me, "加我领红包")
        send("MESSAGE", "$msgId", bob)
        assertEquals(msgId, ImChatFixtures.reports(me).single()["messageId"])
    }
}
