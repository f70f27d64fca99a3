/*
 * Builds, once at class load, a table from MessageType ordinal to a case number for switches over
 * message types.
 */
package app.chat.bubble;

import com.ixrivel.feature.im.shared.model.MessageType;

/** Maps message type ordinals to switch case indices. */
public abstract class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$com$ixrivel$feature$im$shared$model$MessageType;

    static {
        // Sized by the enum's runtime length; IMAGE through CARD get 1 to 6 and every other
        // ordinal stays 0. Each store has its own try, so a constant absent at runtime leaves its
        // slot at 0 instead of failing class setup.
        int[] typeMap = new int[MessageType.values().length];
        try {
            typeMap[MessageType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[MessageType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[MessageType.VOICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[MessageType.FILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[MessageType.SHARE_CARD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[MessageType.CARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$feature$im$shared$model$MessageType = typeMap;
    }
}
