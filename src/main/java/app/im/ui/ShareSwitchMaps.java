/*
 * Builds two ordinal-indexed lookup tables that let switches branch on CoreShareCardKind and on
 * MessageType. Each table is filled once when the class loads and is then only read. Each listed
 * constant gets a case number starting at 1; any constant not listed, or missing at run time,
 * keeps 0, which a switch treats as its default branch.
 */
package app.im.ui;

import com.ixrivel.core.share.CoreShareCardKind;
import com.ixrivel.feature.im.shared.model.MessageType;

public abstract class ShareSwitchMaps
{
    /**
     * Case numbers 1 to 4 for SECURITY_GUARD, PRODUCT, FEED and GROUP, indexed by ordinal.
     */
    public static final int[] $SwitchMap$com$ixrivel$core$share$CoreShareCardKind;
    /**
     * Case numbers 1 to 12 for the listed MessageType constants, indexed by ordinal.
     */
    public static final int[] $SwitchMap$com$ixrivel$feature$im$shared$model$MessageType;

    static
    {
        int[] map = new int[CoreShareCardKind.values().length];
        // NoSuchFieldError is caught so that a constant absent from the enum at run time only
        // leaves its slot at 0 rather than breaking class initialisation.
        try {
            map[CoreShareCardKind.SECURITY_GUARD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[CoreShareCardKind.PRODUCT.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[CoreShareCardKind.FEED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[CoreShareCardKind.GROUP.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$ixrivel$core$share$CoreShareCardKind = map;
        // A separate array, sized from MessageType, so the two tables never share ordinals.
        int[] messageMap = new int[MessageType.values().length];
        try {
            messageMap[MessageType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            messageMap[MessageType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            messageMap[MessageType.SHARE_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            messageMap[MessageType.CARD.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            messageMap[MessageType.LOCATION.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            messageMap[MessageType.VOICE.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            messageMap[MessageType.FILE.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            messageMap[MessageType.CALL_RECORD.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            messageMap[MessageType.TEXT.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            messageMap[MessageType.EMOJI.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            messageMap[MessageType.SYSTEM.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            messageMap[MessageType.NEW_MESSAGES_DIVIDER.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$ixrivel$feature$im$shared$model$MessageType = messageMap;
    }
}
