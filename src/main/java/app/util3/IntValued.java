/*
 * Contract for types that expose an integer code; ThicknessType implements it.
 */
package app.util3;

public interface IntValued {
    int getCode();
}
