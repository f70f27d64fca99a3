/*
 * Immutable snapshot of a sticker's geometry: position, rotation, scale and text size, without
 * text, color or weight. equals, hashCode and toString all cover the same five floats.
 */
package app.chat.edit;

public final class StickerProps {
    public final float rotation;
    public final float scale;
    public final float textSizePx;
    public final float x;
    public final float y;

    public StickerProps(float x, float y, float rotation, float scale, float textSizePx) {
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        this.scale = scale;
        this.textSizePx = textSizePx;
    }

    /**
     * Each float is compared with Float.compare, so NaN equals NaN and 0.0 differs from -0.0. The
     * first mismatch returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerProps)) {
            return false;
        }
        StickerProps stickerProps = (StickerProps) obj;
        if (Float.compare(this.x, stickerProps.x) != 0) {
            return false;
        }
        if (Float.compare(this.y, stickerProps.y) != 0) {
            return false;
        }
        if (Float.compare(this.rotation, stickerProps.rotation) != 0) {
            return false;
        }
        if (Float.compare(this.scale, stickerProps.scale) != 0) {
            return false;
        }
        return Float.compare(this.textSizePx, stickerProps.textSizePx) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds x, y, rotation, scale and textSizePx with multiplier 31, the same fields equals
        // compares.
        return Float.hashCode(this.textSizePx) + ((Float.hashCode(this.scale) + ((Float.hashCode(this.rotation) + ((Float.hashCode(this.y) + (Float.hashCode(this.x) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "StickerProps(x=" + this.x + ", y=" + this.y + ", rotation=" + this.rotation + ", scale=" + this.scale + ", textSizePx=" + this.textSizePx + ")";
    }
}
