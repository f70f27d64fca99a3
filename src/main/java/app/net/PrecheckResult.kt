package app.net

/** What MessageSendPrecheck gives: sending allowed, refused by the server (with its message and code), or not checked. */
sealed class PrecheckResult

object PrecheckAllowed : PrecheckResult()

object PrecheckSkipped : PrecheckResult()

class PrecheckDenied(val errorMessage: String = "", val errorCode: String = "") : PrecheckResult()

/** A conversation's peer or group as the precheck names it: kind 0 a user, 1 a group. */
class ConversationTarget(val id: Long, val kind: Int)
