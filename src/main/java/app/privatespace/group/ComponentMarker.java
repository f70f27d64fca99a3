/*
 * Declares no members, so implementing it gives a class an extra type and nothing else.
 */
package app.privatespace.group;

public interface ComponentMarker {
}
