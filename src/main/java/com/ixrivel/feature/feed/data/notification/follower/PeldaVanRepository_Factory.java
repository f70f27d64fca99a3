/*
 * Dagger factory that builds a PeldaVanRepository from a UserSocialRepository and a
 * FriendLocalRepository.
 */
package com.ixrivel.feature.feed.data.notification.follower;

import app.profile.UserSocialRepository;

import friend.sync.FriendLocalRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PeldaVanRepository_Factory implements Factory<PeldaVanRepository> {
    /**
     * The fields are declared in the opposite order to the constructor parameters. Assignment is
     * by name, so their declaration order has no effect.
     */
    private final Provider<FriendLocalRepository> friendLocalRepositoryProvider;
    private final Provider<UserSocialRepository> userSocialRepositoryProvider;

    /**
     * The first parameter is the UserSocialRepository provider and the second the
     * FriendLocalRepository provider, matching create and newInstance.
     */
    public PeldaVanRepository_Factory(Provider<UserSocialRepository> provider, Provider<FriendLocalRepository> provider2) {
        this.userSocialRepositoryProvider = provider;
        this.friendLocalRepositoryProvider = provider2;
    }

    public static PeldaVanRepository_Factory create(Provider<UserSocialRepository> provider, Provider<FriendLocalRepository> provider2) {
        return new PeldaVanRepository_Factory(provider, provider2);
    }

    public static PeldaVanRepository newInstance(UserSocialRepository userSocialRepository, FriendLocalRepository friendLocalRepository) {
        return new PeldaVanRepository(userSocialRepository, friendLocalRepository);
    }

    @Override
    public PeldaVanRepository get() {
        // Both dependencies are resolved per call, user-social first, and passed in the
        // constructor's order. Each call yields a new repository.
        return newInstance(this.userSocialRepositoryProvider.get(), this.friendLocalRepositoryProvider.get());
    }
}
