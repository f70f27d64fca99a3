/*
 * Builds ChatMessageReportStore objects for Dagger from a Context that a provider supplies.
 */
package com.ixrivel.feature.im.data.local;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class ChatMessageReportStore_Factory implements Factory<ChatMessageReportStore> {
  private final Provider<Context> contextProvider;

  public ChatMessageReportStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatMessageReportStore get() {
    // Asks the provider for a Context on each call and wraps it in a new store, so this factory
    // caches no store.
    return newInstance(contextProvider.get());
  }

  public static ChatMessageReportStore_Factory create(Provider<Context> contextProvider) {
    return new ChatMessageReportStore_Factory(contextProvider);
  }

  /**
   * Builds the store straight from a given Context with no provider involved; get() goes through
   * here.
   */
  public static ChatMessageReportStore newInstance(Context context) {
    return new ChatMessageReportStore(context);
  }
}
