package app.im.group;

/** Hilt entry point the activity component offers for GroupAnnouncementActivity; it injects no fields. */
public interface GroupAnnouncementComponent {
}
