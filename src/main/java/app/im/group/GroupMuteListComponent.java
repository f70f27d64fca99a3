package app.im.group;

/** Hilt entry point the activity component offers for GroupMuteListActivity; it injects no fields. */
public interface GroupMuteListComponent {
}
