package app.im.group;

/** Hilt entry point the activity component offers for CreateGroupChatActivity; it injects no fields. */
public interface CreateGroupChatActivityInjector {
}
