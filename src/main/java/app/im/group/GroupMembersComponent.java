package app.im.group;

/** Hilt entry point the activity component offers for GroupMembersActivity; it injects no fields. */
public interface GroupMembersComponent {
}
