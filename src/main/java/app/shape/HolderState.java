package app.shape;

import app.elevation.Anchor;

/** A shape holder's state: its elevation overlay and the summed elevation of its ancestors. */
public class HolderState {
    public Anchor anchor;
    public float offset;
}
