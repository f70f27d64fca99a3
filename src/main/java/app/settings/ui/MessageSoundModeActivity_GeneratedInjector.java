package app.settings.ui;

/**
 * Injector of UserMessageSoundModeActivity; the activity component implements it (nothing is injected).
 */
public interface MessageSoundModeActivity_GeneratedInjector {
}
