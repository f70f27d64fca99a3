/*
 * Wraps one sticker as a list entry for StickerAdapter. Equality and the hash code delegate to the
 * wrapped sticker, so two entries are equal exactly when their stickers are.
 */
package app.im.sticker;

public final class StickerItem extends CallInviteListener {
    //region Constructor
    public StickerItem(Sticker data) {
        super();
        // Rejects a null sticker, so hashCode and equals can use data directly.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }
    //endregion

    // region Override Functions
    @Override
    public int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return "Sticker(data=" + this.data + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof StickerItem)) {
            return false;
        }

        StickerItem otherSticker = ((StickerItem) other);
        return kotlin.jvm.internal.Intrinsics.areEqual(this.data, otherSticker.data);
    }
    //endregion

    //region Properties
    public final Sticker data;
    //endregion
}
