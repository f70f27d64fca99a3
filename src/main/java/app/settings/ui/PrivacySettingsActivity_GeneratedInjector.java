package app.settings.ui;

/**
 * Injector of UserPrivacySettingsActivity; the activity component implements it (nothing is injected).
 */
public interface PrivacySettingsActivity_GeneratedInjector {
}
