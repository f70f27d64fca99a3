/*
 * Answers whether the current user has a stored message at exactly a given sequence in one
 * conversation. It returns false before any query when the ID is blank, the seq is not positive,
 * or no user is logged in.
 */
package app.im.service

class ExactSeqMessageCheck(
    /**
     * 会话类型。
     */
    private val chatType: Int,

    /**
     * 期望匹配的序列号。
     */
    private val seq: Long,

    /**
     * 仓库接口，用于访问消息数据。
     */
    private val repo: ImRealtimeServiceImpl,

    /**
     * 会话标识，去除首尾空白后用于查询。
     */
    private val text: String
) {
    /**
     * 校验给定会话和序列号是否指向存在的消息。
     *
     * @return 若存在指定序列号的消息则返回 true，否则返回 false。
     */
    suspend fun check(): Boolean {
        val normalizedBoundData = text.trim()
        if (normalizedBoundData.isEmpty() || seq <= 0L) return false
        val userId = repo.userSession.getUserId()
        if (userId <= 0L) return false
        // The seq is passed both as a number and as its decimal string, for example 42 and "42".
        return repo.chatMessageDao.hasMessageAtSeqExact(
            ownerUserId = userId,
            conversationId = normalizedBoundData,
            msgScope = chatType,
            seq = seq,
            seqKey = seq.toString(),
        )
    }

}
