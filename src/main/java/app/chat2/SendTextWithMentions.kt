/*
 * Sends text through the IM service, attaching the stored mention targets whose "@" tag appears in
 * the text.
 */
package app.chat2

import com.google.gson.JsonObject
import com.ixrivel.service.im.protocol.ImMentionTarget

suspend fun sendTextWithMentions(
    viewModel: ChatViewModel2,
    conversationId: String,
    text: String,
    mentionInfo: com.google.gson.JsonObject
): Boolean {
    val mentions = if (viewModel.mentionTargets.isEmpty()) {
        emptyList<ImMentionTarget>()
    } else {
        val mentioned = viewModel.mentionTargets.values
            .filter { target -> text.contains("@${target.displayName}") || (target.isAll && text.contains("@所有人")) }
        // Targets are cleared before sending, so a failed send does not keep them.
        viewModel.mentionTargets.clear()
        // At most one "everyone" mention, placed after up to 200 member mentions
        val allTargets = mentioned.filter { it.isAll }.take(1)
        // e.g. 250 matched members keep the first 200 in iteration order.
        val memberTargets = mentioned.filter { !it.isAll }.take(200)
        memberTargets + allTargets
    }
    val sent = viewModel.imService.sendText(conversationId, text, mentionInfo, mentions)
    if (sent) {
        viewModel.mentionTargets.clear()
    }
    return sent
}
