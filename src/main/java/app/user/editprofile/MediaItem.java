/*
 * Immutable profile row for media: a label, thumbnail URLs, an optional video reference, a local
 * video URI and an optional click action. The constructor takes a bit mask that replaces omitted
 * arguments with defaults. equals, hashCode and toString each cover all five fields.
 */
package app.user.editprofile;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import com.ixrivel.service.im.data.dao.DaoUtils;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MediaItem implements ProfileRow {
    public final String label;
    public final List thumbnailUrls;
    public final String videoRef;
    /**
     * Fixed to null by its initializer, so in this class it never affects equality and adds 0 to
     * the hash.
     */
    public final Uri localVideoUri = null;
    public final Function0 onClick;

    /**
     * Bit 2 of defaultMask swaps thumbnailUrls for an empty list and bit 4 clears videoRef. For
     * example, a mask of 6 gives an empty list and a null reference whatever was passed, while a
     * mask of 0 keeps both arguments.
     */
    public MediaItem(String label, ArrayList thumbnailUrls, String videoRef, Function0 onClick, int defaultMask) {
        List list = thumbnailUrls;
        if ((defaultMask & 2) != 0) {
            list = EmptyList.INSTANCE;
        }
        // The check runs after the default is applied, so a null list passed with bit 2 set is
        // accepted.
        Intrinsics.checkNotNullParameter(list, "thumbnailUrls");
        if ((defaultMask & 4) != 0) {
            videoRef = null;
        }
        this.label = label;
        this.thumbnailUrls = list;
        this.videoRef = videoRef;
        this.onClick = onClick;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        MediaItem mediaItem = (MediaItem) obj;
        return Intrinsics.areEqual(this.label, mediaItem.label) && Intrinsics.areEqual(this.thumbnailUrls, mediaItem.thumbnailUrls) && Intrinsics.areEqual(this.videoRef, mediaItem.videoRef) && Intrinsics.areEqual(this.localVideoUri, mediaItem.localVideoUri) && Intrinsics.areEqual(this.onClick, mediaItem.onClick);
    }

    @Override
    public final int hashCode() {
        // label is hashed directly, while videoRef, localVideoUri and onClick each count as 0 when
        // null; the running total is multiplied by 31 between fields.
        int hashCombine = DaoUtils.hashCombine(this.thumbnailUrls, this.label.hashCode() * 31, 31);
        String str = this.videoRef;
        int hashCode = (hashCombine + (str == null ? 0 : str.hashCode())) * 31;
        Uri uri = this.localVideoUri;
        int hashCode2 = (hashCode + (uri == null ? 0 : uri.hashCode())) * 31;
        Function0 function0 = this.onClick;
        return hashCode2 + (function0 != null ? function0.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Media(label=");

        sb.append(this.label);

        sb.append(", thumbnailUrls=");

        sb.append(this.thumbnailUrls);

        sb.append(", videoRef=");

        sb.append(this.videoRef);

        sb.append(", localVideoUri=");

        sb.append(this.localVideoUri);

        sb.append(", onClick=");

        sb.append(this.onClick);

        sb.append(")");

        return sb.toString();
    }
}
