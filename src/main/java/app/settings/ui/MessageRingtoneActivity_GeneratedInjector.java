package app.settings.ui;

/**
 * Injector of UserMessageRingtoneActivity; the activity component implements it (nothing is injected).
 */
public interface MessageRingtoneActivity_GeneratedInjector {
}
