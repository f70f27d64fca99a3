/*
 * Reads and writes one metadata object stored under a single key of an ext_json JSON object, and
 * turns that object into conversation-list preview text. Builder methods create the metadata from
 * HTTP revoke fields, recent-list row fields or an inbound revoke event. Each of them runs
 * nicknames through sanitizeDisplayName. encodeListPayload rewrites a stored payload, filling in
 * the operator id, name and time from hints. formatListPreview decodes the payload and picks
 * system, admin-on-other or plain recall text, and it falls back to legacy text when nothing
 * decodes. isSystemReview and isAdminRecallOther classify the metadata for both the encoding and
 * the preview paths, so the two paths agree on the case.
 */
package com.ixrivel.service.im.protocol

import app.location2.JsonHelper
import app.util3.AuthSession
import com.google.gson.JsonObject
import java.util.Locale

/**
 * 撤回灰条 ext_json.revokeNotice 元数据的编解码与列表预览文案。
 */
object ImRevokeNoticeCodec {

    /**
     * fromRecentListFields builds metadata only for this status value; any other status, null
     * included, gives null.
     */
    const val LAST_MESSAGE_STATUS_REVOKED = 1

    /**
     * recallType values; isSystemReview and isAdminRecallOther compare them ignoring case.
     */
    const val RECALL_SELF_SELF = "SELF_SELF"
    const val RECALL_ADMIN_SELF = "ADMIN_SELF"
    const val RECALL_ADMIN_OTHER = "ADMIN_OTHER"
    const val RECALL_SYSTEM_REVIEW = "SYSTEM_REVIEW"

    /**
     * Numeric revokeType codes. fromHttpRevokeFields returns null for an unknown code, while
     * fromRecentListFields treats an unknown code as a self recall.
     */
    const val REVOKE_TYPE_SELF  = 1
    const val REVOKE_TYPE_SYSTEM = 2
    const val REVOKE_TYPE_ADMIN  = 3

    /**
     * Returns null for blank input, for text that fails to parse, or when the key is absent. The
     * return inside the inline runCatching lambda exits decode itself.
     */
    fun decode(extJson: String): ImRevokeNoticeMeta? {
        if (extJson.isBlank()) return null
        return runCatching {
            val root = JsonHelper.fromJsonClass(extJson, JsonObject::class.java)
            val node = root.get(KEY) ?: return null
            JsonHelper.gson.fromJson(node, ImRevokeNoticeMeta::class.java)
        }.getOrNull()
    }

    /**
     * The result holds only the revokeNotice key, so any other ext_json fields are not carried
     * over; mergeIntoExtJson keeps them.
     */
    fun encode(meta: ImRevokeNoticeMeta): String {
        val root = JsonObject()
        root.add(KEY, JsonHelper.gson.toJsonTree(meta))
        return JsonHelper.toJson2(root)
    }

    /**
     * Keeps the other fields of the existing object and replaces only the key. If the existing
     * text fails to parse, it is replaced by an empty object and its content is lost.
     */
    fun mergeIntoExtJson(existingExtJson: String, meta: ImRevokeNoticeMeta): String {
        val root = if (existingExtJson.isBlank()) {
            JsonObject()
        } else {
            runCatching { JsonHelper.fromJsonClass(existingExtJson, JsonObject::class.java) }
                .getOrDefault(JsonObject())
        }
        root.add(KEY, JsonHelper.gson.toJsonTree(meta))
        return JsonHelper.toJson2(root)
    }

    /** 展示层：过滤纯数字名、JSON 样式文本与占位名。 */
    fun sanitizeDisplayName(name: String?): String {
        // Trimming first makes a whitespace-only name empty.
        val t = name?.trim()?.toString() ?: ""
        if (t.isEmpty()) return ""
        // Rejects text that looks like JSON or contains a double quote, so {"a":1} becomes empty.
        if (t.startsWith("{", false)
            || t.startsWith("[", false)
            || t.contains('"')
        ) {
            return ""
        }
        // A digits-only name such as 12345 becomes empty.
        if (t.all { it.isDigit() }) return ""
        return if (isPlaceholderDisplayName(t)) "" else t
    }

