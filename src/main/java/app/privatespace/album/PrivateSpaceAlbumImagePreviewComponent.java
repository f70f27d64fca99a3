package app.privatespace.album;

/** Hilt entry point the activity component offers for the album image preview screen (its photo store). */
public interface PrivateSpaceAlbumImagePreviewComponent {
}
