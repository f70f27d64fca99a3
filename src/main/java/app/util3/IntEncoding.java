/*
 * Three constants, DEFAULT, SIGNED and FIXED, carrying no fields or behavior.
 */
package app.util3;

public enum IntEncoding {
    DEFAULT,
    SIGNED,
    FIXED
}
