package app.chat;

/**
 * Injector of ChatForwardPickActivity; the activity component implements it (nothing is injected).
 */
public interface ConfirmExchangeContinuation {
}
