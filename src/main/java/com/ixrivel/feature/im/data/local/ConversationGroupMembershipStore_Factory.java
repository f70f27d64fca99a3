/*
 * Supplies ConversationGroupMembershipStore objects to Dagger with no dependencies. create()
 * always returns the same factory, and each get() calls newInstance() for a fresh store.
 */
package com.ixrivel.feature.im.data.local;

import dagger.internal.Factory;

public final class ConversationGroupMembershipStore_Factory implements Factory<ConversationGroupMembershipStore> {
  @Override
  public ConversationGroupMembershipStore get() {
    return newInstance();
  }

  public static ConversationGroupMembershipStore_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ConversationGroupMembershipStore newInstance() {
    return new ConversationGroupMembershipStore();
  }

  /**
   * Builds its single factory in a static final field on first use, so concurrent create() calls
   * still see one object.
   */
  public static final class InstanceHolder {
    private static final ConversationGroupMembershipStore_Factory INSTANCE = new ConversationGroupMembershipStore_Factory();

    public static ConversationGroupMembershipStore_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
