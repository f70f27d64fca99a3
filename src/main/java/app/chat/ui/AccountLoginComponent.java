package app.chat.ui;

/**
 * Injector of ChatAudioPreviewActivity; the activity component implements it (nothing is injected).
 */
public interface AccountLoginComponent {
}