    /**
     * 生成写入 ext_json 的 revokeNotice 载荷，标准化操作人/原发送人昵称。
     */
    fun encodeListPayload(
        extJson: String,
        isOperatorMe: Boolean,
        fallbackOperatorName: String = "",
        operatorIdHint: Long = 0L,
        revokeTimeHint: Long = 0L,
    ): String {
        // Has three cases: a decoded system-review payload, any other decoded payload, and no
        // decodable payload.
        val selfUserId = AuthSession.getUserId()
        val decoded = decode(extJson)
        val hintName = sanitizeDisplayName(fallbackOperatorName)
        // A non-positive hint becomes null, so the revokeTime elvis chains below fall through to
        // the next value.
        val hintTime = revokeTimeHint.takeIf { it > 0L }

        if (decoded != null && isSystemReview(decoded)) {
            // Clears the operator and both nicknames, and sets recallType to the canonical
            // upper-case constant. revokeTime keeps a stored positive value, otherwise uses the
            // hint: stored 0 with hint 1700 gives 1700.
            val meta = decoded.copy(
                operatorId = 0L,
                operatorNickname = "",
                originalSenderNickname = "",
                recallType = RECALL_SYSTEM_REVIEW,
                revokeTime = decoded.revokeTime.takeIf { it > 0 } ?: hintTime ?: decoded.revokeTime,
            )
            return encode(meta)
        }

        if (decoded != null) {
            // Priority is the stored id, then the current user when isOperatorMe, then the hint.
            // For example, stored 0, isOperatorMe true and current user 42 give 42.
            val operatorId = when {
                decoded.operatorId > 0L -> decoded.operatorId
                isOperatorMe && selfUserId > 0L -> selfUserId
                operatorIdHint > 0L -> operatorIdHint
                else -> 0L
            }
            // The hint name fills in only a blank sanitized operator name. The original sender
            // name is sanitized but gets no fallback.
            val operatorName = sanitizeDisplayName(decoded.operatorNickname)
                .ifBlank { hintName }
            val originalName = sanitizeDisplayName(decoded.originalSenderNickname)
            return encode(
                decoded.copy(
                    operatorId = operatorId,
                    operatorNickname = operatorName,
                    originalSenderNickname = originalName,
                    revokeTime = decoded.revokeTime.takeIf { it > 0 } ?: hintTime ?: decoded.revokeTime,
                ),
            )
        }

        // No payload decoded, so a fresh one is built. recallType stays empty, which makes
        // isSystemReview and isAdminRecallOther false for it.
        val operatorId = when {
            isOperatorMe && selfUserId > 0L -> selfUserId
            operatorIdHint > 0L -> operatorIdHint
            else -> 0L
        }
        val meta = ImRevokeNoticeMeta(
            operatorId = operatorId,
            operatorNickname = hintName,
            noticeTemplate = if (isOperatorMe) "self_recall" else "",
            revokeTime = hintTime ?: 0L,
        )
        return encode(meta)
    }

    /**
     * 会话列表预览文案。
     *
     * @param isSendByMe 撤回的消息是否为自己发出；为真时显示「你」
     * @param fallbackOperatorName 兜底用的操作人名称
     */
    fun formatListPreview(
        extJson: String,
        isSendByMe: Boolean,
        fallbackOperatorName: String = ""
    ): String {
        val selfUserId = AuthSession.getUserId()
        // An undecodable payload uses the legacy text, which depends only on isSendByMe and the
        // sanitized fallback name.
        val meta = decode(extJson) ?: return legacyListPreview(
            isSendByMe,
            sanitizeDisplayName(fallbackOperatorName)
        )

        var operatorName = sanitizeDisplayName(meta.operatorNickname)
        // 操作人名为空：自己撤回时不显示名字，对方撤回时落回兜底名
        if (operatorName.isBlank()) {
            // A blank name stays empty when the operator id equals the current user id or the
            // message was sent by me. Otherwise the sanitized fallback name is used.
            operatorName = if (meta.operatorId == selfUserId || isSendByMe) ""
            else sanitizeDisplayName(fallbackOperatorName)
        }

        // Checked after the operator name is resolved, but system review returns its fixed text
        // whatever the names are.
        if (isSystemReview(meta)) return "系统撤回了一条消息"
        // The admin-on-other text needs a sender name, taken from the metadata or the fallback. If
        // both are empty, this falls through to the generic recall text. A blank operator name
        // shows a fixed admin label.
        if (isAdminRecallOther(meta)) {
            val senderName = sanitizeDisplayName(meta.originalSenderNickname)
                .ifBlank { sanitizeDisplayName(fallbackOperatorName) }
            if (senderName.isNotEmpty()) {
                return "${operatorName.ifBlank { "管理员" }} 撤回了一条 $senderName 的消息"
            }
        }
        return recallListPreview(
            operatorId = meta.operatorId,
            operatorName = operatorName,
            isSendByMe = isSendByMe,
            selfUserId = selfUserId,
            fallbackOperatorName = sanitizeDisplayName(fallbackOperatorName),
        )
    }

    private fun legacyListPreview(isSendByMe: Boolean, fallbackOperatorName: String): String =
        when {
            // With no metadata, only isSendByMe marks the text as self. Otherwise the fallback
            // name is used, or a fixed label when it is blank.
            isSendByMe -> "你撤回了一条消息"
            else -> "${fallbackOperatorName.ifBlank { "对方" }} 撤回了一条消息"
        }

