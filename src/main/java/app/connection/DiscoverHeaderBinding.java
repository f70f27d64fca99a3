package app.connection;

/**
 * Marks a service connection that ServiceConnector binds and unbinds directly, without tracking it.
 */
public interface DiscoverHeaderBinding {
}
