package addfriend.ui;

/** Hilt entry point the activity component offers for MutedConversationsActivity; it injects no fields. */
public interface MutedConversationsComponent {
}
