package app.privatespace.album;

/**
 * One cell of the album detail grid: a section header or a media item.
 */
public abstract sealed class DisplayItem permits MediaItem, SectionHeaderItem {
}
