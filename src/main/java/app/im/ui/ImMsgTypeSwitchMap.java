/*
 * Maps ImMsgType constants to small case numbers 1 to 4, indexed by ordinal, so a switch can
 * branch on them. Constants not listed keep 0, and a constant missing at run time leaves its slot
 * 0 instead of failing class loading.
 */
package app.im.ui;

import com.ixrivel.service.im.protocol.ImMsgType;

public abstract class ImMsgTypeSwitchMap
{
    public static final int[] $SwitchMap$com$ixrivel$service$im$protocol$ImMsgType;

    static
    {
        // Sized from values() at load time, so every ordinal present at run time has a slot.
        int[] map = new int[ImMsgType.values().length];
        try {
            map[ImMsgType.SHARE_PRODUCT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[ImMsgType.SHARE_FEED.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[ImMsgType.SHARE_GROUP.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[ImMsgType.SHARE_SECURITY_GUARD.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$ixrivel$service$im$protocol$ImMsgType = map;
    }
}
