/*
 * Immutable record of one stroke drawn on the image editor: the path, the paint it is drawn with,
 * flags for a mosaic stroke, an eraser stroke and an eraser acting on mosaic, plus the mosaic
 * block size in pixels. equals, hashCode and toString all cover the same six fields. Two strokes
 * with equal path, paint, flags and block size are therefore interchangeable as map keys or set
 * members.
 */
package app.chat.edit;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Paint;
import android.graphics.Path;

import hashing.HashUtils;

public final class ChatImageEditStroke {
    public final boolean eraserForMosaic;
    public final boolean isEraser;
    public final boolean isMosaic;
    public final float mosaicBlockPx;
    public final Paint paint;
    public final Path path;

    public ChatImageEditStroke(Path path, Paint paint, boolean isMosaic, boolean isEraser, boolean eraserForMosaic, float mosaicBlockPx) {
        this.path = path;
        this.paint = paint;
        this.isMosaic = isMosaic;
        this.isEraser = isEraser;
        this.eraserForMosaic = eraserForMosaic;
        this.mosaicBlockPx = mosaicBlockPx;
    }

    /**
     * Compares the fields in declaration order and returns false at the first mismatch. The block
     * size uses Float.compare, so NaN equals NaN while 0.0 and -0.0 count as different.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChatImageEditStroke)) {
            return false;
        }
        ChatImageEditStroke chatImageEditStroke = (ChatImageEditStroke) obj;
        if (!Intrinsics.areEqual(this.path, chatImageEditStroke.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paint, chatImageEditStroke.paint)) {
            return false;
        }
        if (this.isMosaic != chatImageEditStroke.isMosaic) {
            return false;
        }
        if (this.isEraser != chatImageEditStroke.isEraser) {
            return false;
        }
        if (this.eraserForMosaic != chatImageEditStroke.eraserForMosaic) {
            return false;
        }
        return Float.compare(this.mosaicBlockPx, chatImageEditStroke.mosaicBlockPx) == 0;
    }

    public final int hashCode() {
        // Starts from path and paint, then folds in the three flags and finally the block size,
        // with multiplier 31 at each step. These are the same fields equals checks.
        return Float.hashCode(this.mosaicBlockPx) + HashUtils.hashBoolean(this.eraserForMosaic, HashUtils.hashBoolean(this.isEraser, HashUtils.hashBoolean(this.isMosaic, (this.paint.hashCode() + (this.path.hashCode() * 31)) * 31, 31), 31), 31);
    }

    public final String toString() {
        return "ChatImageEditStroke(path=" + this.path + ", paint=" + this.paint + ", isMosaic=" + this.isMosaic + ", isEraser=" + this.isEraser + ", eraserForMosaic=" + this.eraserForMosaic + ", mosaicBlockPx=" + this.mosaicBlockPx + ")";
    }
}