    private fun recallListPreview(
        operatorId: Long,
        operatorName: String,
        isSendByMe: Boolean,
        selfUserId: Long,
        fallbackOperatorName: String,
    ): String =
        when {
            // The self text is chosen by a matching id or by isSendByMe. Otherwise the name chain
            // is operator name, then fallback name, then a fixed label.
            operatorId == selfUserId || isSendByMe -> "你撤回了一条消息"
            else -> {
                val name = operatorName.ifBlank { fallbackOperatorName.ifBlank { "对方" } }
                "$name 撤回了一条消息"
            }
        }

    /**
     * 从 HTTP 撤回字段合成元数据。
     *
     * revokeType：1 自行撤回；2 系统审核；3 管理员撤回（操作人与原发送人相同时按自撤处理）。
     */
    fun fromHttpRevokeFields(
        revokeOperatorId: Long?,
        revokeType: Int?,
        revokeOperatorNickname: String?,
        revokeSenderNickname: String?,
        originalSenderId: Long?,
        revokeTime: Long,
    ): ImRevokeNoticeMeta? {
        // A null type gives null, and so does any code outside the three known ones through the
        // else branch.
        val type = revokeType ?: return null
        // A non-positive sender id becomes 0. The operator id allows 0, and a negative value
        // becomes 0.
        val senderId = originalSenderId?.takeIf { it > 0L } ?: 0L
        val operatorId = revokeOperatorId?.takeIf { it >= 0L } ?: 0L
        val operatorName = sanitizeDisplayName(revokeOperatorNickname)
        val senderName = sanitizeDisplayName(revokeSenderNickname)
        return when (type) {
            // For a self recall, the operator id falls back to the sender id when it is 0, and the
            // sender name falls back to the operator name.
            REVOKE_TYPE_SELF -> ImRevokeNoticeMeta(
                operatorId = if (operatorId > 0L) operatorId else senderId,
                operatorNickname = operatorName,
                originalSenderId = senderId,
                originalSenderNickname = senderName.ifBlank { operatorName },
                recallType = RECALL_SELF_SELF,
                noticeTemplate = "self_recall",
                revokeTime = revokeTime,
            )
            // For system review, operatorId keeps its default of 0 and both names are blank.
            // isAdminRecallOther rejects this meta despite its admin template because the system
            // check runs first.
            REVOKE_TYPE_SYSTEM -> ImRevokeNoticeMeta(
                operatorNickname = "",
                originalSenderId = senderId,
                originalSenderNickname = "",
                recallType = RECALL_SYSTEM_REVIEW,
                noticeTemplate = "admin_recall_other",
                revokeTime = revokeTime,
            )
            REVOKE_TYPE_ADMIN -> {
                // Only equal, positive ids give ADMIN_SELF. If either id is 0, the result is
                // ADMIN_OTHER.
                if (operatorId > 0L && senderId > 0L && operatorId == senderId) {
                    // 操作人即原发送人：按自撤处理
                    ImRevokeNoticeMeta(
                        operatorId = operatorId,
                        operatorNickname = operatorName,
                        originalSenderId = senderId,
                        originalSenderNickname = senderName.ifBlank { operatorName },
                        recallType = RECALL_ADMIN_SELF,
                        noticeTemplate = "self_recall",
                        revokeTime = revokeTime,
                    )
                } else {
                    // 管理员撤回他人 → 文案走「{operatorName} 撤回了一条 {senderName} 的消息」
                    ImRevokeNoticeMeta(
                        operatorId = operatorId,
                        operatorNickname = operatorName,
                        originalSenderId = senderId,
                        originalSenderNickname = senderName,
                        recallType = RECALL_ADMIN_OTHER,
                        noticeTemplate = "admin_recall_other",
                        revokeTime = revokeTime,
                    )
                }
            }
            else -> null
        }
    }

    /** 从会话列表行的 lastRevoke* 字段合成元数据；最后消息非撤回状态时返回 null。 */
    fun fromRecentListFields(
        lastMessageStatus: Int?,
        lastRevokeType: Int?,
        lastRevokeOperatorNickname: String?,
        lastMessageSenderId: Long?,
        selfUserId: Long,
    ): ImRevokeNoticeMeta? {
        if (lastMessageStatus != LAST_MESSAGE_STATUS_REVOKED) return null
        // A missing type is treated as a self recall.
        val type = lastRevokeType ?: REVOKE_TYPE_SELF
        val operatorName = sanitizeDisplayName(lastRevokeOperatorNickname)
        val senderId = lastMessageSenderId?.takeIf { it > 0L } ?: 0L
        // The system and admin branches carry no ids. The admin branch has no template, but its
        // recallType alone makes isAdminRecallOther true. The else branch sets the self_recall
        // template only when the sender is the current positive user id.
        return when (type) {
            REVOKE_TYPE_SYSTEM -> ImRevokeNoticeMeta(
                recallType = RECALL_SYSTEM_REVIEW,
                noticeTemplate = "admin_recall_other",
            )
            REVOKE_TYPE_ADMIN -> ImRevokeNoticeMeta(
                operatorNickname = operatorName,
                recallType = RECALL_ADMIN_OTHER,
            )
            else -> ImRevokeNoticeMeta(
                operatorId = if (senderId == selfUserId && selfUserId > 0L) selfUserId else senderId,
                operatorNickname = operatorName,
                originalSenderId = senderId,
                recallType = RECALL_SELF_SELF,
                noticeTemplate = if (senderId == selfUserId && selfUserId > 0L) "self_recall" else "",
            )
        }
    }

