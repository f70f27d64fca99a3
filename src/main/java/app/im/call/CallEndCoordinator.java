package app.im.call;

/**
 * Application-scoped coordinator of ended calls; the application holds it and ImStartupHelpers
 * starts it once per process, after login.
 */
public final class CallEndCoordinator {
    public boolean started;
}
