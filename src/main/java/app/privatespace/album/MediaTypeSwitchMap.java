/*
 * Maps PrivateSpaceMediaType ordinals to switch case numbers: VIDEO maps to 1, IMAGE maps to 2,
 * and any other constant maps to 0.
 */
package app.privatespace.album;

import com.ixrivel.feature.im.privatespace.model.PrivateSpaceMediaType;

public abstract class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$com$ixrivel$feature$im$privatespace$model$PrivateSpaceMediaType;

    static {
        int[] iArr = new int[PrivateSpaceMediaType.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is caught, so that slot stays
        // 0 instead of class setup failing.
        try {
            iArr[PrivateSpaceMediaType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PrivateSpaceMediaType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$com$ixrivel$feature$im$privatespace$model$PrivateSpaceMediaType = iArr;
    }
}
