package app.task;

/** Holds one value under a kind tag; DeviceMemoryInfo keeps the screen's DisplayMetrics here. */
public final class ArrayPool {
    public final int kind;
    public final Object value;

    public ArrayPool(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
