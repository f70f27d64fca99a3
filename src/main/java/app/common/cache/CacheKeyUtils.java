package app.common.cache;

/** Cache keys for chat media: a ref is keyed by its trimmed text. */
public final class CacheKeyUtils {
    private CacheKeyUtils() {
    }

    /**
     * The key of value (the ref named name), trimmed; a null value falls back to fallback, and
     * to "" when that is null too.
     */
    public static String buildCacheKey(String value, String name, String fallback) {
        String ref = value != null ? value : fallback;
        return ref == null ? "" : ref.trim();
    }
}
