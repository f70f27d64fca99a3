/*
 * Stateless singleton BlockState. equals is true for any Allowed, and the fixed hashCode keeps
 * equal values hashing alike.
 */
package app.im.state;

/**
 * Block state in which nothing is blocked.
 */
public final class Allowed extends BlockState {
    /**
     * The constructor is not private, but any other instance still compares equal to this one.
     */
    public static final Allowed INSTANCE = new Allowed();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Allowed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1548373703;
    }

    @Override
    public final String toString() {
        return "Allowed";
    }
}
