/*
 * Builds int tables once, at class load, that turn enum ordinals into small case numbers for
 * switch statements. Each table is indexed by an ordinal and holds the case number for that
 * constant, or 0 for constants not assigned, which a switch then sends to its default branch.
 * Every assignment sits in its own try block catching NoSuchFieldError, so a constant absent at
 * runtime leaves its slot at 0 instead of failing class initialisation. Only the StatusKind and
 * MessageType tables are published, through the two static fields.
 */
package app.chat2;

import com.ixrivel.feature.im.shared.model.MessageType;

/**
 * Ordinal lookup tables used by switches over chat enums.
 */
public abstract class MessageTypeSwitchMaps {
    /**
     * Read as STATUS_KIND_SWITCH_MAP[kind.ordinal()]; a result of 0 means the switch falls to its
     * default branch.
     */
    public static final int[] STATUS_KIND_SWITCH_MAP;
    /**
     * Indexed by MessageType ordinal; IMAGE reads 1, and so on up to NEW_MESSAGES_DIVIDER, which
     * reads 12, while every other MessageType constant reads 0.
     */
    public static final int[] MESSAGE_TYPE_SWITCH_MAP;

    static {
        // Sizing each table by values().length makes every ordinal of that enum a valid index, so
        // a lookup never goes out of bounds even for a constant with no case.
        int[] spaceTypes = new int[SpaceType.values().length];
        try {
            spaceTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SpaceType spaceType = SpaceType.PUBLIC;
            spaceTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] messageStates = new int[MessageState.values().length];
        try {
            messageStates[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MessageState messageState = MessageState.REVOKED;
            messageStates[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] attachmentTypes = new int[AttachmentType.values().length];
        try {
            attachmentTypes[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType attachmentType = AttachmentType.PHOTO;
            attachmentTypes[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType attachmentType = AttachmentType.PHOTO;
            attachmentTypes[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType attachmentType = AttachmentType.PHOTO;
            attachmentTypes[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType attachmentType = AttachmentType.PHOTO;
            attachmentTypes[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType attachmentType = AttachmentType.PHOTO;
            attachmentTypes[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType attachmentType = AttachmentType.PHOTO;
            attachmentTypes[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType attachmentType = AttachmentType.PHOTO;
            attachmentTypes[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType attachmentType = AttachmentType.PHOTO;
            attachmentTypes[8] = 9;
        } catch (NoSuchFieldError e) {}
        // The StatusKind case numbers do not follow ordinal order: slot 2 gets case 1, slot 3 case
        // 2, slot 0 case 3 and slot 1 case 4, so a StatusKind with ordinal 0 reads 3.
        int[] statusKinds = new int[StatusKind.values().length];
        try {
            statusKinds[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            StatusKind statusKind = StatusKind.NONE;
            statusKinds[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            StatusKind statusKind = StatusKind.NONE;
            statusKinds[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            StatusKind statusKind = StatusKind.NONE;
            statusKinds[1] = 4;
        } catch (NoSuchFieldError e) {}
        // Published only after all four slots are written, and static initialisation finishes
        // before any other class can read the field.
        STATUS_KIND_SWITCH_MAP = statusKinds;
        int[] messageActions = new int[MessageViewType.values().length];
        try {
            messageActions[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            MessageViewType messageAction = MessageViewType.COPY;
            messageActions[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            MessageViewType messageAction = MessageViewType.COPY;
            messageActions[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            MessageViewType messageAction = MessageViewType.COPY;
            messageActions[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            MessageViewType messageAction = MessageViewType.COPY;
            messageActions[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            MessageViewType messageAction = MessageViewType.COPY;
            messageActions[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            MessageViewType messageAction = MessageViewType.COPY;
            messageActions[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            MessageViewType messageAction = MessageViewType.COPY;
            messageActions[7] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            MessageViewType messageAction = MessageViewType.COPY;
            messageActions[8] = 9;
        } catch (NoSuchFieldError e) {}
        // Unlike the tables above, these slots come from each constant's ordinal() rather than
        // fixed indices, so the mapping holds whatever order MessageType declares its constants
        // in.
        int[] messageTypes = new int[MessageType.values().length];
        // Cases 1 to 12 follow the order of the assignments below; for example
        // MESSAGE_TYPE_SWITCH_MAP[MessageType.TEXT.ordinal()] returns 9.
        try {
            messageTypes[MessageType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.VOICE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.LOCATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.CARD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.SHARE_CARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.FILE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.CALL_RECORD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.TEXT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.EMOJI.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.SYSTEM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            messageTypes[MessageType.NEW_MESSAGES_DIVIDER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        // Any MessageType constant not listed above keeps 0 here and lands in the switch's default
        // branch.
        MESSAGE_TYPE_SWITCH_MAP = messageTypes;
    }
}
