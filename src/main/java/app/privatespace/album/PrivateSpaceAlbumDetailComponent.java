package app.privatespace.album;

/** Hilt entry point the activity component offers for the album detail screen; it injects no fields. */
public interface PrivateSpaceAlbumDetailComponent {
}
