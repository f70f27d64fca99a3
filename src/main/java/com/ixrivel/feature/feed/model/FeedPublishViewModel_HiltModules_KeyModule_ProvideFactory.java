/*
 * Stateless Dagger factory that supplies FeedPublishViewModel's Boolean key-set entry by calling
 * KeyModule.provide(), which always returns true. Every create() call returns the one instance
 * held in InstanceHolder.
 */
package com.ixrivel.feature.feed.model;

import dagger.internal.Factory;

public final class FeedPublishViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        /**
         * The instance is built on the first use of InstanceHolder, and JVM class initialization
         * makes that a one-time, thread-safe step.
         */
        private static final FeedPublishViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeedPublishViewModel_HiltModules_KeyModule_ProvideFactory();

        public static FeedPublishViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {
        }
    }

    @Override
    public Boolean get() {
        // Boolean.valueOf returns the cached Boolean.TRUE, so get() allocates nothing.
        return Boolean.valueOf(provide());
    }

    public static FeedPublishViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return FeedPublishViewModel_HiltModules.KeyModule.provide();
    }
}
