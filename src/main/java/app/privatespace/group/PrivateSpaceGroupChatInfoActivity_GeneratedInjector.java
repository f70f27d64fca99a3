package app.privatespace.group;

/**
 * Injector of PrivateSpaceGroupChatInfoActivity's Hilt base, which casts its generated component (the activity component) to it.
 * Declares no methods.
 */
public interface PrivateSpaceGroupChatInfoActivity_GeneratedInjector {}
