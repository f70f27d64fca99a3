package app.call2;

/**
 * Marker type with no members. Callers cast it to CallController, so other implementations fail
 * the cast.
 */
public interface CallSessionHandle {
}
