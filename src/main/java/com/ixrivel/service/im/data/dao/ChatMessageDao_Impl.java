/*
 * Stores chat messages in the SQLite table chat_messages through Room and turns each row back into
 * a ChatMessageEntity of sixteen fields. Writes go through three entity adapters
 * (insert-or-replace, delete by id, full-row update by id) and a set of reusable shared statements
 * for targeted changes: acknowledgement, status and content updates, revocation, read marking,
 * hiding and deletion. Every write runs inside an explicit transaction on Room's coroutine
 * executor. Most reads are suspend calls or Flows scoped by owner user, conversation id and
 * msgScope. About a third of the reads drop rows flagged localHidden, while key lookups, seq
 * probes and pending-outbound queries still see them. Both enums are stored as their constant
 * names by the four private converters at the end, so the status literals written into the SQL
 * must keep matching those names.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.ixrivel.service.im.data.entity.ChatMessageEntity;
import com.ixrivel.service.im.protocol.ImMsgStatus;
import com.ixrivel.service.im.protocol.ImMsgType;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


import kotlin.coroutines.Continuation;

public final class ChatMessageDao_Impl implements ChatMessageDao {
  /**
   * The RoomDatabase that every adapter, shared statement and query below is built on;
   * transactions begin and end on it, and DBUtil.query reads through it.
   */
  private final RoomDatabase __db;

  /**
   * Binds all sixteen columns of a ChatMessageEntity into an INSERT OR REPLACE. Both insert and
   * insertAll use it, so a change to the column list in its SQL must be matched by its bind
   * indexes.
   */
  private final EntityInsertionAdapter __insertionAdapterOfChatMessageEntity;

  /**
   * Deletes by the id column alone. Only delete uses it, and it ignores every other field of the
   * entity passed in.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChatMessageEntity;

  /**
   * Rewrites every column of the row whose id equals the entity's id, and only update uses it.
   * Like the other adapters it is declared raw, which is why each adapter carries a bridge
   * bind(statement, Object) that casts.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChatMessageEntity;

  /**
   * Shared statement for applyAck. Each SharedSQLiteStatement field holds one parameterised UPDATE
   * or DELETE. acquire hands out its compiled form, and the caller must hand it back with release
   * once the write finishes.
   */
  private final SharedSQLiteStatement __preparedStmtOfApplyAck;

  /**
   * Used by updateStatusByClientMsgId to overwrite only the status column of rows matched by
   * clientMsgId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByClientMsgId;

  /**
   * Used by updateContentJsonByClientMsgId. It replaces contentJson and leaves every other column,
   * status included, untouched.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateContentJsonByClientMsgId;

  /**
   * Used by markRevokedWithMeta. One key is compared against three id columns, and both status and
   * extJson are overwritten.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkRevokedWithMeta;

  /**
   * Used by markRevokedByKey. It matches the same three columns as the statement above but leaves
   * extJson as it was.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkRevokedByKey;

  /**
   * Used by markReadUntilSeq. It is the only shared statement whose WHERE clause depends on the
   * row's current status.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkReadUntilSeq;

  /**
   * Used by deleteById. The row is removed outright, unlike the hiding statement below, which
   * keeps the row in place.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Used by markLocalHidden to set the flag to 1. Within this class, only a full-row write through
   * the insert or update adapter can set it back to 0.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkLocalHidden;

  /**
   * Used by deleteByConversation, scoped by the same owner, conversation and msgScope triple that
   * the reads use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByConversation;

  /**
   * Used by deleteByOwner to remove every conversation and scope of one owner in a single
   * statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByOwner;

  /**
   * Used by deleteAll. The statement has no placeholders, so nothing is bound between acquire and
   * execution.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Creates every adapter and shared statement against the given database. Each one only supplies
   * its SQL text through createQuery, which Room compiles on first use, so building this object
   * runs no SQL.
   */
  public ChatMessageDao_Impl(final RoomDatabase db) {
    this.__db = db;
    // Insert adapter. createQuery gives the statement text, and the typed bind fills its sixteen
    // placeholders from one entity, in the same column order as that text.
    this.__insertionAdapterOfChatMessageEntity = new EntityInsertionAdapter(db) {
      // Typed bind, reached through the bridge overload below. Nullable String fields go in as SQL
      // NULL when absent; owner id, scope, seq, both times and the two enums are bound directly.
      public void bind(final SupportSQLiteStatement statement, final ChatMessageEntity entity) {
        // A null id is written as SQL NULL, not as an empty string.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getOwnerUserId());
        if (entity.getConversationId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getConversationId());
        }
        statement.bindLong(4, entity.getMsgScope());
        if (entity.getClientMsgId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getClientMsgId());
        }
        if (entity.getServerMsgId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getServerMsgId());
        }
        statement.bindLong(7, entity.getSeq());
        if (entity.getFromUserId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFromUserId());
        }
        // msgType is stored as the enum constant's name. A null type makes the converter's switch
        // throw NullPointerException before anything is written.
        statement.bindString(9, __ImMsgType_enumToString(entity.getMsgType()));
        if (entity.getContentJson() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getContentJson());
        }
        // Both timestamps are plain longs stored exactly as given; this layer converts no units.
        statement.bindLong(11, entity.getSendTime());
        statement.bindLong(12, entity.getServerTime());
        // status is stored by name as well. The pending-outbound and read-marking SQL compares
        // against those same names as literals, so the stored text and the literals must agree.
        statement.bindString(13, __ImMsgStatus_enumToString(entity.getStatus()));
        // SQLite has no boolean type, so the flag is stored as 1 or 0. Every reader below turns
        // any nonzero value back into true.
        final int _tmp = entity.isSendByMe() ? 1 : 0;
        statement.bindLong(14, _tmp);
        if (entity.getExtJson() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getExtJson());
        }
        // localHidden is stored the same way. Because OR REPLACE rewrites the whole row, inserting
        // an entity whose flag is false shows a row again that markLocalHidden had hidden.
        final int _tmp_1 = entity.getLocalHidden() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
      }

      // Bridge for the raw adapter type. Room calls this overload, which casts and forwards; an
      // object that is not a ChatMessageEntity fails with ClassCastException.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (ChatMessageEntity) entity);
      }

      @Override
      public String createQuery() {
        // OR REPLACE: if the new row clashes with an existing one on a uniqueness constraint,
        // SQLite deletes the old row and inserts this one, so a repeated insert overwrites instead
        // of failing. The column list must stay in the order of bind indexes 1 to 16 above.
        return "INSERT OR REPLACE INTO `chat_messages` (`id`,`ownerUserId`,`conversationId`,`msgScope`,`clientMsgId`,`serverMsgId`,`seq`,`fromUserId`,`msgType`,`contentJson`,`sendTime`,`serverTime`,`status`,`isSendByMe`,`extJson`,`localHidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Delete adapter. It binds only the id, so two entities that share an id delete the same row
    // whatever their other fields hold.
    this.__deletionAdapterOfChatMessageEntity = new EntityDeletionOrUpdateAdapter(db) {
      public void bind(final SupportSQLiteStatement statement, final ChatMessageEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (ChatMessageEntity) entity);
      }

      @Override
      public String createQuery() {
        // A null id binds NULL, and id = NULL is never true in SQL, so deleting such an entity
        // removes nothing and reports 0 rows.
        return "DELETE FROM `chat_messages` WHERE `id` = ?";
      }
    };
    // Update adapter. It makes the same sixteen bindings as the insert adapter, plus the id a
    // second time for the WHERE clause.
    this.__updateAdapterOfChatMessageEntity = new EntityDeletionOrUpdateAdapter(db) {
      public void bind(final SupportSQLiteStatement statement, final ChatMessageEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getOwnerUserId());
        if (entity.getConversationId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getConversationId());
        }
        statement.bindLong(4, entity.getMsgScope());
        if (entity.getClientMsgId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getClientMsgId());
        }
        if (entity.getServerMsgId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getServerMsgId());
        }
        statement.bindLong(7, entity.getSeq());
        if (entity.getFromUserId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getFromUserId());
        }
        statement.bindString(9, __ImMsgType_enumToString(entity.getMsgType()));
        if (entity.getContentJson() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getContentJson());
        }
        statement.bindLong(11, entity.getSendTime());
        statement.bindLong(12, entity.getServerTime());
        statement.bindString(13, __ImMsgStatus_enumToString(entity.getStatus()));
        final int _tmp = entity.isSendByMe() ? 1 : 0;
        statement.bindLong(14, _tmp);
        if (entity.getExtJson() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getExtJson());
        }
        final int _tmp_1 = entity.getLocalHidden() ? 1 : 0;
        statement.bindLong(16, _tmp_1);
        // Placeholder 17 feeds WHERE id = ?. SET and WHERE both take entity.getId(), so update
        // finds the row by the entity's id and can never change a row's id.
        if (entity.getId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getId());
        }
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Object entity) {
        bind(statement, (ChatMessageEntity) entity);
      }

      @Override
      public String createQuery() {
        // OR ABORT: a constraint violation aborts this statement and raises an exception. update
        // then skips setTransactionSuccessful, so its transaction rolls back.
        return "UPDATE OR ABORT `chat_messages` SET `id` = ?,`ownerUserId` = ?,`conversationId` = ?,`msgScope` = ?,`clientMsgId` = ?,`serverMsgId` = ?,`seq` = ?,`fromUserId` = ?,`msgType` = ?,`contentJson` = ?,`sendTime` = ?,`serverTime` = ?,`status` = ?,`isSendByMe` = ?,`extJson` = ?,`localHidden` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfApplyAck = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Writes the five server-side fields onto every row carrying the given clientMsgId. The
        // placeholders run serverMsgId, seq, status, serverTime, sendTime, then the clientMsgId
        // key, and applyAck binds them in exactly that order.
        final String _query = "UPDATE chat_messages SET serverMsgId = ?, seq = ?, status = ?, serverTime = ?, sendTime = ? WHERE clientMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusByClientMsgId = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Matches on clientMsgId alone, with no owner or conversation filter, so every row sharing
        // that id gets the new status.
        final String _query = "UPDATE chat_messages SET status = ? WHERE clientMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContentJsonByClientMsgId = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Also keyed by clientMsgId alone. contentJson becomes NULL when the caller passes null.
        final String _query = "UPDATE chat_messages SET contentJson = ? WHERE clientMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRevokedWithMeta = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // One key is tried as serverMsgId, clientMsgId or id, and a row matches if any of the
        // three equals it. Example: key "k" updates a row whose id is "k" even when that row's
        // serverMsgId is something else, and it also updates any other row whose clientMsgId is
        // "k".
        final String _query = "UPDATE chat_messages SET status = ?, extJson = ? WHERE serverMsgId = ? OR clientMsgId = ? OR id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRevokedByKey = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Same three-way match as markRevokedWithMeta, but only status is set; extJson keeps its
        // stored value.
        final String _query = "UPDATE chat_messages SET status = ? WHERE serverMsgId = ? OR clientMsgId = ? OR id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkReadUntilSeq = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Only rows sent by this user, with 0 < seq <= the bound maximum and status SENT or READ,
        // qualify. status != ? skips rows already at the target status, so they are not rewritten.
        // Placeholders: 1 new status, 2 owner, 3 conversation, 4 scope, 5 max seq, 6 target status
        // again.
        final String _query = "UPDATE chat_messages SET status = ? WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND isSendByMe = 1 AND seq > 0 AND seq <= ? AND status IN ('SENT', 'READ') AND status != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Deletes by id only. clientMsgId and serverMsgId are not checked here, unlike in the
        // hiding statement below.
        final String _query = "DELETE FROM chat_messages WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkLocalHidden = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Sets the flag without deleting the row. The row still answers key lookups, seq probes
        // and pending queries, because those do not filter on localHidden.
        final String _query = "UPDATE chat_messages SET localHidden = 1 WHERE id = ? OR clientMsgId = ? OR serverMsgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByConversation = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Removes hidden and visible rows alike for the triple. There is no status filter, so
        // pending outbound rows are removed too.
        final String _query = "DELETE FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOwner = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Removes every row of one owner across all conversations and scopes.
        final String _query = "DELETE FROM chat_messages WHERE ownerUserId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Empties the table for all owners.
        final String _query = "DELETE FROM chat_messages";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one message and suspends until the write commits. The result is the rowid
   * SQLite reports for the row just written. Passing true to CoroutinesRoom.execute makes Room run
   * the block as a transactional write on its own executor, not on the caller's thread.
   */
  public Object insert(final ChatMessageEntity message, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // Explicit transaction. If insertAndReturnId throws, setTransactionSuccessful is skipped and
      // endTransaction in finally rolls the write back; the exception then reaches the suspended
      // caller.
      __db.beginTransaction();
      Long _result;
      try {
        _result = __insertionAdapterOfChatMessageEntity.insertAndReturnId(message);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      return _result;
    }, $completion);
  }

  /**
   * Bridge overload for a generic caller. It casts and forwards, so passing anything other than a
   * ChatMessageEntity throws ClassCastException.
   */
  public Object insert(final Object entity, final Continuation frame) {
    return insert((ChatMessageEntity) entity, frame);
  }

  /**
   * Writes a batch in one transaction. Either every message is written or, if any insert throws,
   * none is. An empty list commits nothing and yields an empty id list.
   */
  @Override
  public Object insertAll(final List<ChatMessageEntity> messages,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      List<Long> _result;
      try {
        // The ids come back in the same order as messages. Under OR REPLACE, each entry is the
        // rowid of the newly written row, not of any row it replaced.
        _result = __insertionAdapterOfChatMessageEntity.insertAndReturnIdsList(messages);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
      return _result;
    }, $completion);
  }

  /**
   * Replaces every column of the row whose id matches message.getId() and resolves to the number
   * of rows changed. It runs as a transactional write, like insert.
   */
  public Object update(final ChatMessageEntity message, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        // handle binds the entity and executes. It returns 1 when a row with that id exists and 0
        // when none does; no row is created in the 0 case.
        final int _handle = __updateAdapterOfChatMessageEntity.handle(message);
        __db.setTransactionSuccessful();
        return _handle;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Bridge overload; it casts to ChatMessageEntity and delegates to update.
   */
  public Object update(final Object entity, final Continuation frame) {
    return update((ChatMessageEntity) entity, frame);
  }

  /**
   * Deletes the row matching message.getId() in its own transaction and resolves to the count of
   * removed rows, 0 if the id was not present.
   */
  public Object delete(final ChatMessageEntity message, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final int _handle = __deletionAdapterOfChatMessageEntity.handle(message);
        __db.setTransactionSuccessful();
        return _handle;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  /**
   * Bridge overload; it casts to ChatMessageEntity and delegates to delete.
   */
  public Object delete(final Object entity, final Continuation frame) {
    return delete((ChatMessageEntity) entity, frame);
  }

  /**
   * One page of visible messages in a conversation, newest first. The query object is built and
   * bound on the calling thread, while the cursor is read on Room's executor. The suspend result
   * is the page as a list.
   */
  @Override
  public Object queryByConversation(final long ownerUserId, final String conversationId,
      final int msgScope, final int limit, final int offset,
      final Continuation<? super List<ChatMessageEntity>> $completion) {
    // Example: limit 20 and offset 40 skip the forty newest visible rows and return the next
    // twenty. Ties on seq fall back to sendTime, then clientMsgId, so rows sharing seq 0 keep a
    // stable order between calls.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND localHidden = 0 ORDER BY seq DESC, sendTime DESC, clientMsgId DESC LIMIT ? OFFSET ?";
    // Takes a pooled query object sized for five arguments. The finally block below hands it back,
    // so it belongs to this one call only.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    // A null conversationId binds NULL, and conversationId = NULL matches no row in SQL, so the
    // result is an empty list, not every conversation.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    // binds the last argument and creates the signal for the query
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 5, offset);
    // false means no transaction around the read. The block runs on Room's executor, and the
    // caller suspends until the list is built.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      // maybeCopy is false, so the rows are read directly from this cursor without Room first
      // copying them into memory.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are found by name once per run. getColumnIndexOrThrow throws
        // IllegalArgumentException when a name is absent, so renaming a table column breaks every
        // read here until these strings follow it.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        // The list is sized to the row count. With no matching rows the loop never runs, and an
        // empty, non-null list is returned.
        final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChatMessageEntity _item;
          final String _tmpId;
          // Nullable text columns are tested with isNull first, so a stored NULL stays null in the
          // entity and is not turned into some default.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          // ownerUserId, msgScope, seq and both times map to primitives in the entity, so they are
          // read with no null check.
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          // Decodes the stored name. An unrecognised or NULL msgType throws, which fails the whole
          // page instead of skipping that one row.
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          // Status is decoded the same way. The five accepted names are exactly those the write
          // paths in this class store.
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          // 0 means false; any other stored integer means true.
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          // Constructor arguments are passed in table column order. Several neighbours share a
          // type (two longs for the times, many Strings), so reordering the entity's constructor
          // would swap values silently instead of failing to compile.
          _item = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The cursor is closed and the query object returned to the pool on success and on failure
        // alike. The list is complete before either happens.
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Loads the page of visible messages strictly older than a given seq, newest first. It skips
   * every row whose seq is 0 or less, so only rows that carry a positive seq can appear.
   */
  @Override
  public Object queryOlderThanSeq(final long ownerUserId, final String conversationId,
      final int msgScope, final long beforeSeq, final int limit,
      final Continuation<? super List<ChatMessageEntity>> $completion) {
    // Example: beforeSeq 100 and limit 20 give at most twenty rows with seq from 99 downwards. A
    // row with seq 100 is excluded, and rows with seq 0 never appear, however old their sendTime.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND localHidden = 0 AND seq > 0 AND seq < ? ORDER BY seq DESC, sendTime DESC, clientMsgId DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    _argIndex = 4;
    // beforeSeq is exclusive. Passing the oldest seq already shown fetches only rows below it, so
    // pages do not overlap.
    _statement.bindLong(_argIndex, beforeSeq);
    // The fifth placeholder, the limit, is the value handed to DaoUtils.createCancellationSignal
    // together with its index, as in queryByConversation.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 5, limit);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        // Same row mapping as queryByConversation. A change to how any column is read must be made
        // in every copy of this loop in the class.
        final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChatMessageEntity _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _item = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Loads every row of one conversation, oldest first, hidden rows included. It uses the same
   * ascending sort as the observe flows, but it is a one-shot read with no limit.
   */
  @Override
  public Object getAllByConversation(final long ownerUserId, final String conversationId,
      final int msgScope,
      final Continuation<? super List<ChatMessageEntity>> $completion) {
    // No localHidden filter and no LIMIT, so hidden rows are included and the whole conversation
    // is held in memory at once. Ascending order puts rows with seq 0 ahead of every positive seq.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? ORDER BY seq ASC, sendTime ASC, clientMsgId ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // msgScope, the third and last placeholder, is the value handed to
    // DaoUtils.createCancellationSignal with index 3.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 3, msgScope);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChatMessageEntity _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _item = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * A Flow of all visible messages in one conversation, oldest first. Collecting it runs the query
   * once, then again after each write that touches chat_messages. Nothing runs until the Flow is
   * collected.
   */
  @Override
  public Flow observeByConversation(final long ownerUserId, final String conversationId,
      final int msgScope) {
    // Same filter as the paged query but ascending and unbounded. With seq ASC, rows at seq 0 come
    // ahead of every row with a positive seq, whatever their sendTime.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND localHidden = 0 ORDER BY seq ASC, sendTime ASC, clientMsgId ASC";
    // Arguments are bound once here, and every re-run of the Flow reuses them, so one Flow follows
    // a single conversation for its whole life.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    // Room re-runs call whenever a write invalidates chat_messages and emits a fresh list each
    // time. A write in any conversation of the table triggers a re-run, not only writes in this
    // one.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"chat_messages"}, new Callable<List<ChatMessageEntity>>() {
      @Override
      public List<ChatMessageEntity> call() throws Exception {
        // Each run opens a new cursor on the same bound statement and closes it in the finally
        // block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
          final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
          final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
          final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
          final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
          final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
          final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessageEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpOwnerUserId;
            _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final int _tmpMsgScope;
            _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
            final String _tmpClientMsgId;
            if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
              _tmpClientMsgId = null;
            } else {
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
            }
            final String _tmpServerMsgId;
            if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
              _tmpServerMsgId = null;
            } else {
              _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
            }
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final String _tmpFromUserId;
            if (_cursor.isNull(_cursorIndexOfFromUserId)) {
              _tmpFromUserId = null;
            } else {
              _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
            }
            final ImMsgType _tmpMsgType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMsgType);
            _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
            final String _tmpContentJson;
            if (_cursor.isNull(_cursorIndexOfContentJson)) {
              _tmpContentJson = null;
            } else {
              _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
            }
            final long _tmpSendTime;
            _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
            final long _tmpServerTime;
            _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
            final ImMsgStatus _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
            final boolean _tmpIsSendByMe;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
            _tmpIsSendByMe = _tmp_2 != 0;
            final String _tmpExtJson;
            if (_cursor.isNull(_cursorIndexOfExtJson)) {
              _tmpExtJson = null;
            } else {
              _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
            }
            final boolean _tmpLocalHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
            _tmpLocalHidden = _tmp_3 != 0;
            _item = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays alive because the next
          // invalidation runs this callable again with the same bindings.
          _cursor.close();
        }
      }

      // The query object goes back to the pool only when Java finalizes the collected callable, so
      // it stays unavailable to other queries for as long as the Flow and its callable are
      // reachable.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * A Flow of the newest visible messages of a conversation, shown oldest first, plus any
   * self-sent rows still at seq 0. The combined list is re-emitted on every chat_messages change.
   */
  @Override
  public Flow observeRecentByConversation(final long ownerUserId, final String conversationId,
      final int msgScope, final int limit) {
    // The subquery picks the ids of the newest limit visible rows in descending order. The outer
    // query keeps those and also any visible self-sent row with seq 0, then sorts everything
    // ascending. Example: limit 50 with 80 rows and two self-sent seq-0 rows returns the newest 50
    // plus those two, even when a plain seq DESC window would push the seq-0 rows out.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND localHidden = 0 AND (id IN (SELECT id FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND localHidden = 0 ORDER BY seq DESC, sendTime DESC, clientMsgId DESC LIMIT ?) OR (seq = 0 AND isSendByMe = 1)) ORDER BY seq ASC, sendTime ASC, clientMsgId ASC";
    // Seven placeholders: owner, conversation and scope for the outer filter, the same three again
    // for the subquery, and the limit last.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    // The subquery is a separate SELECT with its own placeholders, so the scoping values are bound
    // a second time; binding only the outer three would leave 4 to 6 unset.
    _argIndex = 4;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 5;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 6;
    _statement.bindLong(_argIndex, msgScope);
    _argIndex = 7;
    // A limit of 0 leaves the subquery empty, so only the self-sent seq-0 rows remain. A negative
    // limit means no limit in SQLite, so every visible row would be returned.
    _statement.bindLong(_argIndex, limit);
    // When a write moves a row from seq 0 to a positive seq, the next emission shows that row at
    // its new place in the ascending order.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"chat_messages"}, new Callable<List<ChatMessageEntity>>() {
      @Override
      public List<ChatMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
          final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
          final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
          final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
          final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
          final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
          final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessageEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpOwnerUserId;
            _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final int _tmpMsgScope;
            _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
            final String _tmpClientMsgId;
            if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
              _tmpClientMsgId = null;
            } else {
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
            }
            final String _tmpServerMsgId;
            if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
              _tmpServerMsgId = null;
            } else {
              _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
            }
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final String _tmpFromUserId;
            if (_cursor.isNull(_cursorIndexOfFromUserId)) {
              _tmpFromUserId = null;
            } else {
              _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
            }
            final ImMsgType _tmpMsgType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMsgType);
            _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
            final String _tmpContentJson;
            if (_cursor.isNull(_cursorIndexOfContentJson)) {
              _tmpContentJson = null;
            } else {
              _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
            }
            final long _tmpSendTime;
            _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
            final long _tmpServerTime;
            _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
            final ImMsgStatus _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
            final boolean _tmpIsSendByMe;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
            _tmpIsSendByMe = _tmp_2 != 0;
            final String _tmpExtJson;
            if (_cursor.isNull(_cursorIndexOfExtJson)) {
              _tmpExtJson = null;
            } else {
              _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
            }
            final boolean _tmpLocalHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
            _tmpLocalHidden = _tmp_3 != 0;
            _item = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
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

  /**
   * A Flow of visible messages from a given seq upward, oldest first, capped at limit rows. It
   * emits again whenever chat_messages changes.
   */
  @Override
  public Flow observeFromMinSeq(final long ownerUserId, final String conversationId,
      final int msgScope, final long minSeq, final int limit) {
    // Example: minSeq 120 and limit 30 give rows with seq 120 up to at most 149 when the seqs are
    // contiguous. Rows at seq 0 are always excluded because of the seq > 0 term.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND localHidden = 0 AND seq > 0 AND seq >= ? ORDER BY seq ASC, sendTime ASC, clientMsgId ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    _argIndex = 4;
    // minSeq is inclusive. With minSeq 0 or below, the seq > 0 term alone sets the lower bound.
    _statement.bindLong(_argIndex, minSeq);
    _argIndex = 5;
    _statement.bindLong(_argIndex, limit);
    // The window is anchored at minSeq and ascending, so once limit rows are present, newer higher
    // seqs fall outside it on later emissions.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"chat_messages"}, new Callable<List<ChatMessageEntity>>() {
      @Override
      public List<ChatMessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
          final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
          final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
          final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
          final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
          final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
          final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
          final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
          final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
          final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
          final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessageEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpOwnerUserId;
            _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
            final String _tmpConversationId;
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _tmpConversationId = null;
            } else {
              _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            final int _tmpMsgScope;
            _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
            final String _tmpClientMsgId;
            if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
              _tmpClientMsgId = null;
            } else {
              _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
            }
            final String _tmpServerMsgId;
            if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
              _tmpServerMsgId = null;
            } else {
              _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
            }
            final long _tmpSeq;
            _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
            final String _tmpFromUserId;
            if (_cursor.isNull(_cursorIndexOfFromUserId)) {
              _tmpFromUserId = null;
            } else {
              _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
            }
            final ImMsgType _tmpMsgType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMsgType);
            _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
            final String _tmpContentJson;
            if (_cursor.isNull(_cursorIndexOfContentJson)) {
              _tmpContentJson = null;
            } else {
              _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
            }
            final long _tmpSendTime;
            _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
            final long _tmpServerTime;
            _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
            final ImMsgStatus _tmpStatus;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
            final boolean _tmpIsSendByMe;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
            _tmpIsSendByMe = _tmp_2 != 0;
            final String _tmpExtJson;
            if (_cursor.isNull(_cursorIndexOfExtJson)) {
              _tmpExtJson = null;
            } else {
              _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
            }
            final boolean _tmpLocalHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
            _tmpLocalHidden = _tmp_3 != 0;
            _item = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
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

  /**
   * Finds one row by clientMsgId in any owner or conversation and resolves to it, or to null if
   * there is none.
   */
  @Override
  public Object getByClientMsgId(final String clientMsgId,
      final Continuation<? super ChatMessageEntity> $completion) {
    // No owner or conversation filter and no ORDER BY. If several rows share a clientMsgId, SQLite
    // decides which one comes back. Hidden rows are returned too.
    final String _sql = "SELECT * FROM chat_messages WHERE clientMsgId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (clientMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientMsgId);
    }
    // Every placeholder is already bound here, so a fresh CancellationSignal is created directly
    // instead of through DaoUtils.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final ChatMessageEntity _result;
        // moveToFirst is false on an empty cursor, and the result is then null. Callers have to
        // treat null as not found.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _result = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Finds one row by serverMsgId, with the same shape as getByClientMsgId: no scoping, hidden rows
   * included, and null when absent.
   */
  @Override
  public Object getByServerMsgId(final String serverMsgId,
      final Continuation<? super ChatMessageEntity> $completion) {
    // Rows whose serverMsgId is NULL can never be found this way, since NULL = anything is not
    // true in SQL. A null argument therefore always yields null.
    final String _sql = "SELECT * FROM chat_messages WHERE serverMsgId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverMsgId);
    }
    // The single placeholder is already bound, so a plain CancellationSignal is created here.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final ChatMessageEntity _result;
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _result = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Self-sent rows of one owner whose status is SENDING or FAILED, across every conversation,
   * oldest sendTime first, capped at limit. Hidden rows are included.
   */
  @Override
  public Object getPendingOutbound(final long ownerUserId, final int limit,
      final Continuation<? super List<ChatMessageEntity>> $completion) {
    // 'SENDING' and 'FAILED' are text literals compared with stored names. They stay correct only
    // while __ImMsgStatus_enumToString writes exactly these strings for those constants.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND isSendByMe = 1 AND status IN ('SENDING', 'FAILED') ORDER BY sendTime ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    // The limit, placeholder 2, is the value passed to DaoUtils.createCancellationSignal with its
    // index.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 2, limit);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        // Given the WHERE clause, every decoded status in this list is SENDING or FAILED.
        final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChatMessageEntity _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _item = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Same row set as getPendingOutbound, but newest first. Example: pending rows with sendTime 100,
   * 200 and 300 and limit 2 give 300, 200 here and 100, 200 from getPendingOutbound.
   */
  @Override
  public Object getRecentPendingOutbound(final long ownerUserId, final int limit,
      final Continuation<? super List<ChatMessageEntity>> $completion) {
    // Only the sort direction differs from getPendingOutbound. Ties on sendTime have no further
    // ordering, so their relative order is up to SQLite.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND isSendByMe = 1 AND status IN ('SENDING', 'FAILED') ORDER BY sendTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 2, limit);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChatMessageEntity _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _item = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Pending self-sent rows (SENDING or FAILED) of one conversation, oldest first, capped at limit.
   * Hidden rows are included.
   */
  @Override
  public Object getPendingOutboundInConversation(final long ownerUserId,
      final String conversationId, final int msgScope, final int limit,
      final Continuation<? super List<ChatMessageEntity>> $completion) {
    // Adds the conversation and scope filters to the owner-wide pending query. The sort is by
    // sendTime only, not by seq.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND isSendByMe = 1 AND status IN ('SENDING', 'FAILED') ORDER BY sendTime ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    // The limit is the fourth placeholder and is handed to DaoUtils.createCancellationSignal with
    // index 4.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 4, limit);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChatMessageEntity _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _item = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * The user's own visible messages in one conversation, newest sendTime first, in any status. It
   * uses the send time instead of seq, so unacknowledged rows rank by when they were sent.
   */
  @Override
  public Object getRecentSelfMessages(final long ownerUserId, final String conversationId,
      final int msgScope, final int limit,
      final Continuation<? super List<ChatMessageEntity>> $completion) {
    // Sorted by sendTime alone. Rows with equal sendTime come back in an order SQLite chooses, and
    // delivery state plays no part in the filter.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND isSendByMe = 1 AND localHidden = 0 ORDER BY sendTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    // Placeholder 4, the limit, goes to DaoUtils.createCancellationSignal with its index.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 4, limit);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChatMessageEntity _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _item = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Looks up one row in a conversation by its exact seq. Hidden rows count, and null means no row
   * holds that seq.
   */
  @Override
  public Object getBySeq(final long ownerUserId, final String conversationId, final int msgScope,
      final long seq, final Continuation<? super ChatMessageEntity> $completion) {
    // No seq > 0 guard. Asking for seq 0 can return any row still at seq 0, and with LIMIT 1 and
    // no ORDER BY, SQLite picks which.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND seq = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    // seq, the fourth placeholder, is passed to DaoUtils.createCancellationSignal with index 4.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 4, seq);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final ChatMessageEntity _result;
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _result = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * True when the conversation holds at least one row, hidden or visible, with a positive seq up
   * to and including the given seq.
   */
  @Override
  public Object hasMessageAtOrBeforeSeq(final long ownerUserId, final String conversationId,
      final int msgScope, final long seq, final Continuation<? super Boolean> $completion) {
    // Example: rows with seq 5 and 9. Seq 4 gives false, seq 5 gives true and seq 100 gives true.
    // Rows at seq 0 never count.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND seq > 0 AND seq <= ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    // The probed seq is the fourth placeholder, given to DaoUtils.createCancellationSignal with
    // its index.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 4, seq);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Boolean _result;
        if (_cursor.moveToFirst()) {
          final Integer _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(0);
          }
          // EXISTS returns one row holding 0 or 1, and _tmp != 0 turns that into the Boolean
          // result.
          _result = _tmp == null ? null : _tmp != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * True when the conversation holds any row with a positive seq strictly greater than the given
   * seq. Hidden rows count here too.
   */
  @Override
  public Object hasMessageAfterSeq(final long ownerUserId, final String conversationId,
      final int msgScope, final long seq, final Continuation<? super Boolean> $completion) {
    // Example: rows with seq 5 and 9. Seq 8 gives true, seq 9 gives false. A negative or zero seq
    // asks whether any positive-seq row exists at all.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND seq > ? AND seq > 0 LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 4, seq);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Boolean _result;
        if (_cursor.moveToFirst()) {
          final Integer _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(0);
          }
          // Same 0-or-1 reading of EXISTS as hasMessageAtOrBeforeSeq.
          _result = _tmp == null ? null : _tmp != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Returns the distinct positive seqs present in a conversation within an inclusive range,
   * ascending. Hidden rows are included.
   */
  @Override
  public Object getConversationSeqsInRange(final long ownerUserId, final String conversationId,
      final int msgScope, final long startSeq, final long endSeq,
      final Continuation<? super List<Long>> $completion) {
    // Example: startSeq 10, endSeq 15 and stored seqs 10, 11, 11, 14 give [10, 11, 14]. DISTINCT
    // collapses the repeated 11, and 12, 13 and 15 are simply absent. A start above the end yields
    // an empty list.
    final String _sql = "SELECT DISTINCT seq FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND seq >= ? AND seq <= ? AND seq > 0 ORDER BY seq";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startSeq);
    // endSeq, the fifth placeholder, goes to DaoUtils.createCancellationSignal with index 5.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 5, endSeq);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // The list is sized to the row count. Each element is a boxed Long read from column 0, the
        // only selected column.
        final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Long _item;
          // The seq > 0 filter excludes NULL seqs, so in practice every element is non-null.
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getLong(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * True when the conversation has any row matching the given seq, or whose serverMsgId, id or
   * clientMsgId equals key. One probe covers several ways of identifying the same message.
   */
  @Override
  public Object hasMessageAtSeqExact(final long ownerUserId, final String conversationId,
      final int msgScope, final long seq, final String key,
      final Continuation<? super Boolean> $completion) {
    // Example: seq 7 and key "abc" give true if any row in the triple has seq 7, or any of the
    // three id columns equals "abc". There is no seq > 0 guard, so seq 0 matches any row still at
    // seq 0.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND (seq = ? OR serverMsgId = ? OR id = ? OR clientMsgId = ?) LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    _argIndex = 4;
    _statement.bindLong(_argIndex, seq);
    _argIndex = 5;
    // key is bound to three placeholders. When it is null, all three compare with NULL and never
    // match, so only the seq test can make the result true.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 6;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 7;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // All seven placeholders are bound above, so a plain CancellationSignal is created here.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Boolean _result;
        if (_cursor.moveToFirst()) {
          final Integer _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(0);
          }
          // EXISTS yields 0 or 1, converted to the Boolean result here.
          _result = _tmp == null ? null : _tmp != 0;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Largest seq in the conversation, with no filter on hidden rows, seq sign or status. It
   * resolves to null when the conversation has no rows.
   */
  @Override
  public Object getMaxSeq(final long ownerUserId, final String conversationId, final int msgScope,
      final Continuation<? super Long> $completion) {
    // MAX over an empty set is NULL in SQL, which becomes a null Long. Example: seqs 0, 5 and 12
    // give 12, and a conversation holding only seq-0 rows gives 0.
    final String _sql = "SELECT MAX(seq) FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // msgScope, the third placeholder, is passed to DaoUtils.createCancellationSignal with index
    // 3.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 3, msgScope);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Long _result;
        if (_cursor.moveToFirst()) {
          final Long _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(0);
          }
          // A NULL from MAX stays null instead of being read as 0, so callers can tell an empty
          // conversation from one whose highest seq is 0.
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Largest positive seq in the conversation that does not exceed a cap. Hidden rows count, and
   * the result is null when no row falls in the range.
   */
  @Override
  public Object getMaxConversationSeq(final long ownerUserId, final String conversationId,
      final int msgScope, final long maxSeq, final Continuation<? super Long> $completion) {
    // Example: seqs 0, 5, 9 and 12. maxSeq 10 gives 9, maxSeq 12 gives 12, and maxSeq 3 gives null
    // because no row lies in 1..3.
    final String _sql = "SELECT MAX(seq) FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND seq > 0 AND seq <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    // The cap is the fourth placeholder, given to DaoUtils.createCancellationSignal with its
    // index.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 4, maxSeq);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Long _result;
        if (_cursor.moveToFirst()) {
          final Long _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Counts rows in the conversation whose seq is positive and strictly greater than the given seq,
   * hidden rows included.
   */
  @Override
  public Object countAfterSeq(final long ownerUserId, final String conversationId,
      final int msgScope, final long seq, final Continuation<? super Integer> $completion) {
    // Example: seqs 0, 5, 9 and 12 with seq 6 count 2 (9 and 12). With seq 0 or below the count is
    // 3, because the seq-0 row is always left out.
    final String _sql = "SELECT COUNT(*) FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND seq > ? AND seq > 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    // The seq is the fourth placeholder, handed to DaoUtils.createCancellationSignal with index 4.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 4, seq);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Integer _result;
        if (_cursor.moveToFirst()) {
          final Integer _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(0);
          }
          // COUNT always produces one non-NULL row, so the result is 0, not null, for an empty
          // match.
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Counts the visible rows of one conversation, in any seq or status. Hidden rows are left out,
   * unlike in countAfterSeq.
   */
  @Override
  public Object countByConversation(final long ownerUserId, final String conversationId,
      final int msgScope, final Continuation<? super Integer> $completion) {
    // Filtered on localHidden = 0 only, so rows at seq 0 are counted along with the rest.
    final String _sql = "SELECT COUNT(*) FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND localHidden = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // msgScope, the last placeholder, goes to DaoUtils.createCancellationSignal with index 3.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 3, msgScope);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Integer _result;
        if (_cursor.moveToFirst()) {
          final Integer _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Loads one row by id, hidden or not, and resolves to null when the id is absent or null.
   */
  @Override
  public Object getMessageById(final String id,
      final Continuation<? super ChatMessageEntity> $completion) {
    // A null id binds NULL, which id = ? never matches, so the result is null.
    final String _sql = "SELECT * FROM chat_messages WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final ChatMessageEntity _result;
        // An empty cursor gives null; otherwise the single row is mapped exactly as in the list
        // queries.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _result = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Loads every row whose id is in the given list, hidden rows included, and returns them as a
   * list.
   */
  @Override
  public Object getMessagesByIds(final List<String> ids,
      final Continuation<? super List<ChatMessageEntity>> $completion) {
    // The SQL is assembled at call time because the number of placeholders depends on the list
    // size.
    final StringBuilder _stringBuilder = DaoUtils.newBuilder("SELECT * FROM chat_messages WHERE id IN (");
    // ids must not be null; calling size() on a null list throws before any SQL runs.
    final int _inputSize = ids.size();
    // Adds one "?" per id, separated by commas. Example: three ids give "IN (?,?,?)". An empty
    // list gives "IN ()", which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query object is sized to exactly the number of ids. A list longer than SQLite's
    // limit on bound parameters fails when the statement is prepared.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binds in list order, starting at index 1. A null entry binds NULL, which IN never matches,
    // so it contributes no row.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        // There is no ORDER BY, so the rows need not follow the order of ids. Duplicate ids in the
        // input do not duplicate rows in the output.
        final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChatMessageEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _item_1 = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Loads every row whose serverMsgId is in the given list, built the same way as
   * getMessagesByIds.
   */
  @Override
  public Object getMessagesByServerIds(final List<String> serverMsgIds,
      final Continuation<? super List<ChatMessageEntity>> $completion) {
    // The placeholder count follows the list size. An empty list yields "IN ()", and the result is
    // then an empty list.
    final StringBuilder _stringBuilder = DaoUtils.newBuilder("SELECT * FROM chat_messages WHERE serverMsgId IN (");
    final int _inputSize = serverMsgIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : serverMsgIds) {
      // A null element binds NULL, which cannot match any row, including rows whose serverMsgId is
      // NULL.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final List<ChatMessageEntity> _result = new ArrayList<ChatMessageEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ChatMessageEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _item_1 = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
          _result.add(_item_1);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * The newest visible row of a conversation, under the same ordering as the first row of
   * queryByConversation. It resolves to null when the conversation has no visible rows.
   */
  @Override
  public Object getLatestMessage(final long ownerUserId, final String conversationId,
      final int msgScope, final Continuation<? super ChatMessageEntity> $completion) {
    // Because seq is the first sort key, any visible row with a positive seq outranks every row at
    // seq 0, whatever their sendTimes. A seq-0 row is returned only when no positive-seq row is
    // visible.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND localHidden = 0 ORDER BY seq DESC, sendTime DESC, clientMsgId DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // msgScope, the third placeholder, is passed to DaoUtils.createCancellationSignal with index
    // 3.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 3, msgScope);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final ChatMessageEntity _result;
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _result = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * The earliest-sent visible row of a conversation that has a non-empty serverMsgId. It resolves
   * to null when no such row exists.
   */
  @Override
  public Object getOldestSyncedMessage(final long ownerUserId, final String conversationId,
      final int msgScope, final Continuation<? super ChatMessageEntity> $completion) {
    // Both NULL and '' are excluded, so rows with an empty serverMsgId do not count. The order is
    // sendTime first, then serverMsgId as text, and seq plays no part.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND localHidden = 0 AND serverMsgId IS NOT NULL AND serverMsgId != '' ORDER BY sendTime ASC, serverMsgId ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // msgScope is the value handed to DaoUtils.createCancellationSignal with index 3.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 3, msgScope);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final ChatMessageEntity _result;
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _result = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * The most recently sent pending row (SENDING or FAILED) of this user in one conversation,
   * hidden rows included. It resolves to null when there is none.
   */
  @Override
  public Object getLatestPendingOutboundByConversation(final long ownerUserId,
      final String conversationId, final int msgScope,
      final Continuation<? super ChatMessageEntity> $completion) {
    // Ties on sendTime have no further sort key, so between equal times SQLite picks the row.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND isSendByMe = 1 AND status IN ('SENDING', 'FAILED') ORDER BY sendTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // msgScope, the third placeholder, goes to DaoUtils.createCancellationSignal with its index.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 3, msgScope);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final ChatMessageEntity _result;
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _result = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * The earliest-sent pending row of this user in one conversation. It mirrors the latest-pending
   * query with ascending order, and null means nothing is pending.
   */
  @Override
  public Object getOldestPendingOutboundByConversation(final long ownerUserId,
      final String conversationId, final int msgScope,
      final Continuation<? super ChatMessageEntity> $completion) {
    // Same filter as getLatestPendingOutboundByConversation; only the sort direction differs.
    final String _sql = "SELECT * FROM chat_messages WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND isSendByMe = 1 AND status IN ('SENDING', 'FAILED') ORDER BY sendTime ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // msgScope is passed to DaoUtils.createCancellationSignal with index 3.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 3, msgScope);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _cursorIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _cursorIndexOfClientMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientMsgId");
        final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverMsgId");
        final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
        final int _cursorIndexOfFromUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "fromUserId");
        final int _cursorIndexOfMsgType = CursorUtil.getColumnIndexOrThrow(_cursor, "msgType");
        final int _cursorIndexOfContentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "contentJson");
        final int _cursorIndexOfSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sendTime");
        final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "serverTime");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfIsSendByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendByMe");
        final int _cursorIndexOfExtJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extJson");
        final int _cursorIndexOfLocalHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "localHidden");
        final ChatMessageEntity _result;
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_cursorIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_cursorIndexOfMsgScope);
          final String _tmpClientMsgId;
          if (_cursor.isNull(_cursorIndexOfClientMsgId)) {
            _tmpClientMsgId = null;
          } else {
            _tmpClientMsgId = _cursor.getString(_cursorIndexOfClientMsgId);
          }
          final String _tmpServerMsgId;
          if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
            _tmpServerMsgId = null;
          } else {
            _tmpServerMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
          }
          final long _tmpSeq;
          _tmpSeq = _cursor.getLong(_cursorIndexOfSeq);
          final String _tmpFromUserId;
          if (_cursor.isNull(_cursorIndexOfFromUserId)) {
            _tmpFromUserId = null;
          } else {
            _tmpFromUserId = _cursor.getString(_cursorIndexOfFromUserId);
          }
          final ImMsgType _tmpMsgType;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfMsgType);
          _tmpMsgType = __ImMsgType_stringToEnum(_tmp);
          final String _tmpContentJson;
          if (_cursor.isNull(_cursorIndexOfContentJson)) {
            _tmpContentJson = null;
          } else {
            _tmpContentJson = _cursor.getString(_cursorIndexOfContentJson);
          }
          final long _tmpSendTime;
          _tmpSendTime = _cursor.getLong(_cursorIndexOfSendTime);
          final long _tmpServerTime;
          _tmpServerTime = _cursor.getLong(_cursorIndexOfServerTime);
          final ImMsgStatus _tmpStatus;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
          _tmpStatus = __ImMsgStatus_stringToEnum(_tmp_1);
          final boolean _tmpIsSendByMe;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsSendByMe);
          _tmpIsSendByMe = _tmp_2 != 0;
          final String _tmpExtJson;
          if (_cursor.isNull(_cursorIndexOfExtJson)) {
            _tmpExtJson = null;
          } else {
            _tmpExtJson = _cursor.getString(_cursorIndexOfExtJson);
          }
          final boolean _tmpLocalHidden;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfLocalHidden);
          _tmpLocalHidden = _tmp_3 != 0;
          _result = new ChatMessageEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpClientMsgId,_tmpServerMsgId,_tmpSeq,_tmpFromUserId,_tmpMsgType,_tmpContentJson,_tmpSendTime,_tmpServerTime,_tmpStatus,_tmpIsSendByMe,_tmpExtJson,_tmpLocalHidden);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  /**
   * Hides every row whose id, clientMsgId or serverMsgId equals the given key, and resolves to the
   * number of rows changed. The rows are kept in the table.
   */
  @Override
  public Object markLocalHidden(final String id, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // Takes the shared compiled statement. It is released in the outer finally, so it returns
      // even when the transaction fails.
      final SupportSQLiteStatement _stmt = __preparedStmtOfMarkLocalHidden.acquire();
      // The same key fills all three placeholders, so the caller need not know which kind of id it
      // holds. A null key binds NULL three times and hides nothing.
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _argIndex = 2;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      _argIndex = 3;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // The bindings above run before the transaction. Only the execution itself is inside it,
      // which keeps the transaction as short as the single UPDATE.
      Integer _result;
      try {
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls back, so no row is left partly hidden.
        __db.beginTransaction();
        try {
          _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
      } finally {
        // Returning the statement lets the next call reuse it instead of compiling the SQL again.
        __preparedStmtOfMarkLocalHidden.release(_stmt);
      }
      // The count includes rows that were already hidden, because the UPDATE does not check the
      // current flag value.
      return _result;
    }, $completion);
  }

  /**
   * Applies a server acknowledgement to every row with the given clientMsgId: it stores
   * serverMsgId, seq, status, serverTime and sendTime in one UPDATE and returns Unit. It does not
   * report whether any row matched.
   */
  @Override
  public Object applyAck(final String clientMsgId, final String serverMsgId, final long seq,
      final ImMsgStatus status, final long serverTime, final long sendTime,
      final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // Acquired before binding. The matching release sits in the outer finally below.
      final SupportSQLiteStatement _stmt = __preparedStmtOfApplyAck.acquire();
      int _argIndex = 1;
      if (serverMsgId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, serverMsgId);
      }
      _argIndex = 2;
      _stmt.bindLong(_argIndex, seq);
      _argIndex = 3;
      // status is stored by name through the same converter the adapters use, so the pending and
      // read queries can compare it against their literals.
      _stmt.bindString(_argIndex, __ImMsgStatus_enumToString(status));
      _argIndex = 4;
      _stmt.bindLong(_argIndex, serverTime);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, sendTime);
      _argIndex = 6;
      // A null clientMsgId binds NULL, which matches no row, so the acknowledgement is dropped
      // without an error.
      if (clientMsgId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, clientMsgId);
      }
      // The result is Unit.INSTANCE, assigned only after a successful execute; a failure
      // propagates as an exception instead.
      kotlin.Unit _result;
      try {
        __db.beginTransaction();
        try {
          // The number of changed rows is ignored; zero matches and many matches both complete the
          // same way.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfApplyAck.release(_stmt);
      }
      return _result;
    }, $completion);
  }

  /**
   * Sets the status of every row with the given clientMsgId and touches no other column. The
   * result is Unit whether or not a row matched.
   */
  @Override
  public Object updateStatusByClientMsgId(final String clientMsgId, final ImMsgStatus status,
      final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusByClientMsgId.acquire();
      int _argIndex = 1;
      // The new status goes in placeholder 1 and the clientMsgId key in placeholder 2, the reverse
      // of the parameter order.
      _stmt.bindString(_argIndex, __ImMsgStatus_enumToString(status));
      _argIndex = 2;
      if (clientMsgId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, clientMsgId);
      }
      kotlin.Unit _result;
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfUpdateStatusByClientMsgId.release(_stmt);
      }
      return _result;
    }, $completion);
  }

  /**
   * Replaces contentJson on every row with the given clientMsgId; status, seq and the ids stay as
   * they are.
   */
  @Override
  public Object updateContentJsonByClientMsgId(final String clientMsgId, final String contentJson,
      final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentJsonByClientMsgId.acquire();
      int _argIndex = 1;
      // A null contentJson stores SQL NULL, clearing the column instead of leaving the old
      // content.
      if (contentJson == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, contentJson);
      }
      _argIndex = 2;
      if (clientMsgId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, clientMsgId);
      }
      kotlin.Unit _result;
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfUpdateContentJsonByClientMsgId.release(_stmt);
      }
      return _result;
    }, $completion);
  }

  /**
   * Sets status and extJson on every row whose serverMsgId, clientMsgId or id equals key, and
   * resolves to the number of rows changed. A 0 result means the key matched nothing.
   */
  @Override
  public Object markRevokedWithMeta(final String key, final String extJson,
      final ImMsgStatus revokedStatus, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRevokedWithMeta.acquire();
      int _argIndex = 1;
      // The status comes from the caller; this method stores whatever it is given, not a fixed
      // value.
      _stmt.bindString(_argIndex, __ImMsgStatus_enumToString(revokedStatus));
      _argIndex = 2;
      if (extJson == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, extJson);
      }
      _argIndex = 3;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      _argIndex = 4;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      _argIndex = 5;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      Integer _result;
      try {
        __db.beginTransaction();
        try {
          // Unlike markRevokedByKey, the changed-row count is kept and returned.
          _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfMarkRevokedWithMeta.release(_stmt);
      }
      return _result;
    }, $completion);
  }

  @Override
  public Object markRevokedByKey(final String key, final ImMsgStatus revokedStatus,
      final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRevokedByKey.acquire();
      int _argIndex = 1;
      // Same three-column match as markRevokedWithMeta; only status is written and the count is
      // discarded.
      _stmt.bindString(_argIndex, __ImMsgStatus_enumToString(revokedStatus));
      _argIndex = 2;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      _argIndex = 3;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      _argIndex = 4;
      if (key == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, key);
      }
      kotlin.Unit _result;
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfMarkRevokedByKey.release(_stmt);
      }
      return _result;
    }, $completion);
  }

  /**
   * Raises the status of this user's sent messages up to a seq to the given read status. Example:
   * readStatus READ and maxReadSeq 50 turn a SENT row with seq 40 into READ; a READ row at seq 40,
   * a SENT row at seq 60 and any SENDING, FAILED or REVOKED row stay unchanged.
   */
  @Override
  public Object markReadUntilSeq(final long ownerUserId, final String cid, final int scope,
      final long maxReadSeq, final ImMsgStatus readStatus,
      final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadUntilSeq.acquire();
      int _argIndex = 1;
      // The read status is bound twice: at 1 as the new value and at 6 for status != ?, which
      // skips rows already at that status.
      _stmt.bindString(_argIndex, __ImMsgStatus_enumToString(readStatus));
      _argIndex = 2;
      _stmt.bindLong(_argIndex, ownerUserId);
      _argIndex = 3;
      if (cid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, cid);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, scope);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, maxReadSeq);
      _argIndex = 6;
      // Seq 0 rows never match, whatever maxReadSeq is, because of the seq > 0 term in the SQL.
      _stmt.bindString(_argIndex, __ImMsgStatus_enumToString(readStatus));
      kotlin.Unit _result;
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfMarkReadUntilSeq.release(_stmt);
      }
      return _result;
    }, $completion);
  }

  /**
   * Deletes the row whose id equals the argument. A null id binds NULL and deletes nothing, and
   * the result is Unit either way.
   */
  @Override
  public Object deleteById(final String id, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The statement is acquired inside the executor block, so it is held only while this write
      // runs.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      kotlin.Unit _result;
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteById.release(_stmt);
      }
      return _result;
    }, $completion);
  }

  /**
   * Deletes every row of one conversation for one owner and scope, hidden and pending rows
   * included. A null cid deletes nothing.
   */
  @Override
  public Object deleteByConversation(final long ownerUserId, final String cid, final int scope,
      final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // Placeholders follow the SQL order: owner, then cid, then scope.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByConversation.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, ownerUserId);
      _argIndex = 2;
      if (cid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, cid);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, scope);
      kotlin.Unit _result;
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteByConversation.release(_stmt);
      }
      return _result;
    }, $completion);
  }

  /**
   * Deletes every row owned by ownerUserId in one transactional statement.
   */
  @Override
  public Object deleteByOwner(final long ownerUserId, final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The single placeholder is the owner id; no conversation or scope narrows the delete.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOwner.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, ownerUserId);
      kotlin.Unit _result;
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteByOwner.release(_stmt);
      }
      return _result;
    }, $completion);
  }

  /**
   * Deletes every row of every owner in one transaction and returns Unit.
   */
  @Override
  public Object deleteAll(final Continuation<? super kotlin.Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // The statement has no parameters, so it runs straight after acquire with nothing bound.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      kotlin.Unit _result;
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          _result = kotlin.Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteAll.release(_stmt);
      }
      return _result;
    }, $completion);
  }

  /**
   * Maps each status constant to the exact text stored in the status column. The SQL above also
   * hard-codes 'SENDING', 'FAILED', 'SENT' and 'READ', so renaming a constant means changing both
   * places.
   */
  private String __ImMsgStatus_enumToString(final ImMsgStatus _value) {
    switch (_value) {
      case SENDING:
      return "SENDING";
      case SENT:
      return "SENT";
      case FAILED:
      return "FAILED";
      case READ:
      return "READ";
      case REVOKED:
      return "REVOKED";
      default:
      // Reached only for a constant with no case here. A null value never gets this far, because a
      // Java switch on a null enum throws NullPointerException.
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of the method above, called for every row read. Text outside these five names throws
   * IllegalArgumentException, and a NULL status makes the switch throw NullPointerException.
   */
  private ImMsgStatus __ImMsgStatus_stringToEnum(final String _value) {
    switch (_value) {
      case "SENDING":
      return ImMsgStatus.SENDING;
      case "SENT":
      return ImMsgStatus.SENT;
      case "FAILED":
      return ImMsgStatus.FAILED;
      case "READ":
      return ImMsgStatus.READ;
      case "REVOKED":
      return ImMsgStatus.REVOKED;
      default:
      // The error message carries the offending text, which is the only place the bad stored value
      // becomes visible.
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Maps each of the eighteen message-type constants to its own name for the msgType column. A
   * null type throws NullPointerException at the switch.
   */
  private String __ImMsgType_enumToString(final ImMsgType _value) {
    switch (_value) {
      case TEXT:
      return "TEXT";
      case EMOJI:
      return "EMOJI";
      case IMAGE:
      return "IMAGE";
      case VIDEO:
      return "VIDEO";
      case FILE:
      return "FILE";
      case VOICE:
      return "VOICE";
      case LOCATION:
      return "LOCATION";
      case RED_PACKET:
      return "RED_PACKET";
      case TRANSFER:
      return "TRANSFER";
      case CARD:
      return "CARD";
      case SYSTEM:
      return "SYSTEM";
      case AUDIO_CALL_RECORD:
      return "AUDIO_CALL_RECORD";
      case VIDEO_CALL_RECORD:
      return "VIDEO_CALL_RECORD";
      case SHARE_PRODUCT:
      return "SHARE_PRODUCT";
      case SHARE_FEED:
      return "SHARE_FEED";
      case SHARE_GROUP:
      return "SHARE_GROUP";
      case SHARE_SECURITY_GUARD:
      return "SHARE_SECURITY_GUARD";
      case UNKNOWN:
      return "UNKNOWN";
      // Reached only for a type constant that has no case in this switch.
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Turns stored msgType text back into the enum. UNKNOWN is a stored value in its own right, not
   * a fallback: any string outside the eighteen names still throws.
   */
  private ImMsgType __ImMsgType_stringToEnum(final String _value) {
    switch (_value) {
      case "TEXT":
      return ImMsgType.TEXT;
      case "EMOJI":
      return ImMsgType.EMOJI;
      case "IMAGE":
      return ImMsgType.IMAGE;
      case "VIDEO":
      return ImMsgType.VIDEO;
      case "FILE":
      return ImMsgType.FILE;
      case "VOICE":
      return ImMsgType.VOICE;
      case "LOCATION":
      return ImMsgType.LOCATION;
      case "RED_PACKET":
      return ImMsgType.RED_PACKET;
      case "TRANSFER":
      return ImMsgType.TRANSFER;
      case "CARD":
      return ImMsgType.CARD;
      case "SYSTEM":
      return ImMsgType.SYSTEM;
      case "AUDIO_CALL_RECORD":
      return ImMsgType.AUDIO_CALL_RECORD;
      case "VIDEO_CALL_RECORD":
      return ImMsgType.VIDEO_CALL_RECORD;
      case "SHARE_PRODUCT":
      return ImMsgType.SHARE_PRODUCT;
      case "SHARE_FEED":
      return ImMsgType.SHARE_FEED;
      case "SHARE_GROUP":
      return ImMsgType.SHARE_GROUP;
      case "SHARE_SECURITY_GUARD":
      return ImMsgType.SHARE_SECURITY_GUARD;
      case "UNKNOWN":
      return ImMsgType.UNKNOWN;
      // Text not listed above fails the whole read; it is not mapped to UNKNOWN.
      default:
      throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Returns an empty list, because the enum columns are converted by the private methods in this
   * class instead of by separate converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
