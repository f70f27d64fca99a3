/*
 * Abstract yes/no readiness test whose subclasses decide what isReady returns.
 */
package app.util3;

public abstract class ReadyCheck {

    public abstract boolean isReady();
}
