/*
 * Builds a table from each CoreShareCardKind ordinal to a case number: PRODUCT 1, FEED 2, GROUP 3,
 * SECURITY_GUARD 4; any other kind keeps 0.
 */
package app.chat2;

import com.ixrivel.core.share.CoreShareCardKind;

public abstract class ShareCardKindMapping {
    public static final int[] $SwitchMap$com$ixrivel$core$share$CoreShareCardKind;

    static {
        int[] iArr = new int[CoreShareCardKind.values().length];
        // A NoSuchFieldError for a kind missing at run time is caught, leaving its slot at 0.
        try {
            iArr[CoreShareCardKind.PRODUCT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CoreShareCardKind.FEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CoreShareCardKind.GROUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CoreShareCardKind.SECURITY_GUARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$core$share$CoreShareCardKind = iArr;
    }
}
