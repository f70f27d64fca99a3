package app.settings.ui;

/**
 * Injector of UserAddMeWayActivity; the activity component implements it (nothing is injected).
 */
public interface ConfirmExchangeContinuation {
}
