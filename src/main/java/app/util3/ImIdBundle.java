/*
 * Mutable holder for six nullable Long values, all null until set.
 */
package app.util3;

public final class ImIdBundle {
    public Long value1;
    public Long value2;
    public Long value3;
    public Long value4;
    public Long value5;
    public Long value6;
}
