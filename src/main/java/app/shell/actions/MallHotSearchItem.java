/*
 * Holds one hot-search entry as an immutable value: id, rank, an optional cover URL, a title and a
 * fixed placeholder drawable. equals, hashCode and toString all cover all five fields. Two entries
 * with matching fields therefore compare equal and hash alike.
 */
package app.shell.actions;

import hashing.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MallHotSearchItem {
    public final String itemId;
    public final String title;
    /**
     * The same resource for every instance, yet still part of equality, hashing and the string
     * form.
     */
    public final int imagePlaceholderRes = 2131231564;
    public final int rank;
    /**
     * May be null. The adapter treats null, empty and whitespace-only values alike and shows the
     * placeholder for all of them.
     */
    public final String imageUrl;

    public MallHotSearchItem(String itemId, int rank, String imageUrl, String title) {
        // id and title throw at construction when null; imageUrl is not checked.
        Intrinsics.checkNotNullParameter(itemId, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        this.itemId = itemId;
        this.rank = rank;
        this.imageUrl = imageUrl;
        this.title = title;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MallHotSearchItem)) {
            return false;
        }
        MallHotSearchItem mallHotSearchItem = (MallHotSearchItem) obj;
        return Intrinsics.areEqual(this.itemId, mallHotSearchItem.itemId) && this.rank == mallHotSearchItem.rank && Intrinsics.areEqual(this.imageUrl, mallHotSearchItem.imageUrl) && this.imagePlaceholderRes == mallHotSearchItem.imagePlaceholderRes && Intrinsics.areEqual(this.title, mallHotSearchItem.title);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields through HashUtils.mulShift64 with 31 in the order itemId, rank,
        // imageUrl, placeholder, then adds title last. A null imageUrl contributes 0.
        int hash = HashUtils.mulShift64(this.rank, this.itemId.hashCode() * 31, 31);
        String imageUrl = this.imageUrl;
        return this.title.hashCode() + HashUtils.mulShift64(this.imagePlaceholderRes, (hash + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // itemId is printed under the label "id".
        StringBuilder sb = new StringBuilder("MallHotSearchItem(id=");
        sb.append(this.itemId);
        sb.append(", rank=");
        sb.append(this.rank);
        sb.append(", imageUrl=");
        sb.append(this.imageUrl);
        sb.append(", imagePlaceholderRes=");
        sb.append(this.imagePlaceholderRes);
        sb.append(", title=");
        return HashUtils.appendAndBuild(sb, this.title, ")");
    }
}
