/*
 * Builds and classifies conversation ID strings by prefix, with no state of its own. Builders
 * return an empty string for non-positive or blank ids. Predicates trim the id before testing its
 * prefix, and resolvers strip the prefix and return null when it does not match. Single-chat IDs
 * are handled by ImP2pConversationIds. A USER_ id with a "0" segment is both isP2p and isSystem,
 * so the order of checks decides its type code.
 */
package com.ixrivel.service.im.protocol

/**
 * 会话 ID 统一构造 / 解析。
 *
 * 约定：
 * - 单聊: USER_ 前缀，由 [ImP2pConversationIds] 构造 / 解析
 * - 群聊: GROUP_<groupId>
 * - 系统: SYSTEM_<userId> 或 USER_0_<userId>
 * - 会话分组文件夹: cgfolder:<groupId>
 */
object ImConversationIds {

    /** 会话类型编码。 */
    const val CONVERSATION_TYPE_SINGLE = 0
    const val CONVERSATION_TYPE_GROUP = 1
    const val CONVERSATION_TYPE_SYSTEM = 2
    const val CONVERSATION_TYPE_FOLDER = 2

    /**
     * GROUP_ 会话 ID = GROUP_ + groupId；系统会话 = SYSTEM_ + userId。
     */
    private const val PREFIX_GROUP = "GROUP_"
    private const val PREFIX_SYSTEM = "SYSTEM_"
    private const val PREFIX_USER = "USER_"

    /** 会话分组文件夹的 conversationId 前缀。 */
    const val PREFIX_CONVERSATION_GROUP_FOLDER = "cgfolder:"

    /** 构造群聊 conversation_id；groupId 非正时返回空串。 */
    fun buildGroup(groupId: Long): String =
        if (groupId > 0) "$PREFIX_GROUP$groupId" else ""

    /**
     * 构造群聊 conversation_id（字符串版）。
     *
     * groupId 去除首尾空白后为空时返回空串。
     */
    fun buildGroup(groupId: String): String {
        // Trimming first makes "  " yield an empty string rather than "GROUP_  ".
        val id = groupId.trim()
        return if (id.isEmpty()) "" else "$PREFIX_GROUP$id"
    }

    /** 构造系统会话 conversation_id；userId 非正时返回空串。 */
    fun buildSystem(userId: Long): String =
        if (userId > 0) "$PREFIX_SYSTEM$userId" else ""

    /** 旧版系统会话 ID：USER_0_<userId>。 */
    fun legacySystemUserConversationId(userId: Long): String =
        if (userId > 0) "${PREFIX_USER}0_$userId" else ""

    /** 当前用户的所有系统会话 ID（含旧版）。 */
    fun allSystemConversationIds(userId: Long): List<String> = buildList {
        // Empty results from the builders are skipped, so userId 0 gives an empty list and 42
        // gives [SYSTEM_42, USER_0_42].
        buildSystem(userId).takeIf { it.isNotEmpty() }?.let(::add)
        legacySystemUserConversationId(userId).takeIf { it.isNotEmpty() }?.let(::add)
    }

    /** 构造单聊 conversation_id，委托 [ImP2pConversationIds.build]。 */
    fun buildP2p(selfUserId: Long, peerUserId: Long): String =
        ImP2pConversationIds.build(selfUserId, peerUserId)

    fun isGroup(conversationId: String): Boolean = conversationId.trim().startsWith(PREFIX_GROUP)
    fun isSystem(conversationId: String): Boolean {
        val id = conversationId.trim()
        return id.startsWith(PREFIX_SYSTEM) || isSystemUserP2p(id)
    }
    fun isP2p(conversationId: String): Boolean = conversationId.trim().startsWith(PREFIX_USER)
    fun isConversationGroupFolder(conversationId: String): Boolean =
        conversationId.trim().startsWith(PREFIX_CONVERSATION_GROUP_FOLDER)

    /** 由会话 ID 推断会话类型编码。 */
    fun inferConversationType(conversationId: String): Int = when {
        // Group is tested before system; cgfolder: ids and ordinary USER_ ids both fall through to
        // SINGLE.
        isGroup(conversationId) -> CONVERSATION_TYPE_GROUP
        isSystem(conversationId) -> CONVERSATION_TYPE_SYSTEM
        else -> CONVERSATION_TYPE_SINGLE
    }

    /** cgfolder:<groupId> 合成会话 ID。 */
    fun conversationGroupFolderConversationId(groupId: String): String {
        val id = groupId.trim()
        require(id.isNotEmpty()) { "groupId 不能为空" }
        return PREFIX_CONVERSATION_GROUP_FOLDER + id
    }

    /**
     * The remainder is not trimmed here, so "cgfolder: 5" yields " 5"; only a bare prefix gives
     * null.
     */
    fun resolveConversationGroupFolderId(conversationId: String): String? {
        val trimmed = conversationId.trim()
        if (!trimmed.startsWith(PREFIX_CONVERSATION_GROUP_FOLDER)) return null
        val id = trimmed.removePrefix(PREFIX_CONVERSATION_GROUP_FOLDER)
        return id.takeIf { it.isNotEmpty() }
    }

    /** 从 GROUP_xxx 解析 groupId；格式不匹配返回 null。 */
    fun resolveGroupId(conversationId: String): Long? {
        // The prefix test is done on the untrimmed id, so " GROUP_5" gives null, while "GROUP_ 5 "
        // gives 5. There is no sign check, so "GROUP_-3" gives -3.
        if (!conversationId.startsWith(PREFIX_GROUP)) return null
        return conversationId.removePrefix(PREFIX_GROUP).trim().toLongOrNull()
    }

    /** 从单聊会话 ID 解析对方 uid，委托 [ImP2pConversationIds.resolvePeerUserId]。 */
    fun resolvePeerUserId(conversationId: String, selfUserId: String): Long? =
        ImP2pConversationIds.resolvePeerUserId(conversationId, selfUserId)

    /** SYSTEM_xxx 解析 userId；非 SYSTEM_ 前缀返回 null。 */
    fun resolveSystemUserId(conversationId: String): Long? {
        // Follows the same rules as resolveGroupId, so "SYSTEM_0" returns 0 rather than null.
        if (!conversationId.startsWith(PREFIX_SYSTEM)) return null
        return conversationId.removePrefix(PREFIX_SYSTEM).trim().toLongOrNull()
    }

    /** USER_ 会话中任一段为 "0" 即视为系统账号单聊。 */
    fun isSystemUserP2p(conversationId: String): Boolean {
        if (!conversationId.trim().startsWith(PREFIX_USER)) return false
        // Segments are compared whole: "USER_0_42" matches, "USER_10_42" does not.
        val parts = conversationId.trim()
            .removePrefix(PREFIX_USER)
            .split("_")
            .filterNot { it.isBlank() }
        return parts.any { it == "0" }
    }

    fun isSystemMessageType(lastMessageType: Int): Boolean =
        ImMsgType.fromCode(lastMessageType) == ImMsgType.SYSTEM

    fun matchesSystemSession(
        conversationId: String,
        conversationType: Int = 0,
        lastMessageType: Int = 0,
    ): Boolean {
        // Folder ids are rejected first, so the type code and message type cannot mark them as
        // system.
        if (isConversationGroupFolder(conversationId)) return false
        return conversationType == CONVERSATION_TYPE_SYSTEM ||
            isSystem(conversationId) ||
            isSystemMessageType(lastMessageType)
    }
}
