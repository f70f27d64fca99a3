/*
 * Immutable description of a text overlay: its text, anchor point, color, text size in pixels,
 * font weight and rotation in degrees. Unlike the mutable sticker record, the size here is a whole
 * number of pixels and there is no scale. The text must be non-null at construction. equals,
 * hashCode and toString cover all seven fields.
 */
package app.chat.edit;

import kotlin.jvm.internal.Intrinsics;
import hashing.HashUtils;

public final class TextOverlaySpec {
    public final float anchorX;
    public final float anchorY;
    public final int color;
    public final int fontWeight;
    public final float rotationDegrees;
    public final String text;
    public final int textSizePx;

    public TextOverlaySpec(String text, float anchorX, float anchorY, int color, int textSizePx, int fontWeight, float rotationDegrees) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.color = color;
        this.textSizePx = textSizePx;
        this.fontWeight = fontWeight;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Text is compared first, then the anchor floats with Float.compare, then the three ints, then
     * rotation. The first difference returns false.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextOverlaySpec)) {
            return false;
        }
        TextOverlaySpec textOverlaySpec = (TextOverlaySpec) obj;
        String otherText = textOverlaySpec.text;
        if (!Intrinsics.areEqual(this.text, otherText)) {
            return false;
        }
        if (Float.compare(this.anchorX, textOverlaySpec.anchorX) != 0) {
            return false;
        }
        if (Float.compare(this.anchorY, textOverlaySpec.anchorY) != 0) {
            return false;
        }
        if (this.color != textOverlaySpec.color) {
            return false;
        }
        if (this.textSizePx != textOverlaySpec.textSizePx) {
            return false;
        }
        if (this.fontWeight != textOverlaySpec.fontWeight) {
            return false;
        }
        return Float.compare(this.rotationDegrees, textOverlaySpec.rotationDegrees) == 0;
    }

    @Override
    public final int hashCode() {
        // Starts from the text and the anchor point, then folds in color, size and weight, and
        // ends with rotation, using multiplier 31 at each step.
        return Float.hashCode(this.rotationDegrees) + HashUtils.hashInt(this.fontWeight, HashUtils.hashInt(this.textSizePx, HashUtils.hashInt(this.color, (Float.hashCode(this.anchorY) + ((Float.hashCode(this.anchorX) + (this.text.hashCode() * 31)) * 31)) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        return "TextOverlaySpec(text=" + this.text + ", anchorX=" + this.anchorX + ", anchorY=" + this.anchorY + ", color=" + this.color + ", textSizePx=" + this.textSizePx + ", fontWeight=" + this.fontWeight + ", rotationDegrees=" + this.rotationDegrees + ")";
    }
}
