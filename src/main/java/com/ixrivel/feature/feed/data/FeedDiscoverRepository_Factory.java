/*
 * Dagger factory that builds a FeedDiscoverRepository around a UserSocialRepository.
 */
package com.ixrivel.feature.feed.data;

import app.profile.UserSocialRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedDiscoverRepository_Factory implements Factory<FeedDiscoverRepository> {
    private final Provider<UserSocialRepository> userSocialRepositoryProvider;

    public FeedDiscoverRepository_Factory(Provider<UserSocialRepository> provider) {
        this.userSocialRepositoryProvider = provider;
    }

    public static FeedDiscoverRepository_Factory create(Provider<UserSocialRepository> provider) {
        return new FeedDiscoverRepository_Factory(provider);
    }

    public static FeedDiscoverRepository newInstance(UserSocialRepository userSocialRepository) {
        return new FeedDiscoverRepository(userSocialRepository);
    }

    @Override
    public FeedDiscoverRepository get() {
        // The dependency is resolved from the provider only when get() runs, not when the factory
        // is built. Each call passes it to newInstance, which always constructs a fresh
        // repository.
        return newInstance(this.userSocialRepositoryProvider.get());
    }
}
