package app.chat.ui;

/**
 * Injector of ChatVideoPreviewActivity; the activity component implements it, and the screen's base
 * takes the media resolvers from its singleton component.
 */
public interface ChatVideoPreviewComponent {
}
