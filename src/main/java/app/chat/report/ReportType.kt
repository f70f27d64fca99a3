package app.chat.report

/**
 * What an IM report is about. The first three are the saved message reports (a message, a whole
 * conversation, a mini program); the others are the report pages opened for a group, a user, a
 * profile or an AI reply.
 */
enum class ReportType {
    MESSAGE,
    CONVERSATION,
    MINI_PROGRAM,
    GROUP,
    USER,
    PROFILE,
    AI_MESSAGE,
}
