/*
 * Builds two lookup tables at class load, one from SendStatus ordinal and one from MessageType
 * ordinal, to case numbers for switches over those enums.
 */
package app.chat.bubble;

import com.ixrivel.feature.im.shared.model.MessageType;
import com.ixrivel.feature.im.shared.model.SendStatus;

/** Maps send status and message type ordinals to switch case indices. */
public abstract class StatusAndTypeSwitchMap {
    public static final int[] $SwitchMap$com$ixrivel$feature$im$shared$model$SendStatus;
    public static final int[] $SwitchMap$com$ixrivel$feature$im$shared$model$MessageType;

    static {
        // SENDING, FAILED and SENT map to 1, 2 and 3; unlisted statuses stay 0. Each store is
        // guarded so a constant missing at runtime leaves 0.
        int[] statusMap = new int[SendStatus.values().length];
        try {
            statusMap[SendStatus.SENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[SendStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[SendStatus.SENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$feature$im$shared$model$SendStatus = statusMap;
        // Only IMAGE and VIDEO get cases, 1 and 2; every other message type reads 0.
        int[] typeMap = new int[MessageType.values().length];
        try {
            typeMap[MessageType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[MessageType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrivel$feature$im$shared$model$MessageType = typeMap;
    }
}
