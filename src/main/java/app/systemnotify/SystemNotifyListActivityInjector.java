package app.systemnotify;

/** Hilt entry point the activity component offers for SystemNotifyListActivity; it injects no fields. */
public interface SystemNotifyListActivityInjector {
}
