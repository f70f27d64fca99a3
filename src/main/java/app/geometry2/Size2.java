/*
 * Immutable float size with value equality, a hash that mixes the bits of both fields, and a
 * "widthxheight" string form.
 */
package app.geometry2;

/**
 * Width and height pair, printed as "widthxheight".
 */
public final class Size2 {
    public final float width;
    public final float height;

    public Size2(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size2) {
            Size2 size = (Size2) obj;
            // Because the fields are compared with float ==, a NaN field never matches, so such a
            // size equals only itself through the identity check above.
            if (this.width != size.width || this.height != size.height) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Swapped sizes collide, so 2x3 and 3x2 give the same XOR.
        return Float.floatToIntBits(this.width) ^ Float.floatToIntBits(this.height);
    }

    @Override
    public final String toString() {
        // Floats print with their decimal part, so new Size2(1920, 1080) gives "1920.0x1080.0".
        return this.width + "x" + this.height;
    }
}
