/*
 * Builds, once when the class loads, an int table sized to the number of QrResultType constants,
 * writing 1 at index 0 and 2 at index 1. Each write sits in its own catch of NoSuchFieldError, so
 * a failure leaves that slot at 0 without stopping the other write.
 */
package app.qrcode;

import app.deeplink.QrResultType;

public abstract class ShareTypeSwitchMap {
    // lookup table used by switch statements over QrMessageGenerator
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[QrResultType.values().length];
        try {
            QrResultType type = QrResultType.URL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            QrResultType type = QrResultType.URL;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
