package app.im.group;

/** Hilt entry point the activity component offers for GroupQrCodeActivity (its scan handler). */
public interface GroupQrCodeComponent {
}
