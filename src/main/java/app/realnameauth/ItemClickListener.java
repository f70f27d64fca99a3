package app.realnameauth;

/**
 * Injector of UserRealNameAuthActivity; the activity component implements it (nothing is injected).
 */
public interface ItemClickListener {
}
