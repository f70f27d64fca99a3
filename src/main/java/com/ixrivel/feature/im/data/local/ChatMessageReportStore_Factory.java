package com.ixrivel.feature.im.data.local;

import android.content.Context;

import rb.c_2;

import sb.a_2;

public final class ChatMessageReportStore_Factory implements c_2<ChatMessageReportStore> {
  private final a_2<Context> contextProvider;

  public ChatMessageReportStore_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatMessageReportStore get() {
    // The context is fetched on each get() call rather than once at construction, so each store
    // gets what contextProvider.get() returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static ChatMessageReportStore_Factory create(a_2<Context> contextProvider) {
    return new ChatMessageReportStore_Factory(contextProvider);
  }

  public static ChatMessageReportStore newInstance(Context context) {
    return new ChatMessageReportStore(context);
  }
}
