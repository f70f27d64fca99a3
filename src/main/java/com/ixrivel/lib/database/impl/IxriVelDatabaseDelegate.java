package com.ixrivel.lib.database.impl;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's open-helper delegate for IxriVelDatabase (version 15): the table SQL and schema check of
 * app.im.data.PushStarter.createTables/validateSchema, on Room's API.
 */
final class IxriVelDatabaseDelegate extends RoomOpenHelper.Delegate {
    private final IxriVelDatabase_Impl database;

    IxriVelDatabaseDelegate(IxriVelDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`id` TEXT NOT NULL, `ownerUserId` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `msgScope` INTEGER NOT NULL, `clientMsgId` TEXT NOT NULL, `serverMsgId` TEXT, `seq` INTEGER NOT NULL, `fromUserId` TEXT NOT NULL, `msgType` TEXT NOT NULL, `contentJson` TEXT NOT NULL, `sendTime` INTEGER NOT NULL, `serverTime` INTEGER NOT NULL, `status` TEXT NOT NULL, `isSendByMe` INTEGER NOT NULL, `extJson` TEXT NOT NULL, `localHidden` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_messages_ownerUserId_conversationId_msgScope` ON `chat_messages` (`ownerUserId`, `conversationId`, `msgScope`)");
        // Each clientMsgId may appear only once, so inserting the same client message twice fails
        // or must be resolved by the caller.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_messages_clientMsgId` ON `chat_messages` (`clientMsgId`)");
        // serverMsgId is nullable. SQLite lets many rows share NULL in a unique index, so unsent
        // messages do not collide here.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_messages_serverMsgId` ON `chat_messages` (`serverMsgId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_messages_ownerUserId_conversationId_msgScope_seq` ON `chat_messages` (`ownerUserId`, `conversationId`, `msgScope`, `seq`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `conversations` (`ownerUserId` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `conversationType` INTEGER NOT NULL, `targetId` TEXT NOT NULL, `nickName` TEXT, `remark` TEXT, `avatar` TEXT, `lastMessageContent` TEXT NOT NULL, `lastMessageSenderName` TEXT NOT NULL, `lastMessageTime` TEXT NOT NULL, `lastMessageType` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `draft` TEXT NOT NULL, `hasAtMe` INTEGER NOT NULL, `lastSeq` INTEGER NOT NULL, `lastReadSeq` INTEGER NOT NULL, `msgScope` INTEGER NOT NULL, `labelId` TEXT NOT NULL, `groupStatus` INTEGER, `userGroupStatus` INTEGER NOT NULL, PRIMARY KEY(`ownerUserId`, `conversationId`, `msgScope`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `friends` (`ownerUserId` INTEGER NOT NULL, `friendUserId` INTEGER NOT NULL, `nickname` TEXT, `avatar` TEXT, `remark` TEXT, `isSpirit` INTEGER NOT NULL, `status` INTEGER, `createTime` TEXT, `updateTime` TEXT, `syncedAt` INTEGER NOT NULL, PRIMARY KEY(`ownerUserId`, `friendUserId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_seq_gap` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerUserId` INTEGER NOT NULL, `conversationId` TEXT NOT NULL, `msgScope` INTEGER NOT NULL, `fromSeq` INTEGER NOT NULL, `toSeq` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL, `status` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        // At most one gap row may exist per conversation, scope and exact fromSeq..toSeq range.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_im_seq_gap_ownerUserId_conversationId_msgScope_fromSeq_toSeq` ON `im_seq_gap` (`ownerUserId`, `conversationId`, `msgScope`, `fromSeq`, `toSeq`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_im_seq_gap_ownerUserId_status` ON `im_seq_gap` (`ownerUserId`, `status`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash must match the schema this code expects. Any column or index
        // change here needs the same change in validateSchema and a new hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4a819de2b1cb6a805516f89d609f8dc')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `chat_messages`");
        db.execSQL("DROP TABLE IF EXISTS `conversations`");
        db.execSQL("DROP TABLE IF EXISTS `friends`");
        db.execSQL("DROP TABLE IF EXISTS `im_seq_gap`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.openDatabase(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap hashMap = new HashMap(16);
        // The first argument is the column's position in the primary key: 0 means not part of it.
        // conversations uses 1, 2, 3 to mirror its composite key order.
        hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap.put("ownerUserId", new TableInfo.Column("ownerUserId", "INTEGER", true, 0, null, 1));
        hashMap.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, 1));
        hashMap.put("msgScope", new TableInfo.Column("msgScope", "INTEGER", true, 0, null, 1));
        hashMap.put("clientMsgId", new TableInfo.Column("clientMsgId", "TEXT", true, 0, null, 1));
        hashMap.put("serverMsgId", new TableInfo.Column("serverMsgId", "TEXT", false, 0, null, 1));
        hashMap.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, 1));
        hashMap.put("fromUserId", new TableInfo.Column("fromUserId", "TEXT", true, 0, null, 1));
        hashMap.put("msgType", new TableInfo.Column("msgType", "TEXT", true, 0, null, 1));
        hashMap.put("contentJson", new TableInfo.Column("contentJson", "TEXT", true, 0, null, 1));
        hashMap.put("sendTime", new TableInfo.Column("sendTime", "INTEGER", true, 0, null, 1));
        hashMap.put("serverTime", new TableInfo.Column("serverTime", "INTEGER", true, 0, null, 1));
        hashMap.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        hashMap.put("isSendByMe", new TableInfo.Column("isSendByMe", "INTEGER", true, 0, null, 1));
        hashMap.put("extJson", new TableInfo.Column("extJson", "TEXT", true, 0, null, 1));
        hashMap.put("localHidden", new TableInfo.Column("localHidden", "INTEGER", true, 0, null, 1));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(4);
        hashSet2.add(new TableInfo.Index("index_chat_messages_ownerUserId_conversationId_msgScope", false, Arrays.asList("ownerUserId", "conversationId", "msgScope"), Arrays.asList("ASC", "ASC", "ASC")));
        hashSet2.add(new TableInfo.Index("index_chat_messages_clientMsgId", true, Arrays.asList("clientMsgId"), Arrays.asList("ASC")));
        // serverMsgId is expected as not-null false here, matching its nullable declaration in
        // createTables.
        hashSet2.add(new TableInfo.Index("index_chat_messages_serverMsgId", true, Arrays.asList("serverMsgId"), Arrays.asList("ASC")));
        hashSet2.add(new TableInfo.Index("index_chat_messages_ownerUserId_conversationId_msgScope_seq", false, Arrays.asList("ownerUserId", "conversationId", "msgScope", "seq"), Arrays.asList("ASC", "ASC", "ASC", "ASC")));
        TableInfo tableInfo = new TableInfo("chat_messages", hashMap, hashSet, hashSet2);
        TableInfo tableInfoRead = TableInfo.read(db, "chat_messages");
        if (!tableInfo.equals(tableInfoRead)) {
            return new RoomOpenHelper.ValidationResult(false, "chat_messages(com.ixrivel.service.im.data.entity.ChatMessageEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfoRead);
        }
        HashMap hashMap2 = new HashMap(22);
        hashMap2.put("ownerUserId", new TableInfo.Column("ownerUserId", "INTEGER", true, 1, null, 1));
        hashMap2.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 2, null, 1));
        hashMap2.put("conversationType", new TableInfo.Column("conversationType", "INTEGER", true, 0, null, 1));
        hashMap2.put("targetId", new TableInfo.Column("targetId", "TEXT", true, 0, null, 1));
        hashMap2.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, 1));
        hashMap2.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        hashMap2.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        hashMap2.put("lastMessageContent", new TableInfo.Column("lastMessageContent", "TEXT", true, 0, null, 1));
        hashMap2.put("lastMessageSenderName", new TableInfo.Column("lastMessageSenderName", "TEXT", true, 0, null, 1));
        hashMap2.put("lastMessageTime", new TableInfo.Column("lastMessageTime", "TEXT", true, 0, null, 1));
        hashMap2.put("lastMessageType", new TableInfo.Column("lastMessageType", "INTEGER", true, 0, null, 1));
        hashMap2.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
        hashMap2.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, 1));
        hashMap2.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", true, 0, null, 1));
        hashMap2.put("draft", new TableInfo.Column("draft", "TEXT", true, 0, null, 1));
        hashMap2.put("hasAtMe", new TableInfo.Column("hasAtMe", "INTEGER", true, 0, null, 1));
        hashMap2.put("lastSeq", new TableInfo.Column("lastSeq", "INTEGER", true, 0, null, 1));
        hashMap2.put("lastReadSeq", new TableInfo.Column("lastReadSeq", "INTEGER", true, 0, null, 1));
        hashMap2.put("msgScope", new TableInfo.Column("msgScope", "INTEGER", true, 3, null, 1));
        hashMap2.put("labelId", new TableInfo.Column("labelId", "TEXT", true, 0, null, 1));
        hashMap2.put("groupStatus", new TableInfo.Column("groupStatus", "INTEGER", false, 0, null, 1));
        hashMap2.put("userGroupStatus", new TableInfo.Column("userGroupStatus", "INTEGER", true, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("conversations", hashMap2, hashSet3, hashSet4);
        TableInfo tableInfoRead2 = TableInfo.read(db, "conversations");
        if (!tableInfo2.equals(tableInfoRead2)) {
            return new RoomOpenHelper.ValidationResult(false, "conversations(com.ixrivel.service.im.data.entity.ConversationEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + tableInfoRead2);
        }
        HashMap hashMap3 = new HashMap(10);
        hashMap3.put("ownerUserId", new TableInfo.Column("ownerUserId", "INTEGER", true, 1, null, 1));
        hashMap3.put("friendUserId", new TableInfo.Column("friendUserId", "INTEGER", true, 2, null, 1));
        hashMap3.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        hashMap3.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        hashMap3.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, 1));
        hashMap3.put("isSpirit", new TableInfo.Column("isSpirit", "INTEGER", true, 0, null, 1));
        hashMap3.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        hashMap3.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, 1));
        hashMap3.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, 1));
        hashMap3.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("friends", hashMap3, hashSet5, hashSet6);
        TableInfo tableInfoRead3 = TableInfo.read(db, "friends");
        if (!tableInfo3.equals(tableInfoRead3)) {
            return new RoomOpenHelper.ValidationResult(false, "friends(com.ixrivel.service.social.data.entity.FriendEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + tableInfoRead3);
        }
        HashMap hashMap4 = new HashMap(10);
        hashMap4.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        hashMap4.put("ownerUserId", new TableInfo.Column("ownerUserId", "INTEGER", true, 0, null, 1));
        hashMap4.put("conversationId", new TableInfo.Column("conversationId", "TEXT", true, 0, null, 1));
        hashMap4.put("msgScope", new TableInfo.Column("msgScope", "INTEGER", true, 0, null, 1));
        hashMap4.put("fromSeq", new TableInfo.Column("fromSeq", "INTEGER", true, 0, null, 1));
        hashMap4.put("toSeq", new TableInfo.Column("toSeq", "INTEGER", true, 0, null, 1));
        hashMap4.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
        hashMap4.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        hashMap4.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        hashMap4.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(2);
        hashSet8.add(new TableInfo.Index("index_im_seq_gap_ownerUserId_conversationId_msgScope_fromSeq_toSeq", true, Arrays.asList("ownerUserId", "conversationId", "msgScope", "fromSeq", "toSeq"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
        hashSet8.add(new TableInfo.Index("index_im_seq_gap_ownerUserId_status", false, Arrays.asList("ownerUserId", "status"), Arrays.asList("ASC", "ASC")));
        TableInfo tableInfo4 = new TableInfo("im_seq_gap", hashMap4, hashSet7, hashSet8);
        TableInfo tableInfoRead4 = TableInfo.read(db, "im_seq_gap");
        if (!tableInfo4.equals(tableInfoRead4)) {
            return new RoomOpenHelper.ValidationResult(false, "im_seq_gap(com.ixrivel.service.im.data.entity.ImSeqGapEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + tableInfoRead4);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
