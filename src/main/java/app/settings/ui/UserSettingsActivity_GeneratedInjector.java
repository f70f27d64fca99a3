package app.settings.ui;

/**
 * Injector of UserSettingsActivity's Hilt base (SettingsActivityBase), which casts its generated component (the activity component) to it.
 * Declares no methods.
 */
public interface UserSettingsActivity_GeneratedInjector {}
