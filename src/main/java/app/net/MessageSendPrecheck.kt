/*
 * Asks the server whether a message of a given type may be sent to a conversation, and reduces the
 * answer to denied, allowed or skipped. checkAllowed first screens the trimmed id locally and
 * reads the signed-in user id from AuthSession. resolveTarget then turns the id into a target id
 * and kind for the repository call. Only an empty or system id, or an explicit allowed == false
 * from the server, yields denied; other failures after the login check skip instead.
 */
package app.net

import app.util3.AuthSession
import com.ixrivel.service.im.protocol.ImConversationIds
import com.ixrivel.service.im.protocol.ImMsgType
import com.ixrivel.service.im.protocol.ImMsgTypeCmdCodec
import com.ixrivel.service.im.protocol.ImP2pConversationIds
import im.service.ImMessagePrecheckRepository

/**
 * 发送前服务端预校验。
 *
 *  - 调用 [ImMessagePrecheckRepository.precheck]，服务端明确拒绝时返回 [PrecheckDenied]
 *  - 网络 / 解析异常 → 降级放行
 */
class MessageSendPrecheck(
    private val precheckRepository: ImMessagePrecheckRepository,
) {

    suspend fun checkAllowed(conversationId: String, type: ImMsgType): PrecheckResult {
        val convId = conversationId.trim()
        if (convId.isEmpty()) {
            return PrecheckDenied()
        }
        // 系统会话直接拒绝
        if (ImConversationIds.isSystem(convId)) {
            return PrecheckDenied()
        }
        // 未登录时跳过预校验
        val ownerUserId = AuthSession.getUserId()
        // A user id of zero or below counts as not signed in, so no target parsing or network call
        // happens.
        if (ownerUserId <= 0L) return PrecheckSkipped

        val target = resolveTarget(ownerUserId, convId) ?: run {
            // 解析不出 targetId —— 降级放行
            return PrecheckSkipped
        }

        // The message type is turned into the server's command code through the codec's extension,
        // which is reachable only inside this with scope.
        val cmdCode = with(ImMsgTypeCmdCodec) { type.toCmdCode() }
        val resource = precheckRepository.precheck(
            ownerUserId = ownerUserId,
            targetId = target.id,
            targetType = target.kind,
            sendCmd = cmdCode,
        )
        return when (resource) {
            is com.ixrivel.core.model.Resource.Success -> {
                val dto = resource.data
                // Comparing with false means a null allowed field counts as allowed.
                if (dto.allowed == false) {
                    // Missing or blank text becomes an empty string rather than null in the
                    // denial.
                    val message = dto.errorMessage?.trim().orEmpty()
                    val code = dto.errorCode?.trim().orEmpty()
                    PrecheckDenied(errorMessage = message, errorCode = code)
                } else {
                    PrecheckAllowed
                }
            }
            is com.ixrivel.core.model.Resource.Error -> {
                // 网络或解析异常 → 降级放行
                PrecheckSkipped
            }
            com.ixrivel.core.model.Resource.Loading -> PrecheckSkipped
        }
    }

    /**
     * Returns null for any conversation type other than 1 or 0, or for an id that is not positive;
     * the caller then skips the check.
     */
    private fun resolveTarget(
        ownerUserId: Long,
        conversationId: String,
    ): ConversationTarget? {
        val convType = ImConversationIds.inferConversationType(conversationId)
        return when (convType) {
            1 -> {
                val groupId = ImConversationIds.resolveGroupId(conversationId) ?: return null
                if (groupId <= 0L) return null
                ConversationTarget(id = groupId, kind = 1)
            }

            // For a single chat, the peer is found relative to the owner's id, so the same
            // conversation id needs the current user to resolve.
            0 -> {
                // 单聊需结合当前用户 ID 还原对端
                val peerUserId = ImP2pConversationIds
                    .resolvePeerUserId(conversationId, ownerUserId.toString())
                    ?: return null
                if (peerUserId <= 0L) return null
                ConversationTarget(id = peerUserId, kind = 0)
            }

            else -> null
        }
    }
}
