package addfriend.ui;

/** Hilt entry point the activity component offers for AddFriendSearchActivity; it injects no fields. */
public interface AddFriendSearchActivityInjector {
}
