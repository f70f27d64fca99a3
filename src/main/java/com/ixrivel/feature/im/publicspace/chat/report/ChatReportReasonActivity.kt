/*
 * First step of the report flow: it lists every ReportReason as a tappable row and passes the
 * chosen one on to ChatReportDetailActivity. initView parses the report arguments from the intent
 * and finishes if there are none. It then blanks the reason, picks a subtitle by report type and
 * builds the rows. Each row click copies those arguments, setting the reason's value as
 * reportTypeCode and its label text as reason. openDetailPage writes these as extras, which the
 * detail screen reads back through the same ReportUtils.parseReportData call.
 */
package com.ixrivel.feature.im.publicspace.chat.report

import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import databinding.LayoutChatReportReasonRowBinding
import app.chat.report.ChatReportArgs
import app.chat.report.ChatReportReasonActivityBase
import app.chat.report.ReportReason
import app.chat.report.ReportType
import app.util3.ReportUtils

@Route(path = "/im/chat_report_reason_activity")
class ChatReportReasonActivity : ChatReportReasonActivityBase() {

    private var baseArgs: ChatReportArgs? = null

    private fun applyTitleStyle() {
        val titleView = binding.root.findViewById<TextView>(R.id.tv_title)
        titleView?.run {
            textSize = 16f
            setTextColor(ContextCompat.getColor(this@ChatReportReasonActivity, R.color.black_bg))
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    /** 与 [ReportReason.entries] 顺序一致，行与行之间的分割线放在内容面板内。 */
    private fun buildReasonRows(args: ChatReportArgs) {
        val inflater = LayoutInflater.from(this)
        // Clearing first means a second call rebuilds the rows instead of appending duplicates.
        binding.contentPanel.removeAllViews()
        // Rows follow the enum's declaration order.
        ReportReason.entries.forEachIndexed { index, reason ->
            val row = LayoutChatReportReasonRowBinding.inflate(
                inflater,
                binding.contentPanel,
                false
            )
            row.tvLabel.setText(reason.labelRes)
            row.root.setOnClickListener {
                // The label is resolved again at click time and sent as the reason text, while
                // reason.value replaces reportTypeCode.
                val reasonText = getString(reason.labelRes)
                openDetailPage(ChatReportArgs(args.reportType, reason.value, args.conversationId, args.msgScope, args.serverMsgId, args.senderId, args.messagePreview, reasonText))
            }
            binding.contentPanel.addView(
                row.root,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
            // Dividers go only between rows, so 5 reasons get 4 dividers.
            if (index < ReportReason.entries.lastIndex) {
                binding.contentPanel.addView(createDivider())
            }
        }
    }

    private fun createDivider(): View {
        return View(this).apply {
            // One pixel tall and full width, inset at the start by dp_16.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
            ).apply {
                marginStart = resources.getDimensionPixelSize(R.dimen.dp_16)
            }
            setBackgroundColor(ContextCompat.getColor(this@ChatReportReasonActivity, R.color.spirit_disable))
        }
    }

    override fun initView() {
        applyTitleStyle()
        setTitleText(R.string.im_report_title)
        setBackVisible(true)

        // finish() returns Unit, so with no arguments this closes the screen and builds nothing.
        val args = ReportUtils.parseReportData(intent) ?: return finish()

        // Clear any previously chosen reason; each row supplies its own.
        val reasonArgs = ChatReportArgs(args.reportType, args.reportTypeCode, args.conversationId, args.msgScope, args.serverMsgId, args.senderId, args.messagePreview, "")
        baseArgs = reasonArgs
        // PROFILE and AI_MESSAGE each get their own subtitle; every other type uses the user
        // subtitle.
        binding.titleView.setText(
            when (reasonArgs.reportType) {
                ReportType.PROFILE -> R.string.im_report_subtitle_profile
                ReportType.AI_MESSAGE -> R.string.im_report_subtitle_ai
                else -> R.string.im_report_subtitle_user
            }
        )
        buildReasonRows(reasonArgs)
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    private fun openDetailPage(args: ChatReportArgs) {
        startActivity(Intent(this, ChatReportDetailActivity::class.java).apply {
            // reportType goes by enum name and msgScope by toString, so the reader must convert
            // both back from strings.
            putExtra("reportType", args.reportType.name)
            putExtra("reportTypeCode", args.reportTypeCode)
            putExtra("conversationId", args.conversationId)
            putExtra("msgScope", args.msgScope.toString())
            putExtra("reportServerMsgId", args.serverMsgId)
            putExtra("reportSenderId", args.senderId)
            putExtra("reportMessagePreview", args.messagePreview)
            putExtra("reportReason", args.reason)
        })
    }
}
