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

/** Reporting a user (chat settings' report, reason chosen): the detail page sends it and closes; the stand-in files it under the reporter. */
@RunWith(RobolectricTestRunner::class)
class ChatReportSubmitTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            AppBackend.server
        }
    }

    @Test
    fun aUserReportIsFiledWithItsReason() {
        val bob = AppBackend.loginAs("13800002002").userInfo!!.userId
        val me = AppBackend.loginAs("13800002001").userInfo!!.userId
        val app = RuntimeEnvironment.getApplication()
        val reason = app.getString(ReportReason.HARASSMENT.labelRes)
        // The extras the reason page passes on for ReportUtils.reportUser's user report.
        val intent = Intent(app, ChatReportDetailActivity::class.java)
            .putExtra("reportType", "USER").putExtra("reportTypeCode", ReportReason.HARASSMENT.value)
            .putExtra("conversationId", "USER_${me}_$bob").putExtra("msgScope", "0")
            .putExtra("reportServerMsgId", "user:$bob").putExtra("reportSenderId", "$bob")
            .putExtra("reportReason", reason)
        val screen = Robolectric.buildActivity(ChatReportDetailActivity::class.java, intent).setup().get()

        screen.binding.etReportDesc.setText("半夜骚扰")
        screen.binding.btnSubmit.performClick()
        waitFor("the page to close after sending") { screen.isFinishing }
        val report = ImChatFixtures.reports(me).single()
        assertEquals(bob, report["reportedUserId"])
        assertEquals(ReportReason.HARASSMENT.value, report["reportType"])
        assertEquals("$reason\n半夜骚扰", report["reportReason"])
    }
}
