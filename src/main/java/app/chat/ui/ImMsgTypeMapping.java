/*
 * Lookup table from ImMsgType ordinals to the small case numbers 1 to 18 used when switching over
 * a message type; it is filled once during class initialization and then only read.
 */
package app.chat.ui;

import com.ixrivel.service.im.protocol.ImMsgType;

public abstract class ImMsgTypeMapping {
    /**
     * Indexed by ImMsgType.ordinal(); a value of 0 means the constant has no case and a switch
     * through this table takes its default branch.
     */
    public static final int[] $SwitchMap$com$ixrivel$service$im$protocol$ImMsgType;

    static {
        // Sized from ImMsgType.values() as loaded at runtime, so the array always covers every
        // constant, and any constant not assigned below keeps 0.
        int[] mapping = new int[ImMsgType.values().length];
        // Each assignment has its own catch so that if a named constant does not exist in the
        // loaded ImMsgType, only that slot stays 0 and the remaining assignments still run instead
        // of class initialization failing.
        try {
            // Example: a switch on TEXT reads mapping[TEXT.ordinal()] and gets 1; a constant not
            // listed here reads 0 and goes to default.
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
            mapping[ImMsgType.FILE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.VOICE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.LOCATION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.RED_PACKET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.TRANSFER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.CARD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.SHARE_PRODUCT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.SHARE_FEED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.SHARE_GROUP.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.SHARE_SECURITY_GUARD.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.SYSTEM.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.AUDIO_CALL_RECORD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.VIDEO_CALL_RECORD.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ImMsgType.UNKNOWN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // Published only after every slot is filled, so readers never see a partly built table.
        $SwitchMap$com$ixrivel$service$im$protocol$ImMsgType = mapping;
    }
}
