/*
 * Dagger factory that builds a FeedLikeRepository around a FriendLocalRepository.
 */
package com.ixrivel.feature.feed.data.notification.like;

import friend.sync.FriendLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedLikeRepository_Factory implements Factory<FeedLikeRepository> {
    /**
     * Holds the provider for the FriendLocalRepository dependency.
     */
    private final Provider<FriendLocalRepository> friendLocalRepositoryProvider;

    public FeedLikeRepository_Factory(Provider<FriendLocalRepository> provider) {
        this.friendLocalRepositoryProvider = provider;
    }

    public static FeedLikeRepository_Factory create(Provider<FriendLocalRepository> provider) {
        return new FeedLikeRepository_Factory(provider);
    }

    public static FeedLikeRepository newInstance(FriendLocalRepository friendLocalRepository) {
        return new FeedLikeRepository(friendLocalRepository);
    }

    @Override
    public FeedLikeRepository get() {
        // The dependency is fetched from the provider when get() runs, and newInstance always
        // constructs a fresh like repository, so this factory itself never shares one between
        // calls.
        return newInstance(this.friendLocalRepositoryProvider.get());
    }
}
