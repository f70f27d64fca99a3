package app.location2;

/**
 * Why a sensitive permission is asked for. MediaPermissionHelper picks the permissions, the
 * purpose and denied texts and the title by ordinal, so the order here is the order of its tables.
 */
public enum TrackingPage {
    QR_SCAN_CAMERA,
    QR_SCAN_ALBUM,
    LOGISTICS_BARCODE_SCAN,
    ALBUM_PICK_IMAGE,
    ALBUM_PICK_VIDEO,
    CAMERA_CAPTURE,
    CONTACTS,
    CHAT_VIDEO_RECORD,
    CHAT_VOICE_RECORD,
    FEED_PUBLISH_CAMERA,
    LOCATION_CHAT,
    LOCATION_PRIVATE_SPACE,
    LOCATION_DISCOVER,
    LOCATION_MALL,
    LOCATION_NEARBY,
    NOTIFICATION,
    CALL_AUDIO,
    CALL_VIDEO
}
