package addfriend.ui;

/** Hilt entry point the activity component offers for MessageFavoriteDetailActivity; it injects no fields. */
public interface ConversationInfo {
}
