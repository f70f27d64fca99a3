package app.settings.ui;

/**
 * Injector of UserLegalDocumentActivity; the activity component implements it (nothing is injected).
 */
public interface LegalDocumentActivity_GeneratedInjector {
}
