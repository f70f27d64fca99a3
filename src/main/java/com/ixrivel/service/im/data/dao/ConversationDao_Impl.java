/*
 * Keeps one summary row per conversation in the SQLite table conversations, keyed by owner id,
 * conversation id and message scope, and reads those rows back as ConversationEntity objects
 * through Room. Whole-entity writes go through the insertion, update and deletion adapters built
 * in the constructor. Targeted column changes each use one shared prepared statement, which the
 * method acquires, binds, runs inside its own transaction and then releases. Each one-shot method
 * hands its work to CoroutinesRoom.execute and resumes the caller with the result. The two observe
 * methods instead return flows that run their query again whenever the conversations table is
 * written. Reads rebuild entities column by column, turning stored 0/1 integers back into booleans
 * and NULLs into null fields.
 */
package com.ixrivel.service.im.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;


import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixrivel.service.im.data.entity.ConversationEntity;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


import kotlin.coroutines.Continuation;

/**
 * Implements ConversationDao over a single RoomDatabase. Every field is final and set in the
 * constructor, so an instance is ready as soon as it is built. Each shared statement is used by
 * every caller of the one method that owns it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl implements ConversationDao {
  // Database that every method runs against and opens transactions on. The adapters and shared
  // statements below were created with it.
  private final RoomDatabase __db;

  // Writes a whole ConversationEntity with INSERT OR REPLACE and is used by insert and insertAll.
  // A clashing row is removed and a new one is written from the entity alone.
  private final EntityInsertionAdapter __insertionAdapterOfConversationEntity;

  // Deletes the row whose ownerUserId, conversationId and msgScope equal the given entity's
  // values. The entity's other fields play no part in the match.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfConversationEntity;

  // Overwrites all 22 columns of the row matched by the entity's own ownerUserId, conversationId
  // and msgScope. Used only by update.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfConversationEntity;

  // Shared statement behind applyNewMessage. The four last-message columns change only when the
  // incoming message is not older than the stored one. lastSeq only rises, and unreadCount always
  // grows by the given increment.
  private final SharedSQLiteStatement __preparedStmtOfApplyNewMessage;

  // Shared statement behind bumpLastSeqAndUnread. It raises lastSeq when the new value is larger
  // and adds to unreadCount, without touching the summary text.
  private final SharedSQLiteStatement __preparedStmtOfBumpLastSeqAndUnread;

  // Shared statement behind applyNewMessageForce. It writes the summary and lastSeq with no
  // comparison against the stored row, and adds to the unread count.
  private final SharedSQLiteStatement __preparedStmtOfApplyNewMessageForce;

  // Shared statement behind updateLastMessageSummary. It sets content, sender, time and type, and
  // leaves every counter and sequence number as stored.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMessageSummary;

  // Shared statement behind markRead. It moves lastReadSeq forward only and sets unreadCount to 0.
  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePinned;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMuted;

  // Shared statement behind applySystemNotifySummary. It uses the same guarded summary update as
  // applyNewMessage, but it assigns unreadCount instead of adding to it.
  private final SharedSQLiteStatement __preparedStmtOfApplySystemNotifySummary;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDraft;

  private final SharedSQLiteStatement __preparedStmtOfUpdateHasAtMe;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRemark;

  // Shared statement behind updatePeerProfile. It changes nickName and avatar together in one
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePeerProfile;

  // Shared statement behind clearConversationMessagesSummary. It empties the summary and zeroes
  // the counters, but keeps lastMessageTime.
  private final SharedSQLiteStatement __preparedStmtOfClearConversationMessagesSummary;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Shared statement behind deleteByOwner. It matches on owner alone, so it covers every scope.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOwner;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByOwnerAndScope;

  // Shared statement behind deleteAll. It has no WHERE clause and no placeholders.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  @SuppressWarnings("this-escape")
  public ConversationDao_Impl(final RoomDatabase __db) {
    // Builds the three entity adapters and all seventeen shared statements. Only their SQL text is
    // fixed here. Each statement is compiled by Room when it is first acquired, and then reused
    // while no other caller holds it.
    this.__db = __db;
    this.__insertionAdapterOfConversationEntity = new EntityInsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // The 22 placeholders follow the column list order, and bind below fills them 1 to 22 in
        // the same order, so adding a column means changing both. OR REPLACE deletes a conflicting
        // row before inserting. Fields the caller leaves at their defaults, such as a saved draft,
        // pin flag or lastReadSeq, are therefore lost unless the entity carries the old values.
        return "INSERT OR REPLACE INTO `conversations` (`ownerUserId`,`conversationId`,`conversationType`,`targetId`,`nickName`,`remark`,`avatar`,`lastMessageContent`,`lastMessageSenderName`,`lastMessageTime`,`lastMessageType`,`unreadCount`,`isPinned`,`isMuted`,`draft`,`hasAtMe`,`lastSeq`,`lastReadSeq`,`msgScope`,`labelId`,`groupStatus`,`userGroupStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Maps each entity getter to its placeholder. Nullable text columns and the nullable
      // groupStatus get bindNull when absent, while the primitive columns are bound directly.
      public void bind(final SupportSQLiteStatement statement, final ConversationEntity entity) {
        statement.bindLong(1, entity.getOwnerUserId());
        // A null conversationId is stored as NULL. The key-based statements in this class would
        // then bind NULL as well, and conversationId = NULL is never true in SQL, so none of them
        // can reach such a row.
        if (entity.getConversationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConversationId());
        }
        statement.bindLong(3, entity.getConversationType());
        if (entity.getTargetId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTargetId());
        }
        if (entity.getNickName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNickName());
        }
        if (entity.getRemark() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRemark());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        if (entity.getLastMessageContent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastMessageContent());
        }
        if (entity.getLastMessageSenderName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLastMessageSenderName());
        }
        if (entity.getLastMessageTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLastMessageTime());
        }
        statement.bindLong(11, entity.getLastMessageType());
        statement.bindLong(12, entity.getUnreadCount());
        // Booleans are stored as 1 or 0. The read paths turn any non-zero value back into true.
        final int _tmp = entity.isPinned() ? 1 : 0;
        statement.bindLong(13, _tmp);
        final int _tmp_1 = entity.isMuted() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        if (entity.getDraft() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDraft());
        }
        final int _tmp_2 = entity.getHasAtMe() ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        statement.bindLong(17, entity.getLastSeq());
        statement.bindLong(18, entity.getLastReadSeq());
        statement.bindLong(19, entity.getMsgScope());
        if (entity.getLabelId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLabelId());
        }
        // groupStatus is the only nullable numeric column here, so a missing status stays NULL
        // rather than becoming 0. The reads map NULL back to a null Integer.
        if (entity.getGroupStatus() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getGroupStatus());
        }
        statement.bindLong(22, entity.getUserGroupStatus());
      }

      // Untyped entry point that the adapter calls. It casts and forwards, so anything other than
      // a ConversationEntity throws ClassCastException here.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (ConversationEntity) entity);
      }
    };
    this.__deletionAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Matches on the three key columns only. A row that differs in any one of them, for
        // example the same conversation in another scope, is left alone.
        return "DELETE FROM `conversations` WHERE `ownerUserId` = ? AND `conversationId` = ? AND `msgScope` = ?";
      }

      // Binds just the key in WHERE order: owner, conversation id, scope.
      public void bind(final SupportSQLiteStatement statement, final ConversationEntity entity) {
        statement.bindLong(1, entity.getOwnerUserId());
        if (entity.getConversationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConversationId());
        }
        statement.bindLong(3, entity.getMsgScope());
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (ConversationEntity) entity);
      }
    };
    this.__updateAdapterOfConversationEntity = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String createQuery() {
        // Sets all 22 columns, then matches on the key in placeholders 23 to 25. OR ABORT makes a
        // constraint failure end this statement with an exception instead of skipping or replacing
        // the row.
        return "UPDATE OR ABORT `conversations` SET `ownerUserId` = ?,`conversationId` = ?,`conversationType` = ?,`targetId` = ?,`nickName` = ?,`remark` = ?,`avatar` = ?,`lastMessageContent` = ?,`lastMessageSenderName` = ?,`lastMessageTime` = ?,`lastMessageType` = ?,`unreadCount` = ?,`isPinned` = ?,`isMuted` = ?,`draft` = ?,`hasAtMe` = ?,`lastSeq` = ?,`lastReadSeq` = ?,`msgScope` = ?,`labelId` = ?,`groupStatus` = ?,`userGroupStatus` = ? WHERE `ownerUserId` = ? AND `conversationId` = ? AND `msgScope` = ?";
      }

      public void bind(final SupportSQLiteStatement statement, final ConversationEntity entity) {
        statement.bindLong(1, entity.getOwnerUserId());
        if (entity.getConversationId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConversationId());
        }
        statement.bindLong(3, entity.getConversationType());
        if (entity.getTargetId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTargetId());
        }
        if (entity.getNickName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNickName());
        }
        if (entity.getRemark() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRemark());
        }
        if (entity.getAvatar() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAvatar());
        }
        if (entity.getLastMessageContent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastMessageContent());
        }
        if (entity.getLastMessageSenderName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getLastMessageSenderName());
        }
        if (entity.getLastMessageTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLastMessageTime());
        }
        statement.bindLong(11, entity.getLastMessageType());
        statement.bindLong(12, entity.getUnreadCount());
        final int _tmp = entity.isPinned() ? 1 : 0;
        statement.bindLong(13, _tmp);
        final int _tmp_1 = entity.isMuted() ? 1 : 0;
        statement.bindLong(14, _tmp_1);
        if (entity.getDraft() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDraft());
        }
        final int _tmp_2 = entity.getHasAtMe() ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        statement.bindLong(17, entity.getLastSeq());
        statement.bindLong(18, entity.getLastReadSeq());
        statement.bindLong(19, entity.getMsgScope());
        if (entity.getLabelId() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getLabelId());
        }
        if (entity.getGroupStatus() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getGroupStatus());
        }
        statement.bindLong(22, entity.getUserGroupStatus());
        // The WHERE key is taken from the same entity as the SET values, so the key columns are
        // rewritten with the values they already hold. Moving a row to another key, such as a
        // different scope, takes a delete followed by an insert.
        statement.bindLong(23, entity.getOwnerUserId());
        if (entity.getConversationId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getConversationId());
        }
        statement.bindLong(25, entity.getMsgScope());
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (ConversationEntity) entity);
      }
    };
    // Each summary column uses the same choice. It takes the new value when the stored time is
    // NULL or empty, when the new time sorts after the stored one, or when the times are equal and
    // the new seq exceeds the stored lastSeq; otherwise it keeps the old value. SQLite evaluates
    // every SET expression against the row as it was before the update. Because of that,
    // reassigning lastMessageTime and lastSeq in the same statement does not change what the other
    // CASE tests see.
    this.__preparedStmtOfApplyNewMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: stored time "120", lastSeq 7, unreadCount 2. A call with time "130", seq 5 and
        // inc 1 replaces content, sender, time and type because "130" > "120". lastSeq stays 7
        // because 5 > 7 fails, and unreadCount becomes 3. With time "120" and seq 8 the equal-time
        // branch fires instead, and lastSeq becomes 8. Times stored as text compare by characters,
        // so "9" sorts after "10".
        final String _query = "UPDATE conversations SET lastMessageContent = CASE WHEN lastMessageTime IS NULL OR lastMessageTime = '' THEN ? WHEN ? > lastMessageTime THEN ? WHEN ? = lastMessageTime AND ? > lastSeq THEN ? ELSE lastMessageContent END, lastMessageSenderName = CASE WHEN lastMessageTime IS NULL OR lastMessageTime = '' THEN ? WHEN ? > lastMessageTime THEN ? WHEN ? = lastMessageTime AND ? > lastSeq THEN ? ELSE lastMessageSenderName END, lastMessageTime = CASE WHEN lastMessageTime IS NULL OR lastMessageTime = '' THEN ? WHEN ? > lastMessageTime THEN ? WHEN ? = lastMessageTime AND ? > lastSeq THEN ? ELSE lastMessageTime END, lastMessageType = CASE WHEN lastMessageTime IS NULL OR lastMessageTime = '' THEN ? WHEN ? > lastMessageTime THEN ? WHEN ? = lastMessageTime AND ? > lastSeq THEN ? ELSE lastMessageType END, lastSeq = CASE WHEN ? > lastSeq THEN ? ELSE lastSeq END, unreadCount = unreadCount + ? WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfBumpLastSeqAndUnread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: lastSeq 7 and unreadCount 2. With seq 9 and inc 3, lastSeq becomes 9 and
        // unreadCount 5. With seq 4, lastSeq stays 7 but unreadCount still grows by 3.
        final String _query = "UPDATE conversations SET lastSeq = CASE WHEN ? > lastSeq THEN ? ELSE lastSeq END, unreadCount = unreadCount + ? WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfApplyNewMessageForce = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There are no CASE guards here, so lastSeq can move backward (stored 7, seq 5 gives 5)
        // and an older message can replace a newer summary. The unread count is still added to,
        // not set.
        final String _query = "UPDATE conversations SET lastMessageContent = ?, lastMessageSenderName = ?, lastMessageTime = ?, lastMessageType = ?, lastSeq = ?, unreadCount = unreadCount + ? WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMessageSummary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Leaves lastSeq, lastReadSeq and unreadCount untouched. Only the four summary columns of
        // the matched row change.
        final String _query = "UPDATE conversations SET lastMessageContent = ?, lastMessageSenderName = ?, lastMessageTime = ?, lastMessageType = ? WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with lastReadSeq 10, upToSeq 8 keeps 10 and upToSeq 12 sets 12. unreadCount
        // becomes 0 in both cases, however far upToSeq reaches.
        final String _query = "UPDATE conversations SET lastReadSeq = CASE WHEN ? > lastReadSeq THEN ? ELSE lastReadSeq END, unreadCount = 0 WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePinned = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET isPinned = ? WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMuted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET isMuted = ? WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfApplySystemNotifySummary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Guarded exactly like the applyNewMessage statement. The only difference is unreadCount =
        // ?, which replaces the count with the caller's value. Example: stored 5 and argument 2
        // gives 2, even when the summary itself is kept.
        final String _query = "UPDATE conversations SET lastMessageContent = CASE WHEN lastMessageTime IS NULL OR lastMessageTime = '' THEN ? WHEN ? > lastMessageTime THEN ? WHEN ? = lastMessageTime AND ? > lastSeq THEN ? ELSE lastMessageContent END, lastMessageSenderName = CASE WHEN lastMessageTime IS NULL OR lastMessageTime = '' THEN ? WHEN ? > lastMessageTime THEN ? WHEN ? = lastMessageTime AND ? > lastSeq THEN ? ELSE lastMessageSenderName END, lastMessageTime = CASE WHEN lastMessageTime IS NULL OR lastMessageTime = '' THEN ? WHEN ? > lastMessageTime THEN ? WHEN ? = lastMessageTime AND ? > lastSeq THEN ? ELSE lastMessageTime END, lastMessageType = CASE WHEN lastMessageTime IS NULL OR lastMessageTime = '' THEN ? WHEN ? > lastMessageTime THEN ? WHEN ? = lastMessageTime AND ? > lastSeq THEN ? ELSE lastMessageType END, lastSeq = CASE WHEN ? > lastSeq THEN ? ELSE lastSeq END, unreadCount = ? WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDraft = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET draft = ? WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHasAtMe = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET hasAtMe = ? WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET remark = ? WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePeerProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversations SET nickName = ?, avatar = ? WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearConversationMessagesSummary = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the summary text and resets type, counters and sequence numbers to 0, but leaves
        // lastMessageTime. The row therefore keeps its place in the time ordering of the observe
        // queries. Because the stored time stays set, a later applyNewMessage replaces the summary
        // only with a newer time, or with an equal time whose seq is above the reset lastSeq of 0.
        final String _query = "UPDATE conversations SET lastMessageContent = '', lastMessageSenderName = '', lastMessageType = 0, unreadCount = 0, lastSeq = 0, lastReadSeq = 0 WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same key match as the deletion adapter, but the key comes from separate arguments rather
        // than from an entity.
        final String _query = "DELETE FROM conversations WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOwner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations WHERE ownerUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOwnerAndScope = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every conversation of one owner within one scope. The owner's rows in other
        // scopes stay.
        final String _query = "DELETE FROM conversations WHERE ownerUserId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversations";
        return _query;
      }
    };
  }

  // Runs the insertion adapter inside a transaction; the true flag makes CoroutinesRoom use the
  // database's transaction dispatcher. The caller is resumed with the rowid the insert produced,
  // and after an OR REPLACE that is the rowid of the newly written row.
  @Override
  public Object insert(final ConversationEntity conversation,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped. endTransaction in the
        // finally then rolls the insert back before the exception reaches the caller.
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfConversationEntity.insertAndReturnId(conversation);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction, so an exception part-way leaves none of the
  // entities written. The returned ids follow the order of the input list, one per entity.
  @Override
  public Object insertAll(final List<ConversationEntity> conversations,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          final List<Long> _result = __insertionAdapterOfConversationEntity.insertAndReturnIdsList(conversations);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns the number of rows the update adapter changed. It is 0 when no row has the entity's
  // key, and an absent row is not created.
  @Override
  public Object update(final ConversationEntity conversation,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __updateAdapterOfConversationEntity.handle(conversation);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Returns how many rows matched the entity's key and were removed, 0 when none did.
  @Override
  public Object delete(final ConversationEntity conversation,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final int _total = __deletionAdapterOfConversationEntity.handle(conversation);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Binds a few arguments into 30 placeholders because the SQL repeats each value once per CASE
  // branch. The update reports nothing back, so for a conversation with no row yet the call does
  // nothing. The row must be inserted first for the message to count.
  @Override
  public Object applyNewMessage(final long ownerUserId, final String conversationId,
      final int scope, final String content, final String senderName, final String timeStr,
      final int type, final long seq, final int inc, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        // acquire hands out the shared compiled statement. It goes back through release in the
        // outer finally below once the update has run or failed, so another caller can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfApplyNewMessage.acquire();
        // Placeholders 1 to 6 belong to the lastMessageContent CASE: content, time, content, time,
        // seq, content, in the THEN/WHEN order of the SQL.
        int _argIndex = 1;
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        _argIndex = 2;
        // A null timeStr binds NULL, and a comparison with NULL is never true. If a time is
        // stored, neither the newer-time nor the equal-time branch fires and the summary stays.
        // Only an empty or NULL stored time lets the new values in, while lastSeq and unreadCount
        // still change.
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 3;
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        _argIndex = 4;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 6;
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        // Placeholders 7 to 12 repeat the same pattern for lastMessageSenderName, with senderName
        // in the THEN slots.
        _argIndex = 7;
        if (senderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, senderName);
        }
        _argIndex = 8;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 9;
        if (senderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, senderName);
        }
        _argIndex = 10;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 11;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 12;
        if (senderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, senderName);
        }
        // Placeholders 13 to 18 form the lastMessageTime CASE. Every slot is timeStr except the
        // seq test at 17, because the value written is the time itself.
        _argIndex = 13;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 14;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 15;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 16;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 17;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 18;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        // Placeholders 19 to 24 form the lastMessageType CASE, with type in the THEN slots and
        // timeStr and seq in the tests.
        _argIndex = 19;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 20;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 21;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 22;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 23;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 24;
        _stmt.bindLong(_argIndex, type);
        // Placeholders 25 and 26 both carry seq for the lastSeq CASE, which works like max(old,
        // seq). Example: old 7 and seq 9 gives 9.
        _argIndex = 25;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 26;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 27;
        // inc is added as given. A negative value lowers the count, and nothing here keeps it at
        // or above 0.
        _stmt.bindLong(_argIndex, inc);
        _argIndex = 28;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 29;
        // A null conversationId binds NULL, and conversationId = NULL is never true, so the update
        // then matches no row.
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 30;
        _stmt.bindLong(_argIndex, scope);
        // The update runs in its own transaction. On an exception setTransactionSuccessful is
        // skipped and endTransaction rolls back, while the outer finally still releases the
        // statement.
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is discarded, so callers cannot tell a matched row from a
            // missing one.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfApplyNewMessage.release(_stmt);
        }
      }
    }, $completion);
  }

  // Advances lastSeq and the unread counter without touching the summary. seq is bound twice
  // because the CASE reads it in both the test and the result.
  @Override
  public Object bumpLastSeqAndUnread(final long ownerUserId, final String conversationId,
      final int scope, final long seq, final int inc,
      final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfBumpLastSeqAndUnread.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, inc);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 5;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfBumpLastSeqAndUnread.release(_stmt);
        }
      }
    }, $completion);
  }

  // Unconditional counterpart of applyNewMessage, with nine placeholders and each argument bound
  // once. Nothing is compared with the stored time or lastSeq, so the order of calls alone decides
  // the final summary.
  @Override
  public Object applyNewMessageForce(final long ownerUserId, final String conversationId,
      final int scope, final String content, final String senderName, final String timeStr,
      final int type, final long seq, final int inc, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfApplyNewMessageForce.acquire();
        int _argIndex = 1;
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        _argIndex = 2;
        if (senderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, senderName);
        }
        _argIndex = 3;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, inc);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 8;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 9;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfApplyNewMessageForce.release(_stmt);
        }
      }
    }, $completion);
  }

  // Rewrites only the four summary columns. Null content, sender or time are written as NULL. A
  // NULL or empty time written here lets the first branch of a later applyNewMessage accept any
  // message.
  @Override
  public Object updateLastMessageSummary(final long ownerUserId, final String conversationId,
      final int scope, final String content, final String senderName, final String timeStr,
      final int type, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessageSummary.acquire();
        int _argIndex = 1;
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        _argIndex = 2;
        if (senderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, senderName);
        }
        _argIndex = 3;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 6;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 7;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateLastMessageSummary.release(_stmt);
        }
      }
    }, $completion);
  }

  // Binds upToSeq into both slots of the CASE, so markRead never lowers lastReadSeq, and then
  // zeroes unreadCount for the matched row.
  @Override
  public Object markRead(final long ownerUserId, final String conversationId, final int scope,
      final long upToSeq, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, upToSeq);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, upToSeq);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 4;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkRead.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores the flag as 1 or 0. The observe queries sort by isPinned DESC, so setting it moves the
  // conversation ahead of every unpinned one in those flows.
  @Override
  public Object updatePinned(final long ownerUserId, final String conversationId, final int scope,
      final boolean pinned, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePinned.acquire();
        int _argIndex = 1;
        final int _tmp = pinned ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 3;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePinned.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores muted as 1 or 0 for the matched row only. unreadCount is untouched, so muting leaves
  // the unread total as it was.
  @Override
  public Object updateMuted(final long ownerUserId, final String conversationId, final int scope,
      final boolean muted, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMuted.acquire();
        int _argIndex = 1;
        final int _tmp = muted ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 3;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMuted.release(_stmt);
        }
      }
    }, $completion);
  }

  // Uses the same 30-placeholder layout as applyNewMessage, except that slot 27 carries
  // unreadCount, which the SQL assigns rather than adds.
  @Override
  public Object applySystemNotifySummary(final long ownerUserId, final String conversationId,
      final int scope, final String content, final String senderName, final String timeStr,
      final int type, final long seq, final int unreadCount,
      final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfApplySystemNotifySummary.acquire();
        int _argIndex = 1;
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        _argIndex = 2;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 3;
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        _argIndex = 4;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 6;
        if (content == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, content);
        }
        _argIndex = 7;
        if (senderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, senderName);
        }
        _argIndex = 8;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 9;
        if (senderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, senderName);
        }
        _argIndex = 10;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 11;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 12;
        if (senderName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, senderName);
        }
        _argIndex = 13;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 14;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 15;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 16;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 17;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 18;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 19;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 20;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 21;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 22;
        if (timeStr == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStr);
        }
        _argIndex = 23;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 24;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 25;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 26;
        _stmt.bindLong(_argIndex, seq);
        _argIndex = 27;
        // This value becomes the new total outright. For example, 0 clears the count even when the
        // summary CASE keeps the old message.
        _stmt.bindLong(_argIndex, unreadCount);
        _argIndex = 28;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 29;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 30;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfApplySystemNotifySummary.release(_stmt);
        }
      }
    }, $completion);
  }

  // A null draft clears the column to NULL. The draft is separate from the summary columns, and a
  // later insert with OR REPLACE overwrites it with whatever the entity holds.
  @Override
  public Object updateDraft(final long ownerUserId, final String conversationId, final int scope,
      final String draft, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDraft.acquire();
        int _argIndex = 1;
        if (draft == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, draft);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 3;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateDraft.release(_stmt);
        }
      }
    }, $completion);
  }

  // Stores hasAtMe as 1 or 0. None of the message methods in this class set or clear it, so it
  // changes only through this call or a whole-entity write.
  @Override
  public Object updateHasAtMe(final long ownerUserId, final String conversationId, final int scope,
      final boolean hasAtMe, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHasAtMe.acquire();
        int _argIndex = 1;
        final int _tmp = hasAtMe ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 3;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateHasAtMe.release(_stmt);
        }
      }
    }, $completion);
  }

  // A null remark writes NULL, removing any stored remark for the matched row.
  @Override
  public Object updateRemark(final long ownerUserId, final String conversationId, final int scope,
      final String remark, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemark.acquire();
        int _argIndex = 1;
        if (remark == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, remark);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 3;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateRemark.release(_stmt);
        }
      }
    }, $completion);
  }

  // Both nickName and avatar are bound as given, so passing null for one erases its stored value
  // instead of leaving it unchanged.
  @Override
  public Object updatePeerProfile(final long ownerUserId, final String conversationId,
      final int scope, final String nickName, final String avatar,
      final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePeerProfile.acquire();
        int _argIndex = 1;
        if (nickName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, nickName);
        }
        _argIndex = 2;
        if (avatar == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, avatar);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 4;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePeerProfile.release(_stmt);
        }
      }
    }, $completion);
  }

  // Binds only the key; all reset values are literals in the SQL. Calling it on an already cleared
  // row leaves that row as it is.
  @Override
  public Object clearConversationMessagesSummary(final long ownerUserId, final String conversationId,
      final int scope, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearConversationMessagesSummary.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 2;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearConversationMessagesSummary.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes one row by key arguments, where delete takes the key from an entity. The count of
  // removed rows is not returned.
  @Override
  public Object deleteById(final long ownerUserId, final String conversationId, final int scope,
      final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 2;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes every conversation of the owner across all scopes in a single statement and
  // transaction.
  @Override
  public Object deleteByOwner(final long ownerUserId, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOwner.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ownerUserId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByOwner.release(_stmt);
        }
      }
    }, $completion);
  }

  // Binds owner then scope, in the order of the WHERE clause. Rows of the same owner in other
  // scopes remain.
  @Override
  public Object deleteByOwnerAndScope(final long ownerUserId, final int scope,
      final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOwnerAndScope.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, ownerUserId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, scope);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByOwnerAndScope.release(_stmt);
        }
      }
    }, $completion);
  }

  // Has no arguments to bind and clears the table for every owner and scope in one transaction.
  @Override
  public Object deleteAll(final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<kotlin.Unit>() {
      @Override
      public kotlin.Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Looks up one row by its key and resumes with a ConversationEntity, or null when no row
  // matches. The false flag runs it as a plain read, outside a transaction.
  @Override
  public Object getById(final long ownerUserId, final String conversationId, final int scope,
      final Continuation<? super ConversationEntity> $completion) {
    final String _sql = "SELECT * FROM conversations WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? LIMIT 1";
    // The query object is acquired per call with room for 3 arguments. It is released in the
    // finally below after its single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // Owner and conversation id are bound directly above. scope is passed to
    // DaoUtils.createCancellationSignal together with the statement and index 3, the position of
    // msgScope in the WHERE clause, and the returned signal goes to CoroutinesRoom.execute.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 3, scope);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConversationEntity>() {
      @Override
      public ConversationEntity call() throws Exception {
        // DBUtil.query runs the statement on __db. The false argument asks for the cursor as
        // returned rather than a copied one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name because the query is SELECT *, so the table's
          // column order does not matter. getColumnIndexOrThrow throws if a column is missing.
          final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfLastMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageContent");
          final int _cursorIndexOfLastMessageSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSenderName");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAtMe");
          final int _cursorIndexOfLastSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeq");
          final int _cursorIndexOfLastReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadSeq");
          final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
          final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
          final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStatus");
          final int _cursorIndexOfUserGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userGroupStatus");
          final ConversationEntity _result;
          // moveToFirst is false on an empty result, and that is the path that returns null. LIMIT
          // 1 keeps the result to at most one row.
          if (_cursor.moveToFirst()) {
            final long _tmpOwnerUserId;
            _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
            final String _tmpConversationId;
            // Each nullable text column checks isNull first and maps a stored NULL to a null
            // field.
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final int _tmpConversationType;
            _tmpConversationType = _cursor.getInt(_cursorIndexOfConversationType);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpLastMessageContent;
            if (_cursor.isNull(_cursorIndexOfLastMessageContent)) {
              _tmpLastMessageContent = null;
            } else {
              _tmpLastMessageContent = _cursor.getString(_cursorIndexOfLastMessageContent);
            }
            final String _tmpLastMessageSenderName;
            if (_cursor.isNull(_cursorIndexOfLastMessageSenderName)) {
              _tmpLastMessageSenderName = null;
            } else {
              _tmpLastMessageSenderName = _cursor.getString(_cursorIndexOfLastMessageSenderName);
            }
            final String _tmpLastMessageTime;
            if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
              _tmpLastMessageTime = null;
            } else {
              _tmpLastMessageTime = _cursor.getString(_cursorIndexOfLastMessageTime);
            }
            final int _tmpLastMessageType;
            _tmpLastMessageType = _cursor.getInt(_cursorIndexOfLastMessageType);
            final int _tmpUnreadCount;
            _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            final boolean _tmpIsPinned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
            // Any non-zero stored value reads as true, so both 1 and 2 give true.
            _tmpIsPinned = _tmp != 0;
            final boolean _tmpIsMuted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMuted);
            _tmpIsMuted = _tmp_1 != 0;
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final boolean _tmpHasAtMe;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasAtMe);
            _tmpHasAtMe = _tmp_2 != 0;
            final long _tmpLastSeq;
            _tmpLastSeq = _cursor.getLong(_cursorIndexOfLastSeq);
            final long _tmpLastReadSeq;
            _tmpLastReadSeq = _cursor.getLong(_cursorIndexOfLastReadSeq);
            final int _tmpMsgScope;
            _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
            final String _tmpLabelId;
            if (_cursor.isNull(_cursorIndexOfLabelId)) {
              _tmpLabelId = null;
            } else {
              _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
            }
            final Integer _tmpGroupStatus;
            // A NULL groupStatus becomes a null Integer. Without the isNull check, getInt would
            // report 0 here and hide that the status is absent.
            if (_cursor.isNull(_cursorIndexOfGroupStatus)) {
              _tmpGroupStatus = null;
            } else {
              _tmpGroupStatus = _cursor.getInt(_cursorIndexOfGroupStatus);
            }
            final int _tmpUserGroupStatus;
            _tmpUserGroupStatus = _cursor.getInt(_cursorIndexOfUserGroupStatus);
            // Values are passed by position in table-column order, so the constructor's parameter
            // order must keep matching this list.
            _result = new ConversationEntity(_tmpOwnerUserId,_tmpConversationId,_tmpConversationType,_tmpTargetId,_tmpNickName,_tmpRemark,_tmpAvatar,_tmpLastMessageContent,_tmpLastMessageSenderName,_tmpLastMessageTime,_tmpLastMessageType,_tmpUnreadCount,_tmpIsPinned,_tmpIsMuted,_tmpDraft,_tmpHasAtMe,_tmpLastSeq,_tmpLastReadSeq,_tmpMsgScope,_tmpLabelId,_tmpGroupStatus,_tmpUserGroupStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally frees both, even when mapping a
          // row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the owner's full list across all scopes. The query runs again
  // whenever Room sees a write to the conversations table. The method does not suspend; the query
  // only runs once the flow is collected.
  @Override
  public Flow observeByOwner(final long ownerUserId) {
    // Pinned rows come first, then the newest lastMessageTime. SQLite sorts NULL lowest, so with
    // DESC, rows without a time go to the end of their pinned group. Times order as text, so their
    // string format decides the order.
    final String _sql = "SELECT * FROM conversations WHERE ownerUserId = ? ORDER BY isPinned DESC, lastMessageTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    // The table list says what to watch. Writes to other tables do not cause a new emission, but
    // any write to conversations does, even one for another owner.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"conversations"}, new Callable<List<ConversationEntity>>() {
      @Override
      public List<ConversationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfLastMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageContent");
          final int _cursorIndexOfLastMessageSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSenderName");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAtMe");
          final int _cursorIndexOfLastSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeq");
          final int _cursorIndexOfLastReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadSeq");
          final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
          final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
          final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStatus");
          final int _cursorIndexOfUserGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userGroupStatus");
          // The list is sized from the row count. An owner with no rows gets an empty list, not
          // null.
          final List<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationEntity _item;
            final long _tmpOwnerUserId;
            _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final int _tmpConversationType;
            _tmpConversationType = _cursor.getInt(_cursorIndexOfConversationType);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpLastMessageContent;
            if (_cursor.isNull(_cursorIndexOfLastMessageContent)) {
              _tmpLastMessageContent = null;
            } else {
              _tmpLastMessageContent = _cursor.getString(_cursorIndexOfLastMessageContent);
            }
            final String _tmpLastMessageSenderName;
            if (_cursor.isNull(_cursorIndexOfLastMessageSenderName)) {
              _tmpLastMessageSenderName = null;
            } else {
              _tmpLastMessageSenderName = _cursor.getString(_cursorIndexOfLastMessageSenderName);
            }
            final String _tmpLastMessageTime;
            if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
              _tmpLastMessageTime = null;
            } else {
              _tmpLastMessageTime = _cursor.getString(_cursorIndexOfLastMessageTime);
            }
            final int _tmpLastMessageType;
            _tmpLastMessageType = _cursor.getInt(_cursorIndexOfLastMessageType);
            final int _tmpUnreadCount;
            _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            final boolean _tmpIsPinned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp != 0;
            final boolean _tmpIsMuted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMuted);
            _tmpIsMuted = _tmp_1 != 0;
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final boolean _tmpHasAtMe;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasAtMe);
            _tmpHasAtMe = _tmp_2 != 0;
            final long _tmpLastSeq;
            _tmpLastSeq = _cursor.getLong(_cursorIndexOfLastSeq);
            final long _tmpLastReadSeq;
            _tmpLastReadSeq = _cursor.getLong(_cursorIndexOfLastReadSeq);
            final int _tmpMsgScope;
            _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
            final String _tmpLabelId;
            if (_cursor.isNull(_cursorIndexOfLabelId)) {
              _tmpLabelId = null;
            } else {
              _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
            }
            final Integer _tmpGroupStatus;
            if (_cursor.isNull(_cursorIndexOfGroupStatus)) {
              _tmpGroupStatus = null;
            } else {
              _tmpGroupStatus = _cursor.getInt(_cursorIndexOfGroupStatus);
            }
            final int _tmpUserGroupStatus;
            _tmpUserGroupStatus = _cursor.getInt(_cursorIndexOfUserGroupStatus);
            _item = new ConversationEntity(_tmpOwnerUserId,_tmpConversationId,_tmpConversationType,_tmpTargetId,_tmpNickName,_tmpRemark,_tmpAvatar,_tmpLastMessageContent,_tmpLastMessageSenderName,_tmpLastMessageTime,_tmpLastMessageType,_tmpUnreadCount,_tmpIsPinned,_tmpIsMuted,_tmpDraft,_tmpHasAtMe,_tmpLastSeq,_tmpLastReadSeq,_tmpMsgScope,_tmpLabelId,_tmpGroupStatus,_tmpUserGroupStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query statement outlives each run of call(), because the callable can run more than
      // once. _statement.release() is therefore called only here, not in the finally above.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot read of every row for an owner within one scope. There is no ORDER BY, so the order
  // is whatever SQLite returns; use observeByOwnerAndScope for the pinned-then-time order.
  @Override
  public Object getAllByOwnerAndScope(final long ownerUserId, final int scope,
      final Continuation<? super List<ConversationEntity>> $completion) {
    final String _sql = "SELECT * FROM conversations WHERE ownerUserId = ? AND msgScope = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    // scope is passed to DaoUtils.createCancellationSignal with index 2, the position of msgScope
    // in the WHERE clause, rather than bound on the line above.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 2, scope);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ConversationEntity>>() {
      @Override
      public List<ConversationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfLastMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageContent");
          final int _cursorIndexOfLastMessageSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSenderName");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAtMe");
          final int _cursorIndexOfLastSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeq");
          final int _cursorIndexOfLastReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadSeq");
          final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
          final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
          final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStatus");
          final int _cursorIndexOfUserGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userGroupStatus");
          final List<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationEntity _item;
            final long _tmpOwnerUserId;
            _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final int _tmpConversationType;
            _tmpConversationType = _cursor.getInt(_cursorIndexOfConversationType);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpLastMessageContent;
            if (_cursor.isNull(_cursorIndexOfLastMessageContent)) {
              _tmpLastMessageContent = null;
            } else {
              _tmpLastMessageContent = _cursor.getString(_cursorIndexOfLastMessageContent);
            }
            final String _tmpLastMessageSenderName;
            if (_cursor.isNull(_cursorIndexOfLastMessageSenderName)) {
              _tmpLastMessageSenderName = null;
            } else {
              _tmpLastMessageSenderName = _cursor.getString(_cursorIndexOfLastMessageSenderName);
            }
            final String _tmpLastMessageTime;
            if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
              _tmpLastMessageTime = null;
            } else {
              _tmpLastMessageTime = _cursor.getString(_cursorIndexOfLastMessageTime);
            }
            final int _tmpLastMessageType;
            _tmpLastMessageType = _cursor.getInt(_cursorIndexOfLastMessageType);
            final int _tmpUnreadCount;
            _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            final boolean _tmpIsPinned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp != 0;
            final boolean _tmpIsMuted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMuted);
            _tmpIsMuted = _tmp_1 != 0;
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final boolean _tmpHasAtMe;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasAtMe);
            _tmpHasAtMe = _tmp_2 != 0;
            final long _tmpLastSeq;
            _tmpLastSeq = _cursor.getLong(_cursorIndexOfLastSeq);
            final long _tmpLastReadSeq;
            _tmpLastReadSeq = _cursor.getLong(_cursorIndexOfLastReadSeq);
            final int _tmpMsgScope;
            _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
            final String _tmpLabelId;
            if (_cursor.isNull(_cursorIndexOfLabelId)) {
              _tmpLabelId = null;
            } else {
              _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
            }
            final Integer _tmpGroupStatus;
            if (_cursor.isNull(_cursorIndexOfGroupStatus)) {
              _tmpGroupStatus = null;
            } else {
              _tmpGroupStatus = _cursor.getInt(_cursorIndexOfGroupStatus);
            }
            final int _tmpUserGroupStatus;
            _tmpUserGroupStatus = _cursor.getInt(_cursorIndexOfUserGroupStatus);
            _item = new ConversationEntity(_tmpOwnerUserId,_tmpConversationId,_tmpConversationType,_tmpTargetId,_tmpNickName,_tmpRemark,_tmpAvatar,_tmpLastMessageContent,_tmpLastMessageSenderName,_tmpLastMessageTime,_tmpLastMessageType,_tmpUnreadCount,_tmpIsPinned,_tmpIsMuted,_tmpDraft,_tmpHasAtMe,_tmpLastSeq,_tmpLastReadSeq,_tmpMsgScope,_tmpLabelId,_tmpGroupStatus,_tmpUserGroupStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Scoped form of observeByOwner. Both arguments are bound before the flow is built, and the same
  // pinned-then-time ordering applies within the one scope.
  @Override
  public Flow observeByOwnerAndScope(final long ownerUserId, final int scope) {
    final String _sql = "SELECT * FROM conversations WHERE ownerUserId = ? AND msgScope = ? ORDER BY isPinned DESC, lastMessageTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, scope);
    // A write to conversations for any owner or scope makes this flow run its query again and
    // emit, even when the result for this owner and scope is the same.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"conversations"}, new Callable<List<ConversationEntity>>() {
      @Override
      public List<ConversationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfConversationType = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationType");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfLastMessageContent = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageContent");
          final int _cursorIndexOfLastMessageSenderName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSenderName");
          final int _cursorIndexOfLastMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTime");
          final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageType");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
          final int _cursorIndexOfIsPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "isPinned");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfHasAtMe = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAtMe");
          final int _cursorIndexOfLastSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeq");
          final int _cursorIndexOfLastReadSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadSeq");
          final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
          final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
          final int _cursorIndexOfGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "groupStatus");
          final int _cursorIndexOfUserGroupStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "userGroupStatus");
          // An owner with no rows in this scope gets an empty list on each emission.
          final List<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationEntity _item;
            final long _tmpOwnerUserId;
            _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final int _tmpConversationType;
            _tmpConversationType = _cursor.getInt(_cursorIndexOfConversationType);
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final String _tmpNickName;
            if (_cursor.isNull(_cursorIndexOfNickName)) {
              _tmpNickName = null;
            } else {
              _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            }
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpLastMessageContent;
            if (_cursor.isNull(_cursorIndexOfLastMessageContent)) {
              _tmpLastMessageContent = null;
            } else {
              _tmpLastMessageContent = _cursor.getString(_cursorIndexOfLastMessageContent);
            }
            final String _tmpLastMessageSenderName;
            if (_cursor.isNull(_cursorIndexOfLastMessageSenderName)) {
              _tmpLastMessageSenderName = null;
            } else {
              _tmpLastMessageSenderName = _cursor.getString(_cursorIndexOfLastMessageSenderName);
            }
            final String _tmpLastMessageTime;
            if (_cursor.isNull(_cursorIndexOfLastMessageTime)) {
              _tmpLastMessageTime = null;
            } else {
              _tmpLastMessageTime = _cursor.getString(_cursorIndexOfLastMessageTime);
            }
            final int _tmpLastMessageType;
            _tmpLastMessageType = _cursor.getInt(_cursorIndexOfLastMessageType);
            final int _tmpUnreadCount;
            _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            final boolean _tmpIsPinned;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPinned);
            _tmpIsPinned = _tmp != 0;
            final boolean _tmpIsMuted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsMuted);
            _tmpIsMuted = _tmp_1 != 0;
            final String _tmpDraft;
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _tmpDraft = null;
            } else {
              _tmpDraft = _cursor.getString(_cursorIndexOfDraft);
            }
            final boolean _tmpHasAtMe;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasAtMe);
            _tmpHasAtMe = _tmp_2 != 0;
            final long _tmpLastSeq;
            _tmpLastSeq = _cursor.getLong(_cursorIndexOfLastSeq);
            final long _tmpLastReadSeq;
            _tmpLastReadSeq = _cursor.getLong(_cursorIndexOfLastReadSeq);
            final int _tmpMsgScope;
            _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
            final String _tmpLabelId;
            if (_cursor.isNull(_cursorIndexOfLabelId)) {
              _tmpLabelId = null;
            } else {
              _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
            }
            final Integer _tmpGroupStatus;
            if (_cursor.isNull(_cursorIndexOfGroupStatus)) {
              _tmpGroupStatus = null;
            } else {
              _tmpGroupStatus = _cursor.getInt(_cursorIndexOfGroupStatus);
            }
            final int _tmpUserGroupStatus;
            _tmpUserGroupStatus = _cursor.getInt(_cursorIndexOfUserGroupStatus);
            _item = new ConversationEntity(_tmpOwnerUserId,_tmpConversationId,_tmpConversationType,_tmpTargetId,_tmpNickName,_tmpRemark,_tmpAvatar,_tmpLastMessageContent,_tmpLastMessageSenderName,_tmpLastMessageTime,_tmpLastMessageType,_tmpUnreadCount,_tmpIsPinned,_tmpIsMuted,_tmpDraft,_tmpHasAtMe,_tmpLastSeq,_tmpLastReadSeq,_tmpMsgScope,_tmpLabelId,_tmpGroupStatus,_tmpUserGroupStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Reads only the conversationId column for an owner and scope, so the cursor index is fixed at
  // 0. The order is unspecified because there is no ORDER BY.
  @Override
  public Object getConversationIdsByOwnerAndScope(final long ownerUserId, final int scope,
      final Continuation<? super List<String>> $completion) {
    final String _sql = "SELECT conversationId FROM conversations WHERE ownerUserId = ? AND msgScope = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    // As in getAllByOwnerAndScope, scope goes to DaoUtils.createCancellationSignal with index 2
    // rather than to a bind call here.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 2, scope);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // A NULL id is kept as a null list entry rather than skipped, so the list length
            // equals the number of matched rows.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the per-call query released, whether the loop finishes or
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns no converter classes. Every column maps to a primitive, a String or an Integer, which
  // the bind and read code handles directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
