package app.im.group;

/** Hilt entry point the activity component offers for GroupAdminListActivity; it injects no fields. */
public interface ClassMapValueB {
}
