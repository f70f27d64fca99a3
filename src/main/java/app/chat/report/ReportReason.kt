package app.chat.report

import androidx.annotation.StringRes

/**
 * The reasons the report reason screen lists, in row order: [value] is the report type code sent
 * with the report (9, the code a report carries when no reason was chosen, is "other"), [labelRes]
 * the row's text, which is also sent as the report's reason.
 */
enum class ReportReason(val value: Int, @StringRes val labelRes: Int) {
    PORNOGRAPHY(1, R.string.im_report_reason_pornography),
    VIOLENCE(2, R.string.im_report_reason_violence),
    FRAUD(3, R.string.im_report_reason_fraud),
    HARASSMENT(4, R.string.im_report_reason_harassment),
    SPAM(5, R.string.im_report_reason_spam),
    ILLEGAL(6, R.string.im_report_reason_illegal),
    INFRINGEMENT(7, R.string.im_report_reason_infringement),
    MINORS(8, R.string.im_report_reason_minors),
    OTHER(9, R.string.im_report_reason_other),
}
