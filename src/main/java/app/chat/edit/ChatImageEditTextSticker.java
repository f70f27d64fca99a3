/*
 * Mutable description of one text sticker placed on the image: its text, position, color, text
 * size, rotation, scale and font weight. Unlike the stroke record, every field is public and
 * writable, so callers update a sticker in place. equals and hashCode read the current values,
 * which means a sticker's hash changes whenever one of its fields is changed.
 */
package app.chat.edit;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;

public final class ChatImageEditTextSticker {
    public int color;
    public int fontWeight;
    public float rotation;
    public float scale;
    public String text;
    public float textSizePx;
    public float x;
    public float y;

    /**
     * text must be non-null. Intrinsics throws on null before any field is assigned.
     */
    public ChatImageEditTextSticker(String text, float x, float y, int color, float textSizePx, float rotation, float scale, int fontWeight) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.x = x;
        this.y = y;
        this.color = color;
        this.textSizePx = textSizePx;
        this.rotation = rotation;
        this.scale = scale;
        this.fontWeight = fontWeight;
    }

    /**
     * Float fields are compared with Float.compare, so NaN values match each other and 0.0 differs
     * from -0.0. The first field that differs returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatImageEditTextSticker)) {
            return false;
        }
        ChatImageEditTextSticker chatImageEditTextSticker = (ChatImageEditTextSticker) obj;
        if (!Intrinsics.areEqual(this.text, chatImageEditTextSticker.text)) {
            return false;
        }
        if (Float.compare(this.x, chatImageEditTextSticker.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, chatImageEditTextSticker.y) != 0) {
            return false;
        }
        if (this.color != chatImageEditTextSticker.color) {
            return false;
        }
        if (Float.compare(this.textSizePx, chatImageEditTextSticker.textSizePx) != 0) {
            return false;
        }
        if (Float.compare(this.rotation, chatImageEditTextSticker.rotation) != 0) {
            return false;
        }
        if (Float.compare(this.scale, chatImageEditTextSticker.scale) != 0) {
            return false;
        }
        return this.fontWeight == chatImageEditTextSticker.fontWeight;
    }

    /**
     * Folds all eight fields with multiplier 31, text first and font weight last. Because the
     * fields are mutable, a sticker changed after being put in a hash-based set or map will no
     * longer be found there.
     */
    @Override
    public final int hashCode() {
        return Integer.hashCode(this.fontWeight) + ((Float.hashCode(this.scale) + ((Float.hashCode(this.rotation) + ((Float.hashCode(this.textSizePx) + HashUtils.hashInt(this.color, (Float.hashCode(this.y) + ((Float.hashCode(this.x) + (this.text.hashCode() * 31)) * 31)) * 31, 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "ChatImageEditTextSticker(text=" + this.text + ", x=" + this.x + ", y=" + this.y + ", color=" + this.color + ", textSizePx=" + this.textSizePx + ", rotation=" + this.rotation + ", scale=" + this.scale + ", fontWeight=" + this.fontWeight + ")";
    }
}
