/*
 * Builds a lookup from each ImMsgType constant's ordinal to a fixed case number from 1 to 18, so a
 * switch on these numbers does not depend on the enum's declaration order. Each assignment has its
 * own try block, so a constant missing at run time, which raises NoSuchFieldError, leaves only its
 * own slot unset and class initialisation still succeeds. Slots never assigned stay 0, which
 * matches none of the case numbers.
 */
package app.im.support;

import com.ixrivel.service.im.protocol.ImMsgType;

public abstract class ImMsgTypeOrdinalMap {
    /**
     * Indexed by ImMsgType.ordinal(); TEXT always maps to 1 and UNKNOWN to 18, whatever their
     * ordinals are.
     */
    public static final int[] $SwitchMap$com$ixrivel$service$im$protocol$ImMsgType;

    static {
        // Sized from values() at run time, so every ordinal of the loaded enum has a slot.
        int[] mapping = new int[ImMsgType.values().length];
        try {
            mapping[ImMsgType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.EMOJI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.FILE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.VOICE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.LOCATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.RED_PACKET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.TRANSFER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.CARD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.SYSTEM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.AUDIO_CALL_RECORD.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.VIDEO_CALL_RECORD.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.SHARE_PRODUCT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.SHARE_FEED.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.SHARE_GROUP.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.SHARE_SECURITY_GUARD.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ImMsgType.UNKNOWN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        // Assigned only after every slot has been tried, so no reader sees a half-filled table.
        $SwitchMap$com$ixrivel$service$im$protocol$ImMsgType = mapping;
    }
}
