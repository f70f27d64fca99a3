package app.im.service

class AfterSeqMessageCheck(
    /**
     * 会话类型。
     */
    private val chatType: Int,

    /**
     * 消息在该会话中的序列号阈值。
     */
    private val seq: Long,

    /**
     * 仓库层实例，用于获取当前用户ID及消息数据。
     */
    private val repo: ImRealtimeServiceImpl,

    /**
     * 会话标识，去除首尾空白后用于查询。
     */
    private val text: String
) {
    /**
     * 判断给定的会话（由 text 和 chatType 标识）是否存在比指定序列号更新的消息。
     *
     * @return 若存在序列号大于指定 seq 的消息，则返回 true；否则返回 false。
     */
    suspend fun check(): Boolean {
        val normalizedBoundData = text.trim()
        // A blank id or a non-positive threshold returns false without querying.
        if (normalizedBoundData.isEmpty() || seq <= 0L) return false
        val userId = repo.userSession.getUserId()
        // Without a logged-in user (id ≤ 0) the answer is always false.
        if (userId <= 0L) return false
        return repo.chatMessageDao.hasMessageAfterSeq(userId, normalizedBoundData, chatType, seq)
    }

}
