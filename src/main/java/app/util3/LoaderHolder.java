/*
 * Holds a zero constant and fetches its class loader during static initialization.
 */
package app.util3;

public abstract class LoaderHolder {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        LoaderHolder.class.getClassLoader();
    }

}
