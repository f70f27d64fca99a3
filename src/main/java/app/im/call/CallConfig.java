package app.im.call;

/**
 * Injector of the call foreground service: the service component that ImCallServiceBase casts its
 * generated component to.
 */
public interface CallConfig {
}
