/*
 * Persists sequence-gap rows in the SQLite table im_seq_gap for the ImSeqGapDao interface, with
 * every method run through CoroutinesRoom as a suspending call. The constructor builds reusable
 * statements once: two insert adapters that differ only in conflict policy (replace or ignore), a
 * delete adapter and an update adapter that match rows by id, and four fixed UPDATE/DELETE
 * statements. Each write method wraps its work in its own transaction and releases any acquired
 * shared statement in a finally block so the statement can be reused. Read methods build a fresh
 * RoomSQLiteQuery per call, read the cursor into ImSeqGapEntity objects or a count, and always
 * close the cursor and release the query.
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


import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import com.ixrivel.service.im.data.entity.ImSeqGapEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the database plus one prepared-statement holder per write operation; they are all created
 * in the constructor and shared by every call on this DAO instance.
 */
@SuppressWarnings({"deprecation","unchecked","unused","cast"})
public final class ImSeqGapDao_Impl implements ImSeqGapDao {
  // Database every statement is bound to; also supplies the beginTransaction/endTransaction calls
  // each write method uses.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter used by insert and insertAll: a row that conflicts on a unique key
  // is removed and the new values are written in its place.
  private final EntityInsertionAdapter<ImSeqGapEntity> __insertionAdapterOfImSeqGapEntity;

  // INSERT OR IGNORE adapter used only by insertIgnore: a conflicting row is left as it is and the
  // new entity is dropped.
  private final EntityInsertionAdapter<ImSeqGapEntity> __insertionAdapterOfImSeqGapEntity_1;

  // Deletes by primary key only; the other fields of the entity passed in play no part in which
  // row is removed.
  private final EntityDeletionOrUpdateAdapter<ImSeqGapEntity> __deletionAdapterOfImSeqGapEntity;

  // Rewrites every column of the row whose id matches the entity's id.
  private final EntityDeletionOrUpdateAdapter<ImSeqGapEntity> __updateAdapterOfImSeqGapEntity;

  // Partial update used by updateGap; ownerUserId, conversationId, msgScope and createdAt are left
  // untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGap;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByConversation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByOwner;

