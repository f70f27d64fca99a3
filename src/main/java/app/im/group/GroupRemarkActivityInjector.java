package app.im.group;

/** Hilt entry point the activity component offers for GroupRemarkActivity; it injects no fields. */
public interface GroupRemarkActivityInjector {
}
