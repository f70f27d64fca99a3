package app.settings.ui;

/**
 * Injector of UserDefaultHomeActivity; the activity component implements it (nothing is injected).
 */
public interface AlipayStateSuspendLambda {
}