  // Builds all statement holders up front; each supplies its SQL through createQuery, so no
  // statement is compiled until a method first needs it.
  public ImSeqGapDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImSeqGapEntity = new EntityInsertionAdapter<ImSeqGapEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL, so a new entity whose id is still 0 gets a
        // database-assigned key instead of 0 being stored as its key.
        return "INSERT OR REPLACE INTO `im_seq_gap` (`id`,`ownerUserId`,`conversationId`,`msgScope`,`fromSeq`,`toSeq`,`retryCount`,`status`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      // Binds the ten columns in the order listed in the INSERT, starting from index 1; any change
      // to the column list must keep this order in step.
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ImSeqGapEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getOwnerUserId());
        // conversationId is the only nullable column, so it alone needs an explicit bindNull
        // branch.
        if (entity.getConversationId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getConversationId());
        }
        statement.bindLong(4, entity.getMsgScope());
        statement.bindLong(5, entity.getFromSeq());
        statement.bindLong(6, entity.getToSeq());
        statement.bindLong(7, entity.getRetryCount());
        statement.bindLong(8, entity.getStatus());
        statement.bindLong(9, entity.getCreatedAt());
        statement.bindLong(10, entity.getUpdatedAt());
      }
    };
    this.__insertionAdapterOfImSeqGapEntity_1 = new EntityInsertionAdapter<ImSeqGapEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same columns and bindings as the REPLACE adapter; only the OR IGNORE conflict clause
        // differs.
        return "INSERT OR IGNORE INTO `im_seq_gap` (`id`,`ownerUserId`,`conversationId`,`msgScope`,`fromSeq`,`toSeq`,`retryCount`,`status`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ImSeqGapEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getOwnerUserId());
        if (entity.getConversationId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getConversationId());
        }
        statement.bindLong(4, entity.getMsgScope());
        statement.bindLong(5, entity.getFromSeq());
        statement.bindLong(6, entity.getToSeq());
        statement.bindLong(7, entity.getRetryCount());
        statement.bindLong(8, entity.getStatus());
        statement.bindLong(9, entity.getCreatedAt());
        statement.bindLong(10, entity.getUpdatedAt());
      }
    };
    this.__deletionAdapterOfImSeqGapEntity = new EntityDeletionOrUpdateAdapter<ImSeqGapEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A missing id matches no row, so handle returns 0 rather than failing.
        return "DELETE FROM `im_seq_gap` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ImSeqGapEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfImSeqGapEntity = new EntityDeletionOrUpdateAdapter<ImSeqGapEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and throw, which also stops the
        // calling transaction from being marked successful.
        return "UPDATE OR ABORT `im_seq_gap` SET `id` = ?,`ownerUserId` = ?,`conversationId` = ?,`msgScope` = ?,`fromSeq` = ?,`toSeq` = ?,`retryCount` = ?,`status` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ImSeqGapEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getOwnerUserId());
        if (entity.getConversationId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getConversationId());
        }
        statement.bindLong(4, entity.getMsgScope());
        statement.bindLong(5, entity.getFromSeq());
        statement.bindLong(6, entity.getToSeq());
        statement.bindLong(7, entity.getRetryCount());
        statement.bindLong(8, entity.getStatus());
        statement.bindLong(9, entity.getCreatedAt());
        statement.bindLong(10, entity.getUpdatedAt());
        // Index 11 feeds the WHERE clause; because index 1 sets id to the same value, the row's
        // key is unchanged.
        statement.bindLong(11, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateGap = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Six placeholders: fromSeq, toSeq, retryCount, status and updatedAt are set, and the
        // sixth selects the row by id.
        final String _query = "UPDATE im_seq_gap SET fromSeq = ?, toSeq = ?, retryCount = ?, status = ?, updatedAt = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM im_seq_gap WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByConversation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // All three conditions must match; if conversationId is bound as NULL, the equality test
        // is never true in SQL, so nothing is deleted.
        final String _query = "DELETE FROM im_seq_gap WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByOwner = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every gap row belonging to one owner, across all conversations and scopes.
        final String _query = "DELETE FROM im_seq_gap WHERE ownerUserId = ?";
        return _query;
      }
    };
  }

  // Returns the new row id from insertAndReturnId; with the REPLACE policy an existing row with a
  // conflicting key is replaced rather than causing a failure.
  @Override
  public Object insert(final ImSeqGapEntity entity, final Continuation<? super Long> $completion) {
    // The true flag makes CoroutinesRoom run the block on Room's transaction dispatcher; the block
    // also opens its own explicit transaction.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfImSeqGapEntity.insertAndReturnId(entity);
        // Only reached when the insert did not throw; without it endTransaction rolls the insert
        // back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  // Inserts the whole list in one transaction, so an exception on any entity rolls back all of
  // them; the returned ids are in the same order as the input list.
  @Override
  public Object insertAll(final List<ImSeqGapEntity> entities,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final List<Long> _result = __insertionAdapterOfImSeqGapEntity.insertAndReturnIdsList(entities);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  // Uses the OR IGNORE adapter: when the entity conflicts with an existing row nothing is written
  // and the returned id is -1, which callers can test to tell a skipped insert from a new row.
  @Override
  public Object insertIgnore(final ImSeqGapEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final Long _result = __insertionAdapterOfImSeqGapEntity_1.insertAndReturnId(entity);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  // Result is the number of rows deleted: 1 when a row with the entity's id exists, otherwise 0.
  @Override
  public Object delete(final ImSeqGapEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final Integer _result = __deletionAdapterOfImSeqGapEntity.handle(entity);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  // Result is the number of rows changed; 0 means no row has that id and nothing was written.
  @Override
  public Object update(final ImSeqGapEntity entity, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        final Integer _result = __updateAdapterOfImSeqGapEntity.handle(entity);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  // Updates the gap's range, retry counter, status and timestamp in place; returns Unit, so an id
  // that matches no row passes without any signal.
  @Override
  public Object updateGap(final long id, final long fromSeq, final long toSeq,
      final int retryCount, final int status, final long updatedAt,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      // acquire hands out the shared compiled statement; it must be released in the outer finally
      // below so later calls can reuse it.
      final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGap.acquire();
      // Arguments are bound before the transaction starts; the order must follow the placeholders
      // in the UPDATE text, with id last.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, fromSeq);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, toSeq);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, retryCount);
      _argIndex = 4;
      _stmt.bindLong(_argIndex, status);
      _argIndex = 5;
      _stmt.bindLong(_argIndex, updatedAt);
      _argIndex = 6;
      _stmt.bindLong(_argIndex, id);
      // Nested try blocks keep the order fixed: the transaction ends first, then the statement is
      // released, even when the update throws.
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfUpdateGap.release(_stmt);
      }
    }, $completion);
  }

  // Deletes the row with this id; the affected-row count is discarded, so deleting a missing id
  // simply does nothing.
  @Override
  public Object deleteById(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteById.release(_stmt);
      }
    }, $completion);
  }

  // Clears all gaps of one owner in one conversation and message scope, in a single transaction.
  @Override
  public Object deleteByConversation(final long ownerUserId, final String conversationId,
      final int msgScope, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByConversation.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, ownerUserId);
      _argIndex = 2;
      // A null conversationId is bound as NULL, which matches no rows, so the call deletes
      // nothing.
      if (conversationId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, conversationId);
      }
      _argIndex = 3;
      _stmt.bindLong(_argIndex, msgScope);
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteByConversation.release(_stmt);
      }
    }, $completion);
  }

  // Same acquire, bind, transaction, release pattern as the other fixed statements, with one bound
  // argument.
  @Override
  public Object deleteByOwner(final long ownerUserId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByOwner.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, ownerUserId);
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteByOwner.release(_stmt);
      }
    }, $completion);
  }

  // Returns up to limit gaps for an owner with the given status, sorted by conversationId then
  // fromSeq; msgScope is not a sort key, so gaps of different scopes in one conversation are
  // interleaved by fromSeq.
  @Override
  public Object getPendingGaps(final long ownerUserId, final int status, final int limit,
      final Continuation<? super List<ImSeqGapEntity>> $completion) {
    final String _sql = "SELECT * FROM im_seq_gap WHERE ownerUserId = ? AND status = ? ORDER BY conversationId, fromSeq LIMIT ?";
    // The query is acquired with room for three arguments, matching the three placeholders; only
    // the first two are bound directly here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 3, limit);
    // false means the read runs without a transaction; the cancellation signal is handed to
    // CoroutinesRoom together with the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Columns are looked up by name because the query uses SELECT *; a missing column makes
        // getColumnIndexOrThrow throw instead of reading the wrong position.
        final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _columnIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _columnIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _columnIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _columnIndexOfFromSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSeq");
        final int _columnIndexOfToSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "toSeq");
        final int _columnIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
        final int _columnIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        // The list is presized from the cursor's row count, so the no-match case yields an empty
        // list, not null.
        final List<ImSeqGapEntity> _result = new ArrayList<ImSeqGapEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImSeqGapEntity _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_columnIndexOfId);
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_columnIndexOfOwnerUserId);
          final String _tmpConversationId;
          // conversationId is read with an isNull check so a NULL column becomes a null field
          // rather than being read as a string.
          if (_cursor.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_columnIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_columnIndexOfMsgScope);
          final long _tmpFromSeq;
          _tmpFromSeq = _cursor.getLong(_columnIndexOfFromSeq);
          final long _tmpToSeq;
          _tmpToSeq = _cursor.getLong(_columnIndexOfToSeq);
          final int _tmpRetryCount;
          _tmpRetryCount = _cursor.getInt(_columnIndexOfRetryCount);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_columnIndexOfStatus);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_columnIndexOfUpdatedAt);
          // Arguments follow the entity constructor's parameter order, which is the same column
          // order as the INSERT statements.
          _item = new ImSeqGapEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpFromSeq,_tmpToSeq,_tmpRetryCount,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing the cursor and releasing the query both happen in finally, so a failure while
        // mapping rows does not leak either.
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  // Lists gaps for one conversation and scope with the given status, sorted by fromSeq ascending;
  // for example gaps starting at 40, 12 and 25 come back as 12, 25, 40.
  @Override
  public Object getPendingGapsForConversation(final long ownerUserId,
      final String conversationId, final int msgScope, final int status,
      final Continuation<? super List<ImSeqGapEntity>> $completion) {
    final String _sql = "SELECT * FROM im_seq_gap WHERE ownerUserId = ? AND conversationId = ? AND msgScope = ? AND status = ? ORDER BY fromSeq";
    // Four placeholders; owner, conversation and scope are bound here, and status is passed on to
    // DaoUtils.createCancellationSignal together with its index 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    _argIndex = 2;
    // A null conversationId is bound as NULL, so the equality test matches nothing and the result
    // is an empty list.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, msgScope);
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 4, status);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _columnIndexOfOwnerUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerUserId");
        final int _columnIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationId");
        final int _columnIndexOfMsgScope = CursorUtil.getColumnIndexOrThrow(_cursor, "msgScope");
        final int _columnIndexOfFromSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "fromSeq");
        final int _columnIndexOfToSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "toSeq");
        final int _columnIndexOfRetryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
        final int _columnIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _columnIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _columnIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
        final List<ImSeqGapEntity> _result = new ArrayList<ImSeqGapEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final ImSeqGapEntity _item;
          final long _tmpId;
          _tmpId = _cursor.getLong(_columnIndexOfId);
          final long _tmpOwnerUserId;
          _tmpOwnerUserId = _cursor.getLong(_columnIndexOfOwnerUserId);
          final String _tmpConversationId;
          if (_cursor.isNull(_columnIndexOfConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_columnIndexOfConversationId);
          }
          final int _tmpMsgScope;
          _tmpMsgScope = _cursor.getInt(_columnIndexOfMsgScope);
          final long _tmpFromSeq;
          _tmpFromSeq = _cursor.getLong(_columnIndexOfFromSeq);
          final long _tmpToSeq;
          _tmpToSeq = _cursor.getLong(_columnIndexOfToSeq);
          final int _tmpRetryCount;
          _tmpRetryCount = _cursor.getInt(_columnIndexOfRetryCount);
          final int _tmpStatus;
          _tmpStatus = _cursor.getInt(_columnIndexOfStatus);
          final long _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getLong(_columnIndexOfCreatedAt);
          final long _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getLong(_columnIndexOfUpdatedAt);
          _item = new ImSeqGapEntity(_tmpId,_tmpOwnerUserId,_tmpConversationId,_tmpMsgScope,_tmpFromSeq,_tmpToSeq,_tmpRetryCount,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  // Counts an owner's gaps with the given status; unlike the list queries it has no conversation
  // or scope filter.
  @Override
  public Object countPending(final long ownerUserId, final int status,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM im_seq_gap WHERE ownerUserId = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUserId);
    // status and its index 2 are handed to DaoUtils.createCancellationSignal rather than bound on
    // the line above.
    final CancellationSignal _cancellationSignal = DaoUtils.createCancellationSignal(_statement, 2, status);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Integer _result;
        // COUNT(*) with no GROUP BY always yields exactly one non-null row, so with no matching
        // gaps the result is 0; the null branches below do not come into play for this query.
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

  // Returns an empty list because every column maps directly to long, int or String, so no type
  // converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
