/*
 * Builds and parses P2P conversation ids of the form USER_{low}_{high}. build sorts the two user
 * ids so that both participants get the same string. The resolvers recover the other participant
 * from such an id, preferring a target id supplied by the API when it differs from the current
 * user.
 */
package com.ixrivel.service.im.protocol

object ImP2pConversationIds {

    fun build(
        selfUserId: Long,
        peerUserId: Long,
    ): String {
        // If either id is zero or negative, the result is an empty string instead of an id.
        if (selfUserId <= 0L || peerUserId <= 0L) return ""
        // Sorting makes the result independent of argument order: build(9, 4) and build(4, 9) both
        // give "USER_4_9".
        val (lo, hi) = listOf(selfUserId, peerUserId).sorted()
        return "USER_${lo}_$hi"
    }

    fun resolvePeerUserId(
        conversationId: String,
        selfUserId: String,
    ): Long? {
        val self = selfUserId.trim()
        if (!conversationId.startsWith("USER_")) return null
        val ids =
            conversationId
                .removePrefix("USER_")
                .split("_")
                .filter { it.isNotBlank() }
        // Ids with fewer than two non-blank parts after the prefix yield null.
        if (ids.size < 2) return null
        // The peer is the first part that differs from self. When every part equals self, the last
        // part is used. For example, "USER_4_9" with self "9" gives 4.
        val peer = ids.firstOrNull { it != self } ?: ids.lastOrNull()
        return peer?.toLongOrNull()
    }

    /** 当前登录用户在 P2P 会话中对方的 userId（仅 `USER_{low}_{high}`）。 */
    fun resolvePeerTargetId(
        conversationId: String,
        selfUserId: String,
        apiTargetId: String?,
    ): String {
        val self = selfUserId.trim()
        val fromApi = apiTargetId?.trim().orEmpty()
        // The API value wins when it is non-empty and either self is unknown or the value differs
        // from self. Otherwise the id is parsed.
        if (fromApi.isNotEmpty() && (self.isEmpty() || fromApi != self)) {
            return fromApi
        }
        return resolvePeerUserId(conversationId, self)?.toString().orEmpty()
    }

    /**
     * An empty or non-numeric resolved id gives null.
     */
    fun resolvePeerTargetIdLong(
        conversationId: String,
        selfUserId: String,
        apiTargetId: String?,
    ): Long? =
        resolvePeerTargetId(conversationId, selfUserId, apiTargetId)
            .takeIf { it.isNotEmpty() }
            ?.toLongOrNull()
}
