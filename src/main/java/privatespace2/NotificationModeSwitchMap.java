/*
 * Lookup table for switching on PrivateSpaceMessageNotificationMode. Indexed by a constant's
 * ordinal, it gives 1 for OFF, 2 for MASKED and 0 for every other constant, which lands in a
 * switch's default branch.
 */
package privatespace2;

import com.ixrivel.feature.im.privatespace.domain.PrivateSpaceMessageNotificationMode;

public abstract class NotificationModeSwitchMap {
    public static final int[] $SwitchMap$com$ixrivel$feature$im$privatespace$domain$PrivateSpaceMessageNotificationMode;

    static {
        // Sized from values(), so any ordinal present at runtime is a valid index.
        int[] map = new int[PrivateSpaceMessageNotificationMode.values().length];
        try {
            map[PrivateSpaceMessageNotificationMode.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime; it stays unmapped.
        }
        try {
            map[PrivateSpaceMessageNotificationMode.MASKED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime; it stays unmapped.
        }
        $SwitchMap$com$ixrivel$feature$im$privatespace$domain$PrivateSpaceMessageNotificationMode = map;
    }
}
