package app.settings.ui;

/**
 * Injector of UserHelpFeedbackActivity; the activity component implements it (nothing is injected).
 */
public interface ButtonClickListener {
}
