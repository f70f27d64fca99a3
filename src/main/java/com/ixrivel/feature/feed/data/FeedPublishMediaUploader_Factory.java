/*
 * Dagger factory that builds a FeedPublishMediaUploader around an OssUploader.
 */
package com.ixrivel.feature.feed.data;

import app.oss.OssUploader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedPublishMediaUploader_Factory implements Factory<FeedPublishMediaUploader> {
    /**
     * Holds the provider for the OssUploader dependency.
     */
    private final Provider<OssUploader> ossUploadManagerProvider;

    public FeedPublishMediaUploader_Factory(Provider<OssUploader> provider) {
        this.ossUploadManagerProvider = provider;
    }

    public static FeedPublishMediaUploader_Factory create(Provider<OssUploader> provider) {
        return new FeedPublishMediaUploader_Factory(provider);
    }

    public static FeedPublishMediaUploader newInstance(OssUploader ossUploader) {
        return new FeedPublishMediaUploader(ossUploader);
    }

    @Override
    public FeedPublishMediaUploader get() {
        // The OssUploader is fetched per call, and newInstance always constructs a new uploader,
        // so this factory keeps no instance of its own.
        return newInstance(this.ossUploadManagerProvider.get());
    }
}
