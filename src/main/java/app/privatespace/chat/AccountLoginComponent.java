package app.privatespace.chat;

/** Injector of PrivateSpaceChatDetailActivity's Hilt base (the activity component implements it; nothing is injected). */
public interface AccountLoginComponent {}
