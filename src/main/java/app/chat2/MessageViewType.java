package app.chat2;

/**
 * Actions offered in a chat message's long-press menu, in menu order.
 */
public enum MessageViewType {
    COPY,
    FORWARD,
    QUOTE,
    DELETE,
    MULTIPLE,
    REVOKE,
    REPORT,
    FAVORITE,
    ADD_STICKER
}
