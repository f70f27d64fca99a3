/*
 * Immutable pair of a signed URL and its expiry, with the expiry kept as the raw string. Two
 * entries are equal only when both strings are equal. The hash follows the same two fields, as
 * signedUrl.hashCode() × 31 + expiresAt.hashCode(), so equal entries hash alike. toString prints
 * the pair labelled "CacheEntry".
 */
package app.oss;

/**
 * 预签名 URL 缓存条目。
 */
public final class SignedUrlCacheEntry {

    public final String signedUrl;
    public final String expiresAt;

    public SignedUrlCacheEntry(String signedUrl, String expiresAt) {
        this.signedUrl = signedUrl;
        this.expiresAt = expiresAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SignedUrlCacheEntry)) {
            return false;
        }
        SignedUrlCacheEntry signedUrlCacheEntry = (SignedUrlCacheEntry) o;
        return this.signedUrl.equals(signedUrlCacheEntry.signedUrl) && this.expiresAt.equals(signedUrlCacheEntry.expiresAt);
    }

    @Override
    public final int hashCode() {
        return this.expiresAt.hashCode() + (this.signedUrl.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CacheEntry(signedUrl=");
        sb.append(this.signedUrl);
        sb.append(", expiresAt=");
        sb.append(this.expiresAt);
        sb.append(")");
        return sb.toString();
    }

}
