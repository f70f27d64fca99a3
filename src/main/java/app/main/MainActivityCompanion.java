package app.main;

/** MainActivity's companion object; its callers only name it. */
public final class MainActivityCompanion {
}
