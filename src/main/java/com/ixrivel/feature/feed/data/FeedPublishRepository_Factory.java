/*
 * Dagger factory that assembles a FeedPublishRepository from a Context, a FeedPublishMediaUploader
 * and a FeedPublishVideoMetaReader. The uploader and the reader each have their own factory in
 * this package. get() resolves all three providers each time it is called and hands them to
 * newInstance.
 */
package com.ixrivel.feature.feed.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedPublishRepository_Factory implements Factory<FeedPublishRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<FeedPublishMediaUploader> mediaUploaderProvider;
    private final Provider<FeedPublishVideoMetaReader> videoMetaReaderProvider;

    public FeedPublishRepository_Factory(Provider<Context> provider, Provider<FeedPublishMediaUploader> provider2, Provider<FeedPublishVideoMetaReader> provider3) {
        this.contextProvider = provider;
        this.mediaUploaderProvider = provider2;
        this.videoMetaReaderProvider = provider3;
    }

    public static FeedPublishRepository_Factory create(Provider<Context> provider, Provider<FeedPublishMediaUploader> provider2, Provider<FeedPublishVideoMetaReader> provider3) {
        return new FeedPublishRepository_Factory(provider, provider2, provider3);
    }

    @Override
    public FeedPublishRepository get() {
        // Providers are read in the same order as the constructor parameters (context, uploader,
        // reader). Reordering these arguments would fail to compile only where the types differ,
        // so keep the order in step with the constructor.
        return newInstance(this.contextProvider.get(), this.mediaUploaderProvider.get(), this.videoMetaReaderProvider.get());
    }

    /**
     * Static entry point that lets generated code build the repository directly from
     * already-resolved dependencies, without a factory instance.
     */
    public static FeedPublishRepository newInstance(Context context, FeedPublishMediaUploader feedPublishMediaUploader, FeedPublishVideoMetaReader feedPublishVideoMetaReader) {
        return new FeedPublishRepository(context, feedPublishMediaUploader, feedPublishVideoMetaReader);
    }
}
