package sideeffects;

/** Holds the lazily resolved IM realtime service that a forced logout tells about the sign-out. */
public final class SideEffects {
    public final Object provider;

    public SideEffects(Object provider) {
        this.provider = provider;
    }
}
