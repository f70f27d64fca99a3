package app.chat.ui;

/**
 * Injector of ChatImagePreviewActivity; the activity component implements it, and the screen's base
 * takes the media resolvers and QR handler from its singleton component.
 */
public interface CallController {
}
