package addfriend.ui;

/** Hilt entry point the activity component offers for AddFriendActivity; its base reads the QR scan handler from the singleton component. */
public interface AddFriendActivityInjector {
}
