/*
 * Singleton event value marking the end of a countdown; LockoutEventCollector compares incoming
 * values against instance.
 */
package app.privatespace.auth;

public final class CountdownFinished extends IncomingCallActivityKey {

    public static final CountdownFinished instance =
        new CountdownFinished();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Any CountdownFinished equals any other, which matches the constant hashCode below.
        if (!(obj instanceof CountdownFinished)) return false;
        CountdownFinished other = (CountdownFinished) obj;
        return true;
    }

    @Override
    public int hashCode() {
        return 648484628;
    }

    @Override
    public String toString() {
        return "CountdownFinished";
    }
}
