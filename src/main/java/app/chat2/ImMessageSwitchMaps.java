/*
 * Builds five lookup tables, one per enum, that turn a constant's ordinal into a small case number
 * read by switch statements elsewhere. Each table is sized to the enum's values().length and
 * filled once in the static initializer, and any slot not set stays 0. Every assignment sits in
 * its own try block. If a constant is absent from the enum at run time, the NoSuchFieldError is
 * swallowed, that slot stays 0 and the rest of the table is still filled.
 */
package app.chat2;

import com.ixrivel.core.share.CoreShareCardKind;
import com.ixrivel.feature.im.shared.model.MessageType;
import com.ixrivel.feature.im.shared.model.SendStatus;
import com.ixrivel.service.im.protocol.ImMsgStatus;
import com.ixrivel.service.im.protocol.ImMsgType;

public abstract class ImMessageSwitchMaps {
    /**
     * Indexed by MessageType.ordinal(): IMAGE maps to 1 and so on up to NEW_MESSAGES_DIVIDER at
     * 12, so a switch on table[type.ordinal()] picks its case by that number.
     */
    public static final int[] $SwitchMap$com$ixrivel$feature$im$shared$model$MessageType;
    /**
     * Indexed by ImMsgType.ordinal(): the 18 constants below get 1 to 18 in the order they are
     * assigned, with UNKNOWN last at 18.
     */
    public static final int[] $SwitchMap$com$ixrivel$service$im$protocol$ImMsgType;
    /**
     * Only SENDING (1), SENT (2) and FAILED (3) are mapped; any other SendStatus reads 0, which
     * matches none of the numbered cases.
     */
    public static final int[] $SwitchMap$com$ixrivel$feature$im$shared$model$SendStatus;
    /**
     * Only SENDING (1) and FAILED (2) are mapped; every other ImMsgStatus reads 0.
     */
    public static final int[] $SwitchMap$com$ixrivel$service$im$protocol$ImMsgStatus;
    /**
     * PRODUCT, FEED, GROUP and SECURITY_GUARD map to 1 through 4 in that order.
     */
    public static final int[] $SwitchMap$com$ixrivel$core$share$CoreShareCardKind;

    static {
        // Sizing the array by values().length gives it a slot for every constant present at run
        // time, so indexing by ordinal() cannot go past its end.
        int[] iArr = new int[MessageType.values().length];
        // If IMAGE is missing, only this slot stays 0; the assignments after it still run because
        // each has its own catch.
        try {
            iArr[MessageType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.VOICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.FILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.SHARE_CARD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.CARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.TEXT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.EMOJI.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.LOCATION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.CALL_RECORD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.SYSTEM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MessageType.NEW_MESSAGES_DIVIDER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        // The array is stored in the static field only after every slot has been filled.
        $SwitchMap$com$ixrivel$feature$im$shared$model$MessageType = iArr;
        int[] iArr2 = new int[ImMsgType.values().length];
        try {
            iArr2[ImMsgType.TEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.EMOJI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.LOCATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.CARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.RED_PACKET.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.TRANSFER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.IMAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.VIDEO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.VOICE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.FILE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.SHARE_PRODUCT.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.SHARE_FEED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.SHARE_GROUP.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.SHARE_SECURITY_GUARD.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.SYSTEM.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.AUDIO_CALL_RECORD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.VIDEO_CALL_RECORD.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr2[ImMsgType.UNKNOWN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$ixrivel$service$im$protocol$ImMsgType = iArr2;
        int[] iArr3 = new int[SendStatus.values().length];
        try {
            iArr3[SendStatus.SENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr3[SendStatus.SENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr3[SendStatus.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$ixrivel$feature$im$shared$model$SendStatus = iArr3;
        int[] iArr4 = new int[ImMsgStatus.values().length];
        try {
            iArr4[ImMsgStatus.SENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr4[ImMsgStatus.FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$ixrivel$service$im$protocol$ImMsgStatus = iArr4;
        int[] iArr5 = new int[CoreShareCardKind.values().length];
        try {
            iArr5[CoreShareCardKind.PRODUCT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr5[CoreShareCardKind.FEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr5[CoreShareCardKind.GROUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr5[CoreShareCardKind.SECURITY_GUARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$ixrivel$core$share$CoreShareCardKind = iArr5;
    }
}
