/*
 * Posts the quoted message's local revoked error to pendingResult at most once, with sendingLocked
 * as a one-shot guard.
 */
package app.chat2

/**
 * 查询被引用消息的结果；首次得到非空结果时锁定发送并投递该结果。
 */
private suspend fun ChatDetailViewModel.deliverPendingResult(request: ChatQuoteTarget) {
    val quotedMsgId = request.serverMsgId
    val revokedError = checkLocalRevoked(quotedMsgId)
    if (revokedError != null && !sendingLocked) {
        sendingLocked = true
        pendingResult.postValue(revokedError)
    }
}
