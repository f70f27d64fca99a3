package app.settings.ui;

/**
 * Injector of UserStrangerMessageActivity; the activity component implements it (nothing is injected).
 */
public interface StrangerMessageActivity_GeneratedInjector {
}
