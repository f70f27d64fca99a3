package app.chat.ui;

/**
 * Injector of ChatFilePreviewActivity; the activity component implements it (nothing is injected).
 */
public interface CategoryProductsContinuation {
}
