/*
 * Singleton outcome meaning a page may open; any two AllowReason objects compare equal and share
 * one fixed hash code, so INSTANCE need not be the only instance.
 */
package app.format;

import app.util3.RestrictionReason;

public final class AllowReason extends RestrictionReason {
    public static final AllowReason INSTANCE = new AllowReason();

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof AllowReason);
    }

    @Override
    public int hashCode() {
        return 1731888214;
    }

    @Override
    public String toString() {
        return "Allow";
    }
}
