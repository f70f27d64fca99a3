/*
 * Dagger factory that builds a FeedPublishViewModel from a FeedPublishRepository and a Context.
 */
package com.ixrivel.feature.feed.model;

import android.content.Context;

import com.ixrivel.feature.feed.data.FeedPublishRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedPublishViewModel_Factory implements Factory<FeedPublishViewModel> {
    /**
     * The fields are declared context first, but the constructor and every method take the
     * repository first.
     */
    private final Provider<Context> appContextProvider;
    private final Provider<FeedPublishRepository> repositoryProvider;

    /**
     * The first parameter is the repository provider and the second the Context provider,
     * mirroring the view model's constructor.
     */
    public FeedPublishViewModel_Factory(Provider<FeedPublishRepository> provider, Provider<Context> provider2) {
        this.repositoryProvider = provider;
        this.appContextProvider = provider2;
    }

    public static FeedPublishViewModel_Factory create(Provider<FeedPublishRepository> provider, Provider<Context> provider2) {
        return new FeedPublishViewModel_Factory(provider, provider2);
    }

    public static FeedPublishViewModel newInstance(FeedPublishRepository feedPublishRepository, Context context) {
        return new FeedPublishViewModel(feedPublishRepository, context);
    }

    @Override
    public FeedPublishViewModel get() {
        // Both providers are read on every call, repository first, and each call constructs a new
        // view model.
        return newInstance(this.repositoryProvider.get(), this.appContextProvider.get());
    }
}
