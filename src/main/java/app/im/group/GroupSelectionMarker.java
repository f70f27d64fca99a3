package app.im.group;

/**
 * Declares no members, so implementing it adds no methods or behaviour.
 */
public interface GroupSelectionMarker {
}
