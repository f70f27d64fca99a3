/*
 * Dagger factory that builds a FeedCommentRepository around a FriendLocalRepository.
 */
package com.ixrivel.feature.feed.data.notification.comment;

import friend.sync.FriendLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedCommentRepository_Factory implements Factory<FeedCommentRepository> {
    /**
     * Holds the provider for the FriendLocalRepository dependency.
     */
    private final Provider<FriendLocalRepository> friendLocalRepositoryProvider;

    public FeedCommentRepository_Factory(Provider<FriendLocalRepository> provider) {
        this.friendLocalRepositoryProvider = provider;
    }

    public static FeedCommentRepository_Factory create(Provider<FriendLocalRepository> provider) {
        return new FeedCommentRepository_Factory(provider);
    }

    public static FeedCommentRepository newInstance(FriendLocalRepository friendLocalRepository) {
        return new FeedCommentRepository(friendLocalRepository);
    }

    @Override
    public FeedCommentRepository get() {
        // The FriendLocalRepository is resolved only when get() runs. newInstance always
        // constructs a new comment repository, so any sharing of instances has to come from the
        // provider side, not from this factory.
        return newInstance(this.friendLocalRepositoryProvider.get());
    }
}
