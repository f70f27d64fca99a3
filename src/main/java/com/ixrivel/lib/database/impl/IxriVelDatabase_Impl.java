/*
 * Room database implementation that backs four tables: chat messages, conversations, friends and
 * sequence gaps. The open helper is built around a RoomOpenHelper callback that holds a delegate.
 * When the database opens, the delegate calls openDatabase, which stores the handle and starts
 * invalidation tracking. Each DAO accessor creates one shared instance on first use, using
 * double-checked locking on a volatile field. clearAllTables empties all four tables in a single
 * transaction.
 */
package com.ixrivel.lib.database.impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixrivel.service.im.data.dao.ChatMessageDao;
import com.ixrivel.service.im.data.dao.ChatMessageDao_Impl;
import com.ixrivel.service.im.data.dao.ConversationDao;
import com.ixrivel.service.im.data.dao.ConversationDao_Impl;
import com.ixrivel.service.im.data.dao.ImSeqGapDao;
import com.ixrivel.service.im.data.dao.ImSeqGapDao_Impl;
import com.ixrivel.service.social.data.dao.FriendDao;
import com.ixrivel.service.social.data.dao.FriendDao_Impl;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;


@SuppressWarnings({"unchecked", "deprecation"})
public final class IxriVelDatabase_Impl extends IxriVelDatabase {
  // Holds null until chatMessageDao() first runs. The field is volatile so a thread that reads it
  // outside the lock sees a fully built instance. The three fields below follow the same rule.
  public volatile ChatMessageDao_Impl chatMessageDaoImpl;

  public volatile ConversationDao_Impl conversationDaoImpl;

  public volatile FriendDao_Impl friendDaoImpl;

  public volatile ImSeqGapDao_Impl imSeqGapDaoImpl;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate is given this database so it can call back into openDatabase, and
    // RoomOpenHelper runs the delegate's create and open hooks.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new IxriVelDatabaseDelegate(this, 15), "e4a819de2b1cb6a805516f89d609f8dc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration chooses which SQLite helper implementation actually opens
    // the file.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Called by the delegate when the database opens.
  final void openDatabase(final SupportSQLiteDatabase db) {
    // The handle must be stored before the tracker is set up, because tracker setup works on the
    // same open database.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }

  @Override
  public final void clearAllTables() {
    // Rejects calls from the main thread, since four table-wide deletes can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and endTransaction in the finally block rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chat_messages`");
      _db.execSQL("DELETE FROM `conversations`");
      _db.execSQL("DELETE FROM `friends`");
      _db.execSQL("DELETE FROM `im_seq_gap`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These table names must match the DELETE targets so observers of every table are notified.
    // Both maps are empty because no shadow tables or views exist.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_messages","conversations","friends","im_seq_gap");
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the type converter classes its queries rely on, keyed by its interface.
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FriendDao.class, FriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImSeqGapDao.class, ImSeqGapDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Returns an empty set because no auto-migration specs are declared.
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    // Returns an empty list because no auto migrations are registered.
    return _autoMigrations;
  }

  @Override
  public final ChatMessageDao chatMessageDao() {
    // This is the fast path without a lock. If two threads both see null, the second null check
    // inside the lock makes the later thread reuse the first one's instance instead of creating
    // another.
    if (chatMessageDaoImpl != null) {
      return chatMessageDaoImpl;
    } else {
      synchronized(this) {
        if(chatMessageDaoImpl == null) {
          chatMessageDaoImpl = new ChatMessageDao_Impl(this);
        }
        return chatMessageDaoImpl;
      }
    }
  }

  @Override
  public final ConversationDao conversationDao() {
    // Follows the same lazy, locked creation as chatMessageDao().
    if (conversationDaoImpl != null) {
      return conversationDaoImpl;
    } else {
      synchronized(this) {
        if(conversationDaoImpl == null) {
          conversationDaoImpl = new ConversationDao_Impl(this);
        }
        return conversationDaoImpl;
      }
    }
  }

  @Override
  public final FriendDao friendDao() {
    // Follows the same lazy, locked creation as chatMessageDao().
    if (friendDaoImpl != null) {
      return friendDaoImpl;
    } else {
      synchronized(this) {
        if(friendDaoImpl == null) {
          friendDaoImpl = new FriendDao_Impl(this);
        }
        return friendDaoImpl;
      }
    }
  }

  @Override
  public final ImSeqGapDao imSeqGapDao() {
    // Follows the same lazy, locked creation as chatMessageDao().
    if (imSeqGapDaoImpl != null) {
      return imSeqGapDaoImpl;
    } else {
      synchronized(this) {
        if(imSeqGapDaoImpl == null) {
          imSeqGapDaoImpl = new ImSeqGapDao_Impl(this);
        }
        return imSeqGapDaoImpl;
      }
    }
  }
}
