package app.common.unit;

/** Holds the marker that a lazy value has not been computed yet. */
public final class CallPhase {
    public static final Object UNINITIALIZED = new CallPhase();

    private CallPhase() {
    }

    @Override
    public String toString() {
        return "UNINITIALIZED_VALUE";
    }
}
