/*
 * Dagger factory that builds a FeedDiscoverSpiritRepository from a SignedUrlResolver.
 */
package com.ixrivel.feature.feed.data;

import app.oss.SignedUrlResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedDiscoverSpiritRepository_Factory implements Factory<FeedDiscoverSpiritRepository> {
    /**
     * Despite its name, this field holds the provider for the SignedUrlResolver dependency.
     */
    private final Provider<SignedUrlResolver> ossMediaResolverProvider;

    public FeedDiscoverSpiritRepository_Factory(Provider<SignedUrlResolver> provider) {
        this.ossMediaResolverProvider = provider;
    }

    public static FeedDiscoverSpiritRepository_Factory create(Provider<SignedUrlResolver> provider) {
        return new FeedDiscoverSpiritRepository_Factory(provider);
    }

    public static FeedDiscoverSpiritRepository newInstance(SignedUrlResolver signedUrlResolver) {
        return new FeedDiscoverSpiritRepository(signedUrlResolver);
    }

    @Override
    public FeedDiscoverSpiritRepository get() {
        // The resolver is fetched at call time, and each call returns a new repository built
        // around whatever instance the provider gives.
        return newInstance(this.ossMediaResolverProvider.get());
    }
}
