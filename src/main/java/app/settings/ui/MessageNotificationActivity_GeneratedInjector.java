package app.settings.ui;

/**
 * Injector of UserMessageNotificationActivity; the activity component implements it (nothing is injected).
 */
public interface MessageNotificationActivity_GeneratedInjector {
}
