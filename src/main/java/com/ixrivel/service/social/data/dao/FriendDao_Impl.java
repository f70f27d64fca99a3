/*
 * Stores and reads friend rows in the `friends` table of a Room database, with one row per pair of
 * owner and friend user ids. The constructor builds an insert adapter, an update adapter, a delete
 * adapter and three reusable delete statements, all bound to the same RoomDatabase. Each
 * single-step write method runs one of these inside its own transaction through
 * CoroutinesRoom.execute, so callers suspend instead of blocking. The read methods acquire a
 * RoomSQLiteQuery, turn each cursor row into a FriendEntity by looking up columns by name, and
 * then close the cursor. observeByOwner returns a Flow that runs its query again after Room
 * reports a change to `friends`, and replaceAllForOwner runs the interface's default logic inside
 * one transaction.
 */
package com.ixrivel.service.social.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;


import android.database.Cursor;

import com.ixrivel.service.im.data.dao.DaoUtils;
import com.ixrivel.service.social.data.entity.FriendEntity;



import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every adapter and shared statement below is created once per DAO instance and is reused on every
 * call, so they must all target the same database passed to the constructor.
 */
public final class FriendDao_Impl implements FriendDao {
    /**
     * The database that every query, transaction and statement in this class runs against. Each
     * method reads it through FriendDao_Impl.this from inside its Callable.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole entities with INSERT OR REPLACE. It is used by insert and insertAll.
     */
    private final EntityInsertionAdapter<FriendEntity> __insertionAdapterOfFriendEntity;
    /**
     * Deletes one row matched by its owner/friend id pair. It is used by delete.
     */
    private final EntityDeletionOrUpdateAdapter<FriendEntity> __deletionAdapterOfFriendEntity;
    /**
     * Overwrites every column of the row matched by the entity's owner/friend id pair. It is used
     * by update.
     */
    private final EntityDeletionOrUpdateAdapter<FriendEntity> __updateAdapterOfFriendEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByOwner;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FriendDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Parameter order in bind must match the column list in createQuery exactly, because
        // positions 1 to 10 are filled by index and not by column name.
        this.__insertionAdapterOfFriendEntity = new EntityInsertionAdapter<FriendEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing row on a unique or primary
                // key removes the old row and writes the new one, instead of failing.
                return "INSERT OR REPLACE INTO `friends` (`ownerUserId`,`friendUserId`,`nickname`,`avatar`,`remark`,`isSpirit`,`status`,`createTime`,`updateTime`,`syncedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement statement, FriendEntity entity) {
                statement.bindLong(1, entity.getOwnerUserId());
                statement.bindLong(2, entity.getFriendUserId());
                // Each nullable text field is bound as SQL NULL when absent. Passing null to
                // bindString would throw, so the explicit branch is required.
                if (entity.getNickname() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getNickname());
                }
                if (entity.getAvatar() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAvatar());
                }
                if (entity.getRemark() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getRemark());
                }
                // Booleans are stored as integers, with true written as 1 and false as 0. The read
                // paths turn any non-zero value back into true.
                statement.bindLong(6, entity.isSpirit() ? 1L : 0L);
                // status is a nullable Integer. A missing status becomes NULL instead of a default
                // number, and the readers map NULL back to null.
                if (entity.getStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getStatus().intValue());
                }
                if (entity.getCreateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCreateTime());
                }
                if (entity.getUpdateTime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getUpdateTime());
                }
                // syncedAt is a primitive long, so it is always bound and never stored as NULL by
                // this adapter.
                statement.bindLong(10, entity.getSyncedAt());
            }
        };
        this.__deletionAdapterOfFriendEntity = new EntityDeletionOrUpdateAdapter<FriendEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the two key columns are bound, so the entity's other fields have no effect
                // on which row is removed.
                return "DELETE FROM `friends` WHERE `ownerUserId` = ? AND `friendUserId` = ?";
            }

            public void bind(SupportSQLiteStatement statement, FriendEntity entity) {
                statement.bindLong(1, entity.getOwnerUserId());
                statement.bindLong(2, entity.getFriendUserId());
            }
        };
        // The update binds all ten columns and then binds the key pair again for the WHERE clause,
        // which makes twelve parameters in total.
        this.__updateAdapterOfFriendEntity = new EntityDeletionOrUpdateAdapter<FriendEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement. When no row
                // matches the key pair, nothing changes and the reported count is 0.
                return "UPDATE OR ABORT `friends` SET `ownerUserId` = ?,`friendUserId` = ?,`nickname` = ?,`avatar` = ?,`remark` = ?,`isSpirit` = ?,`status` = ?,`createTime` = ?,`updateTime` = ?,`syncedAt` = ? WHERE `ownerUserId` = ? AND `friendUserId` = ?";
            }

            public void bind(SupportSQLiteStatement statement, FriendEntity entity) {
                statement.bindLong(1, entity.getOwnerUserId());
                statement.bindLong(2, entity.getFriendUserId());
                if (entity.getNickname() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getNickname());
                }
                if (entity.getAvatar() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getAvatar());
                }
                if (entity.getRemark() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getRemark());
                }
                statement.bindLong(6, entity.isSpirit() ? 1L : 0L);
                if (entity.getStatus() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, entity.getStatus().intValue());
                }
                if (entity.getCreateTime() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCreateTime());
                }
                if (entity.getUpdateTime() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getUpdateTime());
                }
                statement.bindLong(10, entity.getSyncedAt());
                // Positions 11 and 12 select the row to change, using the same owner/friend ids
                // that positions 1 and 2 write back. The key pair therefore cannot be changed
                // through this method.
                statement.bindLong(11, entity.getOwnerUserId());
                statement.bindLong(12, entity.getFriendUserId());
            }
        };
        // The SQL is the same as the delete adapter's, but this shared statement takes raw ids, so
        // callers do not need a full entity.
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM friends WHERE ownerUserId = ? AND friendUserId = ?";
            }
        };
        // Removes every friend row belonging to one owner, whatever the friend ids are.
        this.__preparedStmtOfDeleteByOwner = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM friends WHERE ownerUserId = ?";
            }
        };
        // Empties the whole table for all owners.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM friends";
            }
        };
    }

    /**
     * Returns an empty list because no column in this DAO uses a TypeConverter. Every field is
     * bound with the plain long or string setters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final FriendEntity friendEntity, Continuation<? super Long> continuation) {
        // The second argument true makes Room run the Callable the way it runs transactional work,
        // on its own executor, and resume the continuation with the result.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // begin, then mark successful, then end in finally: if insertAndReturnId throws,
                // the success mark is never set, so endTransaction rolls the write back.
                FriendDao_Impl.this.__db.beginTransaction();
                try {
                    // Returns the SQLite rowid of the written row. When OR REPLACE has removed an
                    // older row, the id is that of the new row.
                    Long valueOf = Long.valueOf(FriendDao_Impl.this.__insertionAdapterOfFriendEntity.insertAndReturnId(friendEntity));
                    FriendDao_Impl.this.__db.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    FriendDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<FriendEntity> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                FriendDao_Impl.this.__db.beginTransaction();
                try {
                    // The list is written inside one transaction. If any element fails, every
                    // earlier insert from the same call is rolled back, and on success the ids
                    // come back in list order.
                    List<Long> insertAndReturnIdsList = FriendDao_Impl.this.__insertionAdapterOfFriendEntity.insertAndReturnIdsList(list);
                    FriendDao_Impl.this.__db.setTransactionSuccessful();
                    return insertAndReturnIdsList;
                } finally {
                    FriendDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final FriendEntity friendEntity, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                FriendDao_Impl.this.__db.beginTransaction();
                try {
                    // handle returns the number of rows the UPDATE changed, which is 0 when no row
                    // has this owner/friend pair.
                    int handle = FriendDao_Impl.this.__updateAdapterOfFriendEntity.handle(friendEntity);
                    FriendDao_Impl.this.__db.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    FriendDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final FriendEntity friendEntity, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                FriendDao_Impl.this.__db.beginTransaction();
                try {
                    // The result is the number of rows deleted, which is 0 or more depending on
                    // how many rows match the key pair.
                    int handle = FriendDao_Impl.this.__deletionAdapterOfFriendEntity.handle(friendEntity);
                    FriendDao_Impl.this.__db.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    FriendDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByUserId(final long ownerUserId, final long userId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // acquire hands out the shared compiled statement. It is bound before the try, and
                // the outer finally always returns it with release, even when the transaction
                // throws.
                SupportSQLiteStatement acquire = FriendDao_Impl.this.__preparedStmtOfDeleteByUserId.acquire();
                acquire.bindLong(1, ownerUserId);
                acquire.bindLong(2, userId);
                try {
                    // The transaction sits inside the statement try, so endTransaction runs before
                    // release. Any failure is rolled back first, and only then is the statement
                    // given back.
                    FriendDao_Impl.this.__db.beginTransaction();
                    try {
                        // The affected-row count from executeUpdateDelete is discarded, so callers
                        // get Unit whether or not a row was removed.
                        acquire.executeUpdateDelete();
                        FriendDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        FriendDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    FriendDao_Impl.this.__preparedStmtOfDeleteByUserId.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByOwner(final long ownerUserId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Only one parameter is bound here, so every row whose ownerUserId matches is
                // deleted. For example, owner 5 with friends 7 and 9 loses both rows.
                SupportSQLiteStatement acquire = FriendDao_Impl.this.__preparedStmtOfDeleteByOwner.acquire();
                acquire.bindLong(1, ownerUserId);
                try {
                    FriendDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        FriendDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        FriendDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    FriendDao_Impl.this.__preparedStmtOfDeleteByOwner.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // No parameters are bound because the DELETE has no WHERE clause.
                SupportSQLiteStatement acquire = FriendDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    FriendDao_Impl.this.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        FriendDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        FriendDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    FriendDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object getByUserId(long ownerUserId, long userId, Continuation<? super FriendEntity> continuation) {
        // The query holds two parameters. Position 1 is bound here, and userId is passed to
        // DaoUtils.createCancellationSignal together with the query and the index 2.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM friends WHERE ownerUserId = ? AND friendUserId = ? LIMIT 1", 2);
        acquire.bindLong(1, ownerUserId);
        // false means this is a read that does not need a transaction, and the cancellation signal
        // lets Room stop the query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, DaoUtils.createCancellationSignal(acquire, 2, userId), new Callable<FriendEntity>() {
            @Override
            public FriendEntity call() throws Exception {
                FriendEntity friendEntity;
                Cursor cursorQuery = DBUtil.query(FriendDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are found by name, so the order of columns in SELECT * does not
                    // matter. getColumnIndexOrThrow throws if the table is missing a column.
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ownerUserId");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "friendUserId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "nickname");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "avatar");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "remark");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isSpirit");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createTime");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateTime");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "syncedAt");
                    // LIMIT 1 allows at most one row. An empty cursor makes moveToFirst return
                    // false, and the method then resolves to null.
                    if (cursorQuery.moveToFirst()) {
                        long owner = cursorQuery.getLong(columnIndex);
                        long friend = cursorQuery.getLong(columnIndex2);
                        String nickname = cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3);
                        String avatar = cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4);
                        String remark = cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5);
                        // Any non-zero stored value reads as true, which matches the 1/0 written
                        // by the adapters.
                        boolean isSpirit = cursorQuery.getInt(columnIndex6) != 0;
                        // A NULL status comes back as a null Integer instead of 0, so callers can
                        // tell that no status was stored.
                        Integer status = cursorQuery.isNull(columnIndex7) ? null : Integer.valueOf(cursorQuery.getInt(columnIndex7));
                        String createTime = cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8);
                        String updateTime = cursorQuery.isNull(columnIndex9) ? null : cursorQuery.getString(columnIndex9);
                        long syncedAt = cursorQuery.getLong(columnIndex10);
                        friendEntity = new FriendEntity(owner, friend, nickname, avatar, remark, isSpirit, status, createTime, updateTime, syncedAt);
                    } else {
                        friendEntity = null;
                    }
                    return friendEntity;
                } finally {
                    // The cursor is closed and the query released in finally, so both are freed
                    // even when mapping a row throws.
                    cursorQuery.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllByOwner(long ownerUserId, Continuation<? super List<FriendEntity>> continuation) {
        // Friends are sorted by remark when it has non-space text, and by nickname otherwise. For
        // example, remark "  " with nickname "Bo" sorts as "Bo", and if both are missing the sort
        // key is NULL, which SQLite places first in ascending order.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM friends WHERE ownerUserId = ? ORDER BY CASE WHEN remark IS NOT NULL AND TRIM(remark) != '' THEN remark ELSE nickname END", 1);
        // Unlike observeByOwner, this method binds nothing directly and passes ownerUserId and the
        // index 1 to DaoUtils.createCancellationSignal.
        return CoroutinesRoom.execute(this.__db, false, DaoUtils.createCancellationSignal(acquire, 1, ownerUserId), new Callable<List<FriendEntity>>() {
            @Override
            public List<FriendEntity> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(FriendDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ownerUserId");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "friendUserId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "nickname");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "avatar");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "remark");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isSpirit");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createTime");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateTime");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "syncedAt");
                    // getCount presizes the list to the number of result rows, so it does not
                    // resize while rows are added.
                    ArrayList<FriendEntity> arrayList = new ArrayList<>(cursorQuery.getCount());
                    // moveToNext starts before the first row, so an owner with no friends gives an
                    // empty list, never null.
                    while (cursorQuery.moveToNext()) {
                        // Each row is mapped with the same null checks and the same 1/0 boolean
                        // reading as getByUserId, with the constructor arguments in the entity's
                        // field order.
                        arrayList.add(new FriendEntity(cursorQuery.getLong(columnIndex), cursorQuery.getLong(columnIndex2), cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3), cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4), cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5), cursorQuery.getInt(columnIndex6) != 0, cursorQuery.isNull(columnIndex7) ? null : Integer.valueOf(cursorQuery.getInt(columnIndex7)), cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8), cursorQuery.isNull(columnIndex9) ? null : cursorQuery.getString(columnIndex9), cursorQuery.getLong(columnIndex10)));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<FriendEntity>> observeByOwner(long ownerUserId) {
        // The query uses the same ordering as getAllByOwner, so the list a flow emits and the list
        // from a one-shot read have the same order.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM friends WHERE ownerUserId = ? ORDER BY CASE WHEN remark IS NOT NULL AND TRIM(remark) != '' THEN remark ELSE nickname END", 1);
        acquire.bindLong(1, ownerUserId);
        // Room runs the Callable again and emits a new list each time the `friends` table is
        // reported changed, including changes for other owners. No transaction is used because the
        // second argument is false.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"friends"}, new Callable<List<FriendEntity>>() {
            @Override
            public List<FriendEntity> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(FriendDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndexOrThrow(cursorQuery, "ownerUserId");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "friendUserId");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "nickname");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "avatar");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "remark");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isSpirit");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createTime");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "updateTime");
                    int columnIndex10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "syncedAt");
                    ArrayList<FriendEntity> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(new FriendEntity(cursorQuery.getLong(columnIndex), cursorQuery.getLong(columnIndex2), cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3), cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4), cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5), cursorQuery.getInt(columnIndex6) != 0, cursorQuery.isNull(columnIndex7) ? null : Integer.valueOf(cursorQuery.getInt(columnIndex7)), cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8), cursorQuery.isNull(columnIndex9) ? null : cursorQuery.getString(columnIndex9), cursorQuery.getLong(columnIndex10)));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here. The query stays acquired because it must
                    // stay bound for every later run while the flow is collected.
                    cursorQuery.close();
                }
            }

            @Override
            public void finalize() {
                // The query is released only when this Callable object is garbage-collected, which
                // happens after the flow no longer holds it.
                acquire.release();
            }
        });
    }

    @Override
    public Object isFriend(long ownerUserId, long userId, Continuation<? super Boolean> continuation) {
        // EXISTS always produces one row holding 0 or 1. For owner 5 and user 7 it gives 1 if the
        // pair is stored and 0 otherwise.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM friends WHERE ownerUserId = ? AND friendUserId = ?)", 2);
        acquire.bindLong(1, ownerUserId);
        return CoroutinesRoom.execute(this.__db, false, DaoUtils.createCancellationSignal(acquire, 2, userId), new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Boolean boolValueOf;
                Boolean bool = null;
                Cursor cursorQuery = DBUtil.query(FriendDao_Impl.this.__db, acquire, false, null);
                try {
                    // The value is read by position 0 because the single EXISTS column has no
                    // fixed name.
                    if (cursorQuery.moveToFirst()) {
                        Integer numValueOf = cursorQuery.isNull(0) ? null : Integer.valueOf(cursorQuery.getInt(0));
                        if (numValueOf != null) {
                            // 1 becomes true and 0 becomes false. bool stays null only when there
                            // is no row or the column is NULL.
                            boolValueOf = Boolean.valueOf(numValueOf.intValue() != 0);
                            bool = boolValueOf;
                        }
                    }
                    return bool;
                } finally {
                    cursorQuery.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    // Runs the interface's default implementation inside a database transaction.
    @Override
    public Object replaceAllForOwner(final long ownerUserId, final List<FriendEntity> list, Continuation<? super Unit> continuation) {
        // withTransaction keeps the coroutine inside one transaction while the default
        // implementation runs. Every DAO call that it makes through this instance shares the
        // transaction, so an exception rolls them all back together.
        return RoomDatabaseKt.withTransaction(this.__db, transactionContinuation -> FriendDao.DefaultImpls.replaceAllForOwner(this, ownerUserId, list, transactionContinuation), continuation);
    }
}
