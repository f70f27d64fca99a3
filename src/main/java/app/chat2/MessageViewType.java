package app.chat2;

/**
 * Actions offered in a chat message's long-press menu. MessageActionMenu picks each action's rule by its ordinal
 * (3: recall, 4 and 5: not sending, 6: not mine); the menu's own order is ChatMessageActionRules' list.
 */
public enum MessageViewType {
    COPY,
    FORWARD,
    QUOTE,
    REVOKE,
    MULTIPLE,
    DELETE,
    REPORT,
    FAVORITE,
    ADD_STICKER
}
