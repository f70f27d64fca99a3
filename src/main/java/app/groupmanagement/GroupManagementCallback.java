package app.groupmanagement;

/** What GroupInfoRefreshCallback stands as; its callers use no members. */
public interface GroupManagementCallback {
}
