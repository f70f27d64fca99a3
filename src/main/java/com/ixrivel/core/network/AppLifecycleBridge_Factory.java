/*
 * Dagger factory that builds an AppLifecycleBridge from an injected Context.
 */
package com.ixrivel.core.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLifecycleBridge_Factory implements Factory<AppLifecycleBridge> {
    private final Provider<Context> contextProvider;

    public AppLifecycleBridge_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static AppLifecycleBridge_Factory create(Provider<Context> provider) {
        return new AppLifecycleBridge_Factory(provider);
    }

    @Override
    public AppLifecycleBridge get() {
        // The Context is fetched from the provider on each call, and newInstance always constructs
        // a new bridge, so this factory never caches one.
        return newInstance(this.contextProvider.get());
    }

    public static AppLifecycleBridge newInstance(Context context) {
        return new AppLifecycleBridge(context);
    }
}
