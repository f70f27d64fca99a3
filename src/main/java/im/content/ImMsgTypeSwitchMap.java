/*
 * Builds a lookup once, at class initialization, from each ImMsgType constant's ordinal to a fixed
 * small integer. Code can then switch over stable case numbers 1 to 18 instead of over ordinals,
 * which depend on the enum's declaration order.
 */
package im.content;

import com.ixrivel.service.im.protocol.ImMsgType;

// Maps each ImMsgType ordinal to its switch case index.
public abstract class ImMsgTypeSwitchMap {
    /**
     * Indexed by ordinal. A slot holds 1 to 18, or 0 for a constant not assigned below, because a
     * new int array starts zeroed.
     */
    public static final int[] $SwitchMap$com$ixrivel$service$im$protocol$ImMsgType;

    static {
        // Sized from values() at run time, so every ordinal of the loaded enum is a valid index,
        // even for constants that get no case number here.
        int[] mapping = new int[ImMsgType.values().length];
        // Each assignment has its own try. A constant missing from the ImMsgType loaded at run
        // time then throws NoSuchFieldError only for its own slot, which stays 0, instead of
        // failing the whole static initializer.
        try {
            mapping[ImMsgType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.EMOJI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.VOICE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.FILE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.CARD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.LOCATION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.SHARE_PRODUCT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.SHARE_FEED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.SHARE_GROUP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.SHARE_SECURITY_GUARD.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.RED_PACKET.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.TRANSFER.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.AUDIO_CALL_RECORD.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.VIDEO_CALL_RECORD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.SYSTEM.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.UNKNOWN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$service$im$protocol$ImMsgType = mapping;
    }
}
