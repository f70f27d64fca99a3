package app.shape;

/** A shape drawn from a HolderState; refresh() redraws it after the state changed. */
public abstract class Holder {
    public final HolderState state = new HolderState();

    public abstract void refresh();
}