    /**
     * Copies the event fields one-to-one and sanitizes only the two nicknames.
     */
    fun fromRevokeEvent(event: ImInboundEvent.Revoke): ImRevokeNoticeMeta =
        ImRevokeNoticeMeta(
            operatorId = event.operatorId,
            operatorNickname = sanitizeDisplayName(event.operatorNickname),
            originalSenderId = event.originalSenderId,
            originalSenderNickname = sanitizeDisplayName(event.originalSenderNickname),
            recallType = event.recallType,
            noticeTemplate = event.noticeTemplate,
            revokeTime = event.revokeTime,
        )

    /**
     * True when recallType is ADMIN_OTHER in any letter case, or when the template is
     * admin_recall_other and the meta is not system review. System review is never treated as
     * admin-on-other.
     */
    fun isAdminRecallOther(meta: ImRevokeNoticeMeta?): Boolean {
        if (meta == null) return false
        if (isSystemReview(meta)) return false
        return meta.recallType.equals(RECALL_ADMIN_OTHER, ignoreCase = true)
            || (meta.noticeTemplate == "admin_recall_other"
                && !meta.recallType.equals(RECALL_SYSTEM_REVIEW, ignoreCase = true))
    }

    fun isSystemReview(meta: ImRevokeNoticeMeta?): Boolean {
        if (meta == null) return false
        return meta.recallType.equals(RECALL_SYSTEM_REVIEW, ignoreCase = true)
    }

    /**
     * Both ids must be positive, so an operator id of 0 never matches a logged-out id of 0.
     */
    fun isOperatorCurrentUser(meta: ImRevokeNoticeMeta?, selfUserId: Long = AuthSession.getUserId()): Boolean =
        meta != null && selfUserId > 0L && meta.operatorId > 0L && meta.operatorId == selfUserId

    /**
     * 新的 ext_json 不带有效撤回信息时，保留已有的 revokeNotice。
     */
    fun preserveRevokeNotice(existingExtJson: String, incomingExtJson: String): String {
        val existing = decode(existingExtJson)
        val incoming = decode(incomingExtJson)
        // The incoming payload counts as a real revoke when it has a positive operator id or is
        // system review.
        val incomingLooksRevoked = incoming != null
            && (incoming.operatorId > 0L || isSystemReview(incoming))
        val incomingHasRevokeNotice = incoming != null && !incoming.recallType.isBlank()
        val existingHasRevokeNotice = existing != null && !existing.recallType.isBlank()
        // The existing payload is kept when the incoming one is not a real revoke and either has
        // no recallType or the existing one has one too. It is merged into the incoming text so
        // the incoming payload's other fields survive. For example, incoming operatorId 0 with an
        // empty recallType, plus a decodable existing payload, gives the incoming JSON with the
        // existing notice.
        if (!incomingLooksRevoked && (!incomingHasRevokeNotice || existingHasRevokeNotice) && existing != null) {
            return mergeIntoExtJson(incomingExtJson, existing)
        }
        return incomingExtJson
    }

    /**
     * True for any content that parses and has the revokeNotice key, whatever else it holds.
     */
    fun isListPayload(content: String): Boolean =
        decode(content) != null

    /**
     * 判断是否为占位展示名（空名也算占位）。
     */
    fun isPlaceholderDisplayName(name: String?): Boolean {
        // Matches the lower-cased text using Locale.ROOT against four English words and four
        // escaped entries. Null, empty and whitespace-only names count as placeholders.
        val t = name?.trim()?.toString() ?: ""
        if (t.isEmpty()) return true
        return when (t.lowercase(Locale.ROOT)) {
            "friend", "someone", "member", "the other party",
            "\u670b\u53cb", "\u5bf9\u65b9", "\u6709\u4eba", "\u6210\u5458",
            -> true
            else -> false
        }
    }

    /**
     * decode, encode and mergeIntoExtJson all use this same key.
     */
    private const val KEY = "revokeNotice"
}
