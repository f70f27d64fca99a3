package app.im.sticker;

/**
 * What StickerSaver reports for one picked image: Added, AlreadyExists or Failed.
 */
public abstract class ClickActionListener {
}
