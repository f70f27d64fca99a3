/*
 * Immutable value describing one operation ad, with value equality over all eight fields so lists
 * of ads can be compared and hashed. The banner code filters on imageUrl, orders by sortNo and
 * opens landingUrl on click.
 */
package ads;

import app.callbacks.FormatHelper;

import checks.NullChecks;

import hashing.HashUtils;


public final class OperationAd {
    public final String articleTitle;
    public final String areaCode;
    public final String imageUrl;
    public final String landingUrl;
    public final int imageWidth;
    public final int imageHeight;
    public final int sortNo;
    public final String slotId;

    /**
     * Parameter order differs from field order: sortNo, imageWidth, slotId, areaCode, imageUrl,
     * landingUrl, imageHeight, articleTitle. Only areaCode is checked for null; the other strings
     * may be null.
     */
    public OperationAd(int sortNo, int imageWidth, String slotId, String areaCode, String imageUrl, String landingUrl, int imageHeight, String articleTitle) {
        NullChecks.checkParameter(areaCode, "areaCode");
        this.slotId = slotId;
        this.areaCode = areaCode;
        this.imageUrl = imageUrl;
        this.sortNo = sortNo;
        this.landingUrl = landingUrl;
        this.articleTitle = articleTitle;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OperationAd)) {
            return false;
        }
        OperationAd operationAd = (OperationAd) obj;
        // Strings are compared with null-aware equality, so two ads with a null slotId and
        // otherwise equal fields are equal.
        return NullChecks.areEqual(this.slotId, operationAd.slotId) && NullChecks.areEqual(this.areaCode, operationAd.areaCode) && NullChecks.areEqual(this.imageUrl, operationAd.imageUrl) && this.sortNo == operationAd.sortNo && NullChecks.areEqual(this.landingUrl, operationAd.landingUrl) && NullChecks.areEqual(this.articleTitle, operationAd.articleTitle) && this.imageWidth == operationAd.imageWidth && this.imageHeight == operationAd.imageHeight;
    }

    @Override
    public final int hashCode() {
        // Covers the same eight fields as equals, so equal ads hash equally. It calls
        // slotId.hashCode() directly when slotId is non-null, and uses 0 for a null slotId.
        return Integer.hashCode(this.imageHeight) + HashUtils.mixInt(this.imageWidth, HashUtils.mixString(this.articleTitle, HashUtils.mixString(this.landingUrl, HashUtils.mixInt(this.sortNo, HashUtils.mixString(this.imageUrl, HashUtils.mixString(this.areaCode, (this.slotId == null ? 0 : this.slotId.hashCode()) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Produces text such as OperationAd(slotId=s, areaCode=a, imageUrl=null, sortNo=1, ...,
        // imageHeight=90), where a null string prints as null and the last value and closing
        // parenthesis are appended by FormatHelper.
        StringBuilder sb2 = new StringBuilder("OperationAd(slotId=");
        sb2.append(this.slotId);
        sb2.append(", areaCode=");
        sb2.append(this.areaCode);
        sb2.append(", imageUrl=");
        sb2.append(this.imageUrl);
        sb2.append(", sortNo=");
        sb2.append(this.sortNo);
        sb2.append(", landingUrl=");
        sb2.append(this.landingUrl);
        sb2.append(", articleTitle=");
        sb2.append(this.articleTitle);
        sb2.append(", imageWidth=");
        sb2.append(this.imageWidth);
        sb2.append(", imageHeight=");
        return FormatHelper.appendAndBuild(sb2, this.imageHeight, ")");
    }
}
