/*
 * Hilt module pair for FeedPublishViewModel. BindsModule puts the view model into the view-model
 * map as a ViewModel, and KeyModule adds its key to the key set by returning true.
 */
package com.ixrivel.feature.feed.model;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

public final class FeedPublishViewModel_HiltModules {

    /**
     * Private constructors on the outer class and both nested classes stop them from being
     * instantiated.
     */
    private FeedPublishViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(FeedPublishViewModel feedPublishViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
