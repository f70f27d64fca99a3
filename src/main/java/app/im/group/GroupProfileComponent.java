package app.im.group;

/** Hilt entry point the activity component offers for GroupProfileActivity; it injects no fields. */
public interface GroupProfileComponent {
}
