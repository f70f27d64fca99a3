package app.im.sticker;

/**
 * One tile of the sticker grid: the add tile (AddItem) or a sticker (StickerItem).
 */
public abstract class CallInviteListener {
}
