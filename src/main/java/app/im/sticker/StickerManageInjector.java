package app.im.sticker;

/**
 * Injector marker of the sticker manage screen: InjectableActivity casts its activity component to
 * it. The screen has no injected fields, so it declares no methods.
 */
public interface StickerManageInjector {
}
