package app.settings.ui;

/**
 * Injector of UserInterfaceDisplayActivity; the activity component implements it (nothing is injected).
 */
public interface BankCardPrefillEventsHandler {
}
