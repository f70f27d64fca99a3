package com.ixrivel.lib.database.impl

import androidx.room.RoomDatabase
import com.ixrivel.service.im.data.dao.ChatMessageDao
import com.ixrivel.service.im.data.dao.ConversationDao
import com.ixrivel.service.im.data.dao.ImSeqGapDao
import com.ixrivel.service.social.data.dao.FriendDao

/**
 * 应用本地库（消息、会话、好友、序号缺口）；实现见 IxriVelDatabase_Impl。
 */
abstract class IxriVelDatabase : RoomDatabase() {
    abstract fun chatMessageDao(): ChatMessageDao

    abstract fun conversationDao(): ConversationDao

    abstract fun friendDao(): FriendDao

    abstract fun imSeqGapDao(): ImSeqGapDao
}
