/*
 * Holds one QR render outcome: a mode plus either a url or a bitmap, with value-based equals,
 * hashCode and toString over all three fields.
 */
package app.deeplink;

import android.graphics.Bitmap;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RenderResult {
    public final Bitmap bitmap;
    public final QrResultType mode;
    public final String url;
    public static final QrResultType RENDER_MODE_URL = QrResultType.URL;
    public static final QrResultType RENDER_MODE_BITMAP = QrResultType.BITMAP;

    /**
     * Bit 2 of the mask replaces the url with an empty string and bit 4 sets the bitmap to null;
     * for example, mask 4 with mode URL keeps the url and stores a null bitmap. Without bit 2, a
     * null url throws.
     */
    public RenderResult(QrResultType qrResultType, String str, Bitmap bitmap, int i) {
        if ((i & 2) != 0) {
            str = "";
        }
        Intrinsics.checkNotNullParameter(str, "url");
        bitmap = (i & 4) != 0 ? null : bitmap;
        this.mode = qrResultType;
        this.url = str;
        this.bitmap = bitmap;
    }


    @Override
    public final boolean equals(Object wo) {
        if (this == wo) {
            return true;
        }
        if (!(wo instanceof RenderResult)) {
            return false;
        }
        RenderResult wo2 = (RenderResult) wo;
        if (this.mode != wo2.mode) {
            return false;
        }
        return Intrinsics.areEqual(this.url, wo2.url) ? Intrinsics.areEqual(this.bitmap, wo2.bitmap) : false;
    }

    @Override
    public final int hashCode() {
        int hashCode = HashUtils.mixString(this.url, this.mode.hashCode() * 31, 31);
        // A null bitmap contributes 0, which matches equals treating two null bitmaps as equal.
        return hashCode + (this.bitmap == null ? 0 : this.bitmap.hashCode());
    }

    @Override
    public final String toString() {
        return "RenderResult(mode=" + this.mode + ", url=" + this.url + ", bitmap=" + this.bitmap + ")";
    }
}
