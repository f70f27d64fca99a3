/*
 * Declares an interface with no members, so implementing it adds no behavior.
 */
package app.im.group;

public interface ComponentHolder {
}
