package app.chat.report

/** The report type as SubmitReportCoroutine names it. */
typealias AppChatReportType = ReportType
