package app.chat.ui;

/**
 * Injector of ChatHistorySearchActivity; the activity component implements it (nothing is injected).
 */
public interface ImMainRefresher {
}
