/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package app.privatespace.auth;

public interface PrivateSpaceMarker {}
