/*
 * Mutable holder for two untyped values, both null until assigned.
 */
package app.util3;

public final class Pair2 {
    public Object first;
    public Object second;

    public Pair2() {
    }
}
