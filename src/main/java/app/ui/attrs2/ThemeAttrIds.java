/*
 * Holds int arrays of attribute resource IDs, one array per styleable group, for reading styled
 * attributes by position. Each array is in ascending order, as Android's obtainStyledAttributes
 * requires.
 */
package app.ui.attrs2;

public abstract class ThemeAttrIds {

    /**
     * Shares its first ID with GRADIENT_COLOR_ITEM_ATTRS, so index 0 reads the same attribute in
     * both.
     */
    public static final int[] COLOR_STATE_LIST_ITEM_ATTRS = {
            16843173,
            16843551,
            16844359,
            2130968627,
            2130969269
    };

    public static final int[] FONT_FAMILY_ATTRS = {
            2130969155,
            2130969156,
            2130969157,
            2130969158,
            2130969159,
            2130969160,
            2130969161
    };

    public static final int[] FONT_FAMILY_FONT_ATTRS = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969153,
            2130969162,
            2130969163,
            2130969164,
            2130970074
    };

    public static final int[] GRADIENT_COLOR_ATTRS = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * Two IDs, so only indices 0 and 1 are valid when reading from the resulting TypedArray.
     */
    public static final int[] GRADIENT_COLOR_ITEM_ATTRS = {
            16843173,
            16844052
    };
}
