package app.im.group;

/** Hilt entry point the activity component offers for GroupChatListActivity; it injects no fields. */
public interface LocalDataSource {
}
