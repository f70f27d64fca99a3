package app.fontsize;

/** What holds the font-size screen (FontSizeActivityHolder); its callers use no members. */
public interface FontSizeHost {
}
