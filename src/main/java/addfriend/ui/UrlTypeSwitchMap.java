/*
 * Builds a static int array with one slot per QrResultType constant, filling slots 0 and 1 with 1
 * and 2 and leaving the rest 0.
 */
package addfriend.ui;

import app.deeplink.QrResultType;

public abstract class UrlTypeSwitchMap {
    public static final int[] $SwitchMap$link$UrlType;
    static {
        int[] mapping = new int[QrResultType.values().length];
        // A NoSuchFieldError from reading the constant leaves the slot 0 instead of failing class
        // initialisation.
        try {
            QrResultType type = QrResultType.URL;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            QrResultType type = QrResultType.URL;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$link$UrlType = mapping;
    }
}
