package app.chat.ui;

/**
 * Injector of ChatDocumentPreviewActivity; the activity component implements it (nothing is injected).
 */
public interface ContactClickListener {
}
