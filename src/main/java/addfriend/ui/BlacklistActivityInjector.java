package addfriend.ui;

/** Hilt entry point the activity component offers for BlacklistActivity; it injects no fields. */
public interface BlacklistActivityInjector {
}
