/*
 * Immutable triple of ints, bannerRes, titleRes and descRes, with value equality: two features are
 * equal only when all three match.
 */
package app.privatespace.auth;

import hashing.HashUtils;

import app.callbacks.FormatHelper;

public final class PrivateSpaceOnboardFeature {
    public final int bannerRes;
    public final int titleRes;
    public final int descRes;

    public PrivateSpaceOnboardFeature(int bannerRes, int titleRes, int descRes) {
        this.bannerRes = bannerRes;
        this.titleRes = titleRes;
        this.descRes = descRes;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivateSpaceOnboardFeature)) {
            return false;
        }
        PrivateSpaceOnboardFeature privateSpaceOnboardFeature = (PrivateSpaceOnboardFeature) obj;
        return this.bannerRes == privateSpaceOnboardFeature.bannerRes && this.titleRes == privateSpaceOnboardFeature.titleRes && this.descRes == privateSpaceOnboardFeature.descRes;
    }

    public int hashCode() {
        // Uses the same three fields that equals compares, in banner, title, description order, so
        // equal features hash equal.
        return Integer.hashCode(this.descRes) + HashUtils.combine(this.titleRes, Integer.hashCode(this.bannerRes) * 31, 31);
    }

    /**
     * Builds the text in declaration order: bannerRes first, then titleRes, with descRes last.
     */
    public String toString() {
        int bannerRes = this.bannerRes;
        int titleRes = this.titleRes;
        int descRes = this.descRes;
        StringBuilder sb = new StringBuilder("PrivateSpaceOnboardFeature(bannerRes=");
        sb.append(bannerRes);
        sb.append(", titleRes=");
        sb.append(titleRes);
        sb.append(", descRes=");
        return FormatHelper.appendIntAndBuild(sb, descRes, ")");
    }
}
