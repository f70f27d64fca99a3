package app.settings.ui;

/**
 * Injector of UserAboutAppActivity; the activity component implements it (nothing is injected).
 */
public interface BottomSheetConfig {
}
