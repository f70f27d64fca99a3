/*
 * Empties the three OSS caches: STS tokens, cached read STS and signed URLs. clearAll clears them
 * one after another, each under its own repository's lock, so only one lock is held at a time.
 * Another thread can see some caches cleared while others are not yet.
 */
package app.oss;

/**
 * OSS 缓存管理器。
 */
public final class StorageCacheManager {

    public final StsRepository stsTokenRepository;
    public final CachedStsRepository readStsRepository;
    public final PresignedUrlRepository signedUrlRepository;

    public StorageCacheManager(StsRepository stsTokenRepository, CachedStsRepository readStsRepository, PresignedUrlRepository signedUrlRepository) {
        this.stsTokenRepository = stsTokenRepository;
        this.readStsRepository = readStsRepository;
        this.signedUrlRepository = signedUrlRepository;
    }

    public final void clearAll() {
        synchronized (this.stsTokenRepository.lock) {
            this.stsTokenRepository.cache.clear();
        }
        synchronized (this.readStsRepository.lock) {
            this.readStsRepository.stsCache.clear();
        }
        synchronized (this.signedUrlRepository.cacheLock) {
            this.signedUrlRepository.urlCache.clear();
        }
    }
}
