/*
 * Holds one shared LogAdapter, created when this class is first loaded.
 */
package logging;

public abstract class LogHolder {

    public static final LogAdapter logger = new LogAdapter();

}
