package com.ixrivel.lib.database.impl;

import app.im.data.ChatDbSchema;

import W4.e_2;

import android.content.Context;

import com.amap.api.col._3sl.U4_2;
import com.ixrivel.service.im.data.dao.ChatMessageDao;
import com.ixrivel.service.im.data.dao.ChatMessageDao_Impl;
import com.ixrivel.service.im.data.dao.ConversationDao;
import com.ixrivel.service.im.data.dao.ConversationDao_Impl;
import com.ixrivel.service.im.data.dao.ImSeqGapDao;
import com.ixrivel.service.im.data.dao.ImSeqGapDao_Impl;
import com.ixrivel.service.social.data.dao.FriendDao;
import com.ixrivel.service.social.data.dao.FriendDao_Impl;

import g2.G_2;
import g2.j_2;
import g2.u_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import k2.d_2;

import app.chat.store.g_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IxriVelDatabase_Impl extends IxriVelDatabase {
  // Volatile so a thread reading outside the lock sees a fully built DAO; each field is written
  // only inside synchronized(this) and stays set once non-null.
  public volatile ChatMessageDao_Impl chatMessageDaoImpl;

  public volatile ConversationDao_Impl conversationDaoImpl;

  public volatile FriendDao_Impl friendDaoImpl;

  public volatile ImSeqGapDao_Impl imSeqGapDaoImpl;

  @Override
  public final d_2 d(final j_2 config) {
    final ChatDbSchema callback = new ChatDbSchema();
    // The callback is given this database before the helper wraps it.
    callback.database = this;
    callback.count = 15;
    final G_2 _helper = new G_2(config, callback);
    final Context context = config.a;
    e_2.k(context, "context");
    // null check on the open helper factory
    ((U4_2) config.c)
        .getClass();
    final String name = config.b;
    final g_2 _openHelper = new g_2(context, name, _helper, false, false);
    return _openHelper;
  }

  @Override
  public final u_2 c() {
    // Both maps stay empty: no table gets a shadow table and no view depends on a table.
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new u_2(this, _shadowTablesMap, _viewTables, "chat_messages","conversations","friends","im_seq_gap");
  }

  @Override
  public final Map h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by the DAO interface, with one entry for each DAO this class can return.
    _typeConvertersMap.put(ChatMessageDao.class, ChatMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FriendDao.class, FriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImSeqGapDao.class, ImSeqGapDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final Set g() {
    // Empty: no auto-migration specs are declared.
    final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List e(
      final LinkedHashMap autoMigrationSpecsMap) {
    // A new empty list on each call; no auto-migrations are declared.
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public final ChatMessageDao chatMessageDao() {
    // Double-checked locking: the unlocked read skips the monitor once the DAO exists, and the
    // recheck under the lock keeps a single instance per database when two threads race here.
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
