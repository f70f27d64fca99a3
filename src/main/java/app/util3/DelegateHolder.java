package app.util3;

/** The bounding-box record that BoundingBoxSchema encodes; its fields are all written as absent. */
public final class DelegateHolder {
}
