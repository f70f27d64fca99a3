package app.chat.report

/** What a saved IM report is about: one message, a whole conversation, or a mini program. */
enum class ReportType {
    MESSAGE,
    CONVERSATION,
    MINI_PROGRAM,
}
