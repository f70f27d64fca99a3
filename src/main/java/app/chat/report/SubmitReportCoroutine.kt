/*
 * Runs one report submission: it uploads the evidence through the use case, builds the text
 * content and a comma-joined URL string, then sends them according to the report type and shows a
 * toast with the result. submit passes AuthSession.getUserId() as timestamp, and for reports kept
 * in the local store this value is also saved as ownerUserId.
 */
package app.chat.report

import android.net.Uri

/** 上传证据图片后按举报类型提交举报 */
class SubmitReportCoroutine(
    private val reportUseCase: ChatReportUseCase,
    private val imageUris: List<Uri>,
    private val draft: ChatReportArgs,
    private val text: String,
    private val timestamp: Long,
) {
    suspend fun submit() {
        val imageUrls = reportUseCase.uploadImages(imageUris)
        // A failed upload stops the submission; with no images, uploadImages returns an empty
        // list, so this branch can only be reached with non-empty input.
        if (imageUrls == null && imageUris.isNotEmpty()) {
            reportUseCase.showToast(R.string.report_failed)
        } else {
            val reason = draft.reason.trim()
            val detail = text.trim()
            // Reason "Spam" with text " link " gives "Spam\nlink"; if both are blank, content is
            // null.
            val content =
                when {
                    reason.isNotEmpty() && detail.isNotEmpty() -> "$reason\n$detail"
                    detail.isNotEmpty() -> detail
                    reason.isNotEmpty() -> reason
                    else -> null
                }
            val urls = imageUrls.orEmpty()
            // ["a","b"] becomes "a,b"; with no images the result is "", which is turned into null
            // before being passed on.
            val imgUrls = urls.joinToString(",").takeIf { it.isNotBlank() }
            val ok =
                when (draft.reportType) {
                    AppChatReportType.MESSAGE -> reportUseCase.reportMessage(timestamp, draft, content, imgUrls)

                    AppChatReportType.USER -> reportUseCase.reportUser(timestamp, draft, content, imgUrls)

                    else ->
                        reportUseCase.reportStore.add(
                            reportType = draft.reportType,
                            ownerUserId = timestamp,
                            conversationId = draft.conversationId,
                            msgScope = draft.msgScope,
                            serverMsgId = draft.serverMsgId,
                            senderId = draft.senderId,
                            messagePreview = draft.messagePreview,
                            reason = draft.reason,
                            description = content.orEmpty(),
                            imagePaths = imgUrls?.split(",").orEmpty().filter { it.isNotBlank() },
                        )
                }
            // Only success emits the completion event; on failure, reportMessage or reportUser may
            // already have shown the server's message before this generic toast.
            if (ok) {
                reportUseCase.showToast(R.string.report_submitted)
                reportUseCase._events.emit(Unit)
            } else {
                reportUseCase.showToast(R.string.unknown_error)
            }
        }
    }
}
