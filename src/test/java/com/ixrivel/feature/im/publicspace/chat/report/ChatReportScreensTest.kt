package com.ixrivel.feature.im.publicspace.chat.report

import android.content.Intent
import com.ixrivel.feature.im.R
import app.chat.report.ReportReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.texts

/** A message report: the chosen reason opens the detail page with its code and label, which counts the description. */
@RunWith(RobolectricTestRunner::class)
class ChatReportScreensTest {

    @Test
    fun aChosenReasonOpensTheDetailPageWithItsCodeAndLabel() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatReportReasonActivity::class.java)
            .putExtra("reportType", "MESSAGE")
            .putExtra("conversationId", "c1")
            .putExtra("reportServerMsgId", "42")
            .putExtra("reportSenderId", "7")
            .putExtra("reportMessagePreview", "hello")
        val reasons = Robolectric.buildActivity(ChatReportReasonActivity::class.java, intent).setup().get()
        val panel = reasons.binding.contentPanel
        // One row a reason, a divider between rows.
        assertEquals(ReportReason.entries.size * 2 - 1, panel.childCount)

        panel.getChildAt(2).performClick()
        val next = shadowOf(reasons).nextStartedActivity
        val chosen = ReportReason.entries[1]
        assertEquals(ChatReportDetailActivity::class.java.name, next.component?.className)
        assertEquals(chosen.value, next.getIntExtra("reportTypeCode", -1))
        assertEquals("42", next.getStringExtra("reportServerMsgId"))
        val label = reasons.getString(chosen.labelRes)
        assertEquals(label, next.getStringExtra("reportReason"))

        val detail = Robolectric.buildActivity(ChatReportDetailActivity::class.java, next).setup().get()
        assertFalse(detail.isFinishing)
        assertEquals(label, detail.binding.tvReportReason.text.toString())
        assertEquals("0/200", detail.binding.tvReportCounter.text.toString())
        detail.binding.etReportDesc.setText("spam")
        assertEquals("4/200", detail.binding.tvReportCounter.text.toString())
        // No evidence yet: only the add tile.
        assertEquals(1, detail.evidenceAdapter.itemCount)
    }

    @Test
    fun aUserReportOpensTheReasonPage() {
        // As ReportUtils.reportUser fills it for user 7.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatReportReasonActivity::class.java)
            .putExtra("reportType", "USER")
            .putExtra("conversationId", "c1")
            .putExtra("reportServerMsgId", "user:7")
            .putExtra("reportSenderId", "7")
        val reasons = Robolectric.buildActivity(ChatReportReasonActivity::class.java, intent).setup().get()
        assertFalse(reasons.isFinishing)
        assertEquals(reasons.getString(R.string.im_report_subtitle_user), reasons.binding.titleView.text.toString())
        assertEquals("色情低俗", reasons.binding.contentPanel.texts().first())
    }
}
