package app.privatespace.album;

/** Hilt entry point the activity component offers for the album video preview screen (its photo store). */
public interface PrivateSpaceAlbumVideoPreviewComponent {
}
