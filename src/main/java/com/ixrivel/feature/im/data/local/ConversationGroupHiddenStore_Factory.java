/*
 * Supplies ConversationGroupHiddenStore objects to Dagger with no dependencies. create() returns
 * one shared factory, and each get() builds a new store.
 */
package com.ixrivel.feature.im.data.local;

import dagger.internal.Factory;

public final class ConversationGroupHiddenStore_Factory implements Factory<ConversationGroupHiddenStore> {
  @Override
  public ConversationGroupHiddenStore get() {
    return newInstance();
  }

  public static ConversationGroupHiddenStore_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ConversationGroupHiddenStore newInstance() {
    return new ConversationGroupHiddenStore();
  }

  /**
   * Holds the only factory object; it is created when this class is first loaded, so every
   * create() call shares it.
   */
  public static final class InstanceHolder {
    private static final ConversationGroupHiddenStore_Factory INSTANCE = new ConversationGroupHiddenStore_Factory();

    public static ConversationGroupHiddenStore_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
