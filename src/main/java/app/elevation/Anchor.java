package app.elevation;

/** Elevation overlay setting of a shape: the ancestors' elevation is tracked only while enabled. */
public class Anchor {
    public boolean enabled;
}
