/*
 * Single callback taking an on/off flag and an int value.
 */
package mall.nearby;

public interface HeaderGradientListener {
    void updateHeaderGradient(boolean enabled, int value);
}
