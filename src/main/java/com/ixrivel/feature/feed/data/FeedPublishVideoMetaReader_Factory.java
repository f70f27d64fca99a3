/*
 * Dagger factory that builds a FeedPublishVideoMetaReader from a Context.
 */
package com.ixrivel.feature.feed.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedPublishVideoMetaReader_Factory implements Factory<FeedPublishVideoMetaReader> {
    /**
     * Holds the provider for the Context passed to the reader.
     */
    private final Provider<Context> appContextProvider;

    public FeedPublishVideoMetaReader_Factory(Provider<Context> provider) {
        this.appContextProvider = provider;
    }

    public static FeedPublishVideoMetaReader_Factory create(Provider<Context> provider) {
        return new FeedPublishVideoMetaReader_Factory(provider);
    }

    public static FeedPublishVideoMetaReader newInstance(Context context) {
        return new FeedPublishVideoMetaReader(context);
    }

    @Override
    public FeedPublishVideoMetaReader get() {
        // The Context is resolved from the provider at call time, and newInstance constructs a new
        // reader each time, so repeated calls never share a reader through this class.
        return newInstance(this.appContextProvider.get());
    }
}
