package app.im.group;

/** Hilt entry point the activity component offers for GroupMyNickActivity; it injects no fields. */
public interface GroupMyNickComponent {
}
