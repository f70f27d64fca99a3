package app.settings.ui;

/**
 * Injector of UserFontSizeActivity; the activity component implements it (nothing is injected).
 */
public interface CustomerServiceAdapter {
}
