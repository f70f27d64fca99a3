package app.privatespace.chat;

/**
 * Injector of PrivateSpaceChatHistorySearchActivity's Hilt base, which casts its generated component (the activity component) to it.
 * Declares no methods.
 */
public interface ClickActionListener {}
